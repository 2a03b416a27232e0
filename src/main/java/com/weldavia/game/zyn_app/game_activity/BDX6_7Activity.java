/*
 * Runs a six-round quiz screen driven by the center key. It downloads a game definition, shows a
 * guide overlay, and then has the player pick one of four option slots each round. fetchGameData
 * fills gameBean and the fixed artwork, and loadRoundImages draws the current round from
 * imagesList at index step - 1. onKeyDown routes each center press using the shared flags
 * gameOver, restarting, guideShowing and canAnswer. A chosen option passes through
 * checkFocusedAnswer and checkAnswer to showCorrect or showWrong, whose delayed callbacks reopen
 * input; on the sixth right answer the score is submitted and the next press closes the screen.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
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
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage.ExtraItem;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class BDX6_7Activity extends BaseGameActivity {
   /**
    * Lazily created map from a boxed view id to the View found for it, filled by findCachedView.
    */
   private HashMap viewCache;
   /**
    * 1-based round number; imagesList and its extra lists are read at step - 1, and a right answer
    * at step 6 ends the game, so step stays within 1..6.
    */
   private int step = 1;
   private int round = 1;
   /**
    * True while the guide overlay is up; a center press in that state dismisses the guide instead
    * of answering.
    */
   private boolean guideShowing = true;
   /**
    * Makes the first guide dismissal reset totalAnswer and the timer, so reopening the guide later
    * does not reset them again.
    */
   private boolean firstRound = true;
   private GameBean gameBean;
   private ThreadLocalRandom random;
   private CountDownTimer countDownTimer;
   /**
    * Cleared on each answer press and set again only by the delayed feedback callbacks, so presses
    * during feedback are ignored instead of scored twice.
    */
   private boolean canAnswer = true;
   /**
    * Set after the sixth right answer; from then on a center press finishes the activity.
    */
   private boolean gameOver;
   private boolean restarting;
   /**
    * Starts at 100 and loses 5 per wrong answer, but only while it is above 60, so it never drops
    * below 60.
    */
   private int score = 100;

   @Override
   @SuppressLint("NewApi")
   public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Only the center key is handled here; every key, handled or not, is still passed on to
         // the superclass at the end.
         if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Until the download has filled gameBean there is nothing to act on, so the press goes
            // straight to the default handling.
            if (gameBean == null) return super.onKeyDown(keyCode, event);
            // The branch order matters: game over wins over a restart, a restart wins over the
            // guide, and answering happens only when none of these apply.
            if (gameOver) {
               finish();
            } else if (restarting) {
               // A restart resets the guide state and step, then downloads again, which reshuffles
               // the rounds and reloads every image.
               restarting = false;
               guideShowing = true;
               firstRound = true;
               step = 1;
               fetchGameData();
            } else if (guideShowing) {
               ((ImageView)findCachedView(R.id.bdx2_3_xz1)).requestFocus();
               // Runs once per download. The answer counter and timer start when the player first
               // leaves the guide, not when the screen opens.
               if (firstRound) {
                  totalAnswer = 0;
                  resetTimer();
                  firstRound = false;
               }

               // Reopens answering here because checkFocusedAnswer leaves canAnswer false when it
               // shows the guide again from the rule picture.
               canAnswer = true;
               guideShowing = false;
               ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
               // Stops the guide audio started by playBackgroundMusic when the overlay is
               // dismissed.
               mediaPlayer.stop();
            } else {
               ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
               // Takes the press only if no feedback is pending. canAnswer is cleared before
               // checking, so a quick second press cannot score the same choice twice.
               if (canAnswer) {
                  canAnswer = false;
                  checkFocusedAnswer();
               }
            }
         }

         return super.onKeyDown(keyCode, event);
   }

   public View findCachedView(int id) {
    if (viewCache == null)
       viewCache = new HashMap();
    // A null result from findViewById is stored too, but get then returns null again, so such ids
    // are looked up anew on every call.
    View view = (View) viewCache.get(Integer.valueOf(id));
    if (view == null) {
            view = this.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
       return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before fetchGameData, because its callback looks up views through
      // findCachedView.
      this.setContentView(R.layout.act_bdx3_4);
      this.random = ThreadLocalRandom.current();
      this.fetchGameData();
   }

   private final void checkFocusedAnswer() {
      // Decides by the view that has focus, not by the key event: the rule picture reopens the
      // guide, the four option ids map to slots 0..3, and any other view is ignored.
      View focusView = this.getWindow().getDecorView().findFocus();
      if (focusView.getId() == R.id.guize_pic) {
         // Shows the guide gif and home voice again. canAnswer stays false until the next center
         // press goes through the guide branch of onKeyDown.
         this.guideShowing = true;
         GameData data = this.gameBean.getData();
         ImageLoader.loadGif((ImageView)this.findCachedView(R.id.guize), data.getHrefPrefix() + data.getImages());
         this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceHome());
         return;
      }

      int id = focusView.getId();
      int index;
      ImageView correctView;
      ImageView wrongView;
      // Each option id maps to the same index that loadRoundImages used to draw that slot, plus
      // its own right/wrong overlay views.
      if (id == R.id.bdx2_3_xz1) {
         index = 0;
         correctView = (ImageView)this.findCachedView(R.id.bdx2_3_xz1_succ);
         wrongView = (ImageView)this.findCachedView(R.id.bdx2_3_xz1_error);
      } else if (id == R.id.bdx2_3_xz2) {
         index = 1;
         correctView = (ImageView)this.findCachedView(R.id.bdx2_3_xz2_succ);
         wrongView = (ImageView)this.findCachedView(R.id.bdx2_3_xz2_error);
      } else if (id == R.id.bdx2_3_xz3) {
         index = 2;
         correctView = (ImageView)this.findCachedView(R.id.bdx2_3_xz3_succ);
         wrongView = (ImageView)this.findCachedView(R.id.bdx2_3_xz3_error);
      } else if (id == R.id.bdx2_3_xz4) {
         index = 3;
         correctView = (ImageView)this.findCachedView(R.id.bdx2_3_xz4_succ);
         wrongView = (ImageView)this.findCachedView(R.id.bdx2_3_xz4_error);
      } else {
         return;
      }

      this.checkAnswer(index, correctView, wrongView);
   }

   private final void checkAnswer(int index, ImageView correctView, ImageView wrongView) {
      // Counts every scored press, right or wrong. The rule picture returns before reaching here,
      // so it is not counted.
      ++totalAnswer;
      GameData data = this.gameBean.getData();
      ExtraItem item = data.getImagesList().get(this.step - 1).getExtraList().get(index);
      // an item whose seq is 1 is the right choice
      if ((int) Double.parseDouble(String.valueOf(item.getSeq())) == 1) {
         // Both branches show the chosen option's image in pic8. Only the right branch also moves
         // pic3 and pic4 and tilts pic2.
         ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_pic8),
               data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
         ConstraintLayout.LayoutParams pic3Params = (ConstraintLayout.LayoutParams)this.findCachedView(R.id.bdx2_3_pic3).getLayoutParams();
         if (pic3Params != null) {
            // A right answer swaps the vertical places of pic3 and pic4 (pic3 to 130, pic4 to 230,
            // converted by DisplayUtils.toPx) and rotates pic2 to 20 degrees; showCorrect puts
            // them back before the next round.
            pic3Params.topMargin = DisplayUtils.toPx(130);
         }

         if (pic3Params != null) {
            pic3Params.leftMargin = DisplayUtils.toPx(80);
         }

         ((ImageView)this.findCachedView(R.id.bdx2_3_pic3)).setLayoutParams(pic3Params);
         ConstraintLayout.LayoutParams pic4Params = (ConstraintLayout.LayoutParams)this.findCachedView(R.id.bdx2_3_pic4).getLayoutParams();
         if (pic4Params != null) {
            pic4Params.topMargin = DisplayUtils.toPx(230);
         }

         if (pic4Params != null) {
            pic4Params.leftMargin = DisplayUtils.toPx(340);
         }

         ((ImageView)this.findCachedView(R.id.bdx2_3_pic4)).setLayoutParams(pic4Params);
         ((ImageView)this.findCachedView(R.id.bdx2_3_pic2)).setRotation(20.0F);
         this.showCorrect(correctView);
      } else {
         ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_pic8),
               data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
         this.showWrong(wrongView);
      }

   }

   private final void showCorrect(ImageView correctView) {
      GameData data = this.gameBean.getData();
      this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceCorrect());
      // Input stays blocked for 3 seconds while the success overlay shows, then the delayed task
      // either ends the game or moves to the next round.
      ImageLoader.loadImage(correctView, ServerConfig.sdsbSuccessFocusGifUrl);
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public void run() {
            correctView.setImageBitmap(null);
            // Step 6 is the last round. Example: after right answers at steps 1 through 5, step is
            // 6, and a sixth right answer takes this branch.
            if (BDX6_7Activity.this.step == 6) {
               CountDownTimer timer = BDX6_7Activity.this.countDownTimer;
               if (timer != null) {
                  timer.cancel();
               }

               // Set before submitting, so the next center press finishes the activity instead of
               // answering.
               BDX6_7Activity.this.gameOver = true;
               // Submits the score left after deductions. Example: three wrong answers give 100 -
               // 15 = 85.
               BDX6_7Activity.this.submitGameResult(BDX6_7Activity.this.score);
               GameData data = BDX6_7Activity.this.gameBean.getData();
               ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.guize), data.getHrefPrefix() + data.getImagesFocus());
               TextView scoreView = (TextView)BDX6_7Activity.this.findCachedView(R.id.fenshu);
               scoreView.setText(String.valueOf(BDX6_7Activity.this.score));
               BDX6_7Activity.this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceSuccess());
            } else {
               // Undoes the layout change from checkAnswer (pic3 back to 230, pic4 to 130, pic2 to
               // -20 degrees) so each round starts from the same layout.
               ConstraintLayout.LayoutParams pic3Params = (ConstraintLayout.LayoutParams)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic3).getLayoutParams();
               if (pic3Params != null) {
                  pic3Params.topMargin = DisplayUtils.toPx(230);
               }

               if (pic3Params != null) {
                  pic3Params.leftMargin = DisplayUtils.toPx(80);
               }

               ((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic3)).setLayoutParams(pic3Params);
               ConstraintLayout.LayoutParams pic4Params = (ConstraintLayout.LayoutParams)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic4).getLayoutParams();
               if (pic4Params != null) {
                  pic4Params.topMargin = DisplayUtils.toPx(130);
               }

               if (pic4Params != null) {
                  pic4Params.leftMargin = DisplayUtils.toPx(340);
               }

               ((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic4)).setLayoutParams(pic4Params);
               ((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic2)).setRotation(-20.0F);
               ((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic8)).setImageBitmap(null);
               // canAnswer is reopened and step advanced before loadRoundImages, which reads and
               // shuffles the list at the new step - 1.
               BDX6_7Activity.this.canAnswer = true;
               BDX6_7Activity.this.step = BDX6_7Activity.this.step + 1;
               BDX6_7Activity.this.loadRoundImages();
            }

         }
      }, 3000L);
   }

   private final void showWrong(ImageView wrongView) {
      // Deducts only while above 60. Example: 65 becomes 60, then at 60 the test fails and it
      // stays 60.
      if (this.score > 60) {
         this.score -= 5;
      }

      ImageLoader.loadImage(wrongView, ServerConfig.sdsbErrorFocusGifUrl);
      GameData data = this.gameBean.getData();
      this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceError());
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public void run() {
            wrongView.setImageBitmap(null);
            ((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic8)).setImageBitmap(null);
            BDX6_7Activity.this.canAnswer = true;
         }
      }, 1000L);
   }

   private final void fetchGameData() {
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      // The game id comes from the intent's "bundle" extra. If that extra is missing, id 0 is
      // requested.
      int id = bundle != null ? bundle.getInt("id") : 0;
      OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
            .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            if (response != null && response.body() != null) {
               BDX6_7Activity.this.gameBean = response.body();
               // Only code 200 sets up the game. Any other code shows the server message, and a
               // missing body shows error 1; both then fall through to finish.
               if (BDX6_7Activity.this.gameBean.getCode() == 200) {
                  GameData data = BDX6_7Activity.this.gameBean.getData();
                  // Shuffling imagesList randomizes the order of the rounds. It runs on every
                  // download, including a restart.
                  Collections.shuffle(data.getImagesList());
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.guize), data.getHrefPrefix() + data.getImages());
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bj), data.getHrefPrefix() + data.getBgImages());
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.ruleImageAltUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.age), data.getHrefPrefix() + data.getLogo());
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic1), ServerConfig.bdxScaleBottomImageUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic2), ServerConfig.bdxScaleTopImageUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic3), ServerConfig.bdxSmallImageUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic4), ServerConfig.bdxBigImageUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic5), ServerConfig.bdxScaleTrayImageUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_pic6), ServerConfig.bdxScaleTrayImageUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz1_pic), ServerConfig.bdxFocusBgImageUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz2_pic), ServerConfig.bdxFocusBgImageUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz3_pic), ServerConfig.bdxFocusBgImageUrl);
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz4_pic), ServerConfig.bdxFocusBgImageUrl);
                  // Gives the first option its focus image at the start, since onKeyDown moves
                  // focus to that option when the guide is dismissed.
                  ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz1), ServerConfig.bdxFocusImageUrl);
                  // Draws the round at the current step, which is 1 both on first load and after a
                  // restart.
                  BDX6_7Activity.this.loadRoundImages();
                  BDX6_7Activity.this.playBackgroundMusic(data.getHrefPrefix() + data.getVoice());
                  (new Handler()).postDelayed(new Runnable() {
                     @Override
                     public void run() {
                        if (!BDX6_7Activity.this.guideShowing) {
                           return;
                        }

                        GameData data = BDX6_7Activity.this.gameBean.getData();
                        BDX6_7Activity.this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceHome());
                     }
                  }, 1500L);
                  ImageView rulePic = (ImageView)BDX6_7Activity.this.findCachedView(R.id.guize_pic);
                  // Each focus change on the rule picture loads one of two images, one for focused
                  // and one for unfocused.
                  rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        String url;
                        if (hasFocus) {
                           target = (ImageView)BDX6_7Activity.this.findCachedView(R.id.guize_pic);
                           url = ServerConfig.ruleFocusImageAltUrl;
                        } else {
                           target = (ImageView)BDX6_7Activity.this.findCachedView(R.id.guize_pic);
                           url = ServerConfig.ruleImageAltUrl;
                        }

                        ImageLoader.loadGif(target, url);
                     }
                  });
                  ImageView option = (ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz1);
                  // Each option shows the shared focus gif while focused and is cleared when it
                  // loses focus. Setting these again on a restart replaces the old listeners.
                  option.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                           ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz1), ServerConfig.bdxFocusImageUrl);
                        } else {
                           ((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz1)).setImageBitmap(null);
                        }

                     }
                  });
                  option = (ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz2);
                  option.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                           ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz2), ServerConfig.bdxFocusImageUrl);
                        } else {
                           ((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz2)).setImageBitmap(null);
                        }

                     }
                  });
                  option = (ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz3);
                  option.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                           ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz3), ServerConfig.bdxFocusImageUrl);
                        } else {
                           ((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz3)).setImageBitmap(null);
                        }

                     }
                  });
                  option = (ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz4);
                  option.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                           ImageLoader.loadGif((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz4), ServerConfig.bdxFocusImageUrl);
                        } else {
                           ((ImageView)BDX6_7Activity.this.findCachedView(R.id.bdx2_3_xz4)).setImageBitmap(null);
                        }

                     }
                  });
                  // Returning here skips the finish below, which is reached only on failure paths.
                  return;
               }

               ToastUtils.showMessage(BDX6_7Activity.this.gameBean.getMessage());
            } else {
               ToastUtils.showServerError(1);
            }

            BDX6_7Activity.this.finish();
         }

         @Override
         public void onError(Response<GameBean> response) {
            // A failed request shows error 2 and closes the screen, so there is no retry from
            // here.
            ToastUtils.showServerError(2);
            BDX6_7Activity.this.finish();
         }
      });
   }

   private final void loadRoundImages() {
      GameData data = this.gameBean.getData();
      // Needs imagesList to have at least step entries and the round's extra list to have at least
      // four, since slots 0..3 are read directly.
      List<ExtraItem> extraList = data.getImagesList().get(this.step - 1).getExtraList();
      // The shuffle changes the list in place, so the right option lands in a random slot.
      // checkAnswer later reads this same list by slot index, which keeps each slot matched to the
      // image drawn for it.
      Collections.shuffle(extraList);
      // pic7 shows the round's own image, each option slot gets its item's image, and the matching
      // pic1 view gets that item's focus image.
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_pic7),
            data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getImage());
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_xz1_img),
            data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(0).getImage());
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_xz2_img),
            data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(1).getImage());
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_xz3_img),
            data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(2).getImage());
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_xz4_img),
            data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(3).getImage());
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_xz1_pic1),
            data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(0).getImageFocus());
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_xz2_pic1),
            data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(1).getImageFocus());
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_xz3_pic1),
            data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(2).getImageFocus());
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.bdx2_3_xz4_pic1),
            data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getExtraList().get(3).getImageFocus());
   }
}
