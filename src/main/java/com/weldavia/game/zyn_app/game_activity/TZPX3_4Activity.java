/*
 * Runs a four-round picture ordering game driven by D-pad focus and the centre key: it fetches the
 * game data from the server, shuffles its four pictures onto four choice buttons, and asks the
 * player to pick them in sequence order, one target slot per round. onKeyDown either starts play
 * from the rule screen or sends the focused button through checkFocusedView to checkChoice. A
 * right pick fills the current slot and, after one second, ends the game or advances round; a
 * wrong pick costs points. The canAnswer flag, round and score are shared by these callbacks. Play
 * can start only after loadGame's success callback has set gameBean and the view lists.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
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
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class TZPX3_4Activity extends BaseGameActivity {
   private GameBean gameBean;
   /**
    * Maps a choice button position (0 to 3) to an index in the server's image list, shuffled on
    * each load; e.g. after a shuffle to [2,0,3,1], button xz1 shows image entry 2.
    */
   private ArrayList<Integer> indexList;
   /**
    * Overlays for the four target slots; the one at round - 1 shows the question GIF, which is
    * cleared once that slot is filled.
    */
   private ArrayList<ImageView> successViews;
   /**
    * Target slots in order; a correct pick in round r loads the chosen picture's show image into
    * slot r - 1.
    */
   private ArrayList<ImageView> choiceViews;
   /**
    * Raw map from boxed view id to view, created lazily by findViewCached.
    */
   private  HashMap viewCache;
   /**
    * Current round, 1 to 4; it is also the seq value expected next, and round - 1 indexes both
    * slot lists.
    */
   private int round = 1;
   private int step = 1;
   /**
    * True while the rule screen is active; the centre key then starts play instead of answering,
    * and the delayed home voice plays only if this is still set.
    */
   private boolean ruleFocused = true;
   /**
    * Makes only the first start from the rule screen reset the slots, answer count and timer.
    */
   private boolean firstStart = true;
   /**
    * Gate against repeated presses: cleared before each check and set again after the one-second
    * feedback delay, or when play resumes from the rule screen.
    */
   private boolean canAnswer = true;
   /**
    * Starts at 100 and drops by 5 per wrong pick while above 60.
    */
   private int score = 100;
   /**
    * Cancelled on each correct pick.
    */
   private CountDownTimer answerTimer;
   /**
    * Cancelled when the fourth round is won.
    */
   private CountDownTimer gameTimer;
   private ThreadLocalRandom random;

   private boolean gameOver;
   private boolean restarting;

   /**
    * Handles a pick of choice button i: counts it in totalAnswer, maps i through indexList to an
    * image entry and compares that entry's seq with round. seq is parsed as a double and
    * truncated, so a value such as 2.0 matches round 2. b is the button's feedback overlay, passed
    * on to the correct or wrong handler.
    */
   private final void checkChoice(int i, ImageView b) {
      ++totalAnswer;
      Integer index = indexList.get(i);
      GameData data = gameBean.getData();
      // the picked item is right when its sequence number matches the current round
      if((int)Double.parseDouble(data.getImagesList().get(index.intValue()).getSeq().toString()) == round) {
         // Fill slot round - 1 with the picked picture's show image and clear its question GIF;
         // e.g. round 2 fills the second slot.
         ImageView target = choiceViews.get(round - 1);
         StringBuilder b1 = new StringBuilder();
         GameData data1 = gameBean.getData();
         ImageLoader.loadImage(target, b1.append(data1.getHrefPrefix()).append(gameBean.getData().getImagesList().get(indexList.get(i).intValue()).getImageShow()).toString());
         successViews.get(round - 1).setImageBitmap(null);
         onCorrectAnswer(b);
      } else {
         onWrongAnswer(b);
      }
   }

   /**
    * Plays the correct voice and the success GIF on the button overlay, then after one second ends
    * the game in round 4 or advances round. canAnswer stays false during that second, so presses
    * are ignored until the Runnable runs.
    */
   private final void onCorrectAnswer(ImageView b) {
      CountDownTimer timer = answerTimer;
      if(timer != null) {
         timer.cancel();
      }

      StringBuilder b1 = new StringBuilder();
      GameData data = gameBean.getData();
      StringBuilder data1 = b1.append(data.getHrefPrefix());
     data = gameBean.getData();
     playBackgroundMusic(data1.append(data.getVoiceCorrect()).toString());
     ImageLoader.loadGif(b,ServerConfig.tzpxSuccessFocusGifUrl);

      (new Handler()).postDelayed((Runnable)(new Runnable() {
         public final void run() {
            b.setImageBitmap(null);
            // Round 4 is the last slot: stop the game timer, set gameOver so the next centre press
            // closes the screen, submit the score and show it with the final image and the success
            // voice.
            if(round == 4) {
               CountDownTimer timer = gameTimer;
               if(timer != null) {
                  timer.cancel();
               }

               gameOver = true;
               submitGameResult(score);
               StringBuilder stringBuilder=new StringBuilder();
               GameData data = gameBean.getData();
               StringBuilder data1 = stringBuilder.append(data.getHrefPrefix());
               data = gameBean.getData();

               ImageLoader.loadImage((ImageView)findViewCached(R.id.guize), data1.append(data.getImagesFocus()).toString());

               TextView prefix1 = (TextView)findViewCached(R.id.fenshu);
              prefix1.setText((CharSequence)String.valueOf(score));

               StringBuilder data3 = new StringBuilder();
               GameData data4 = gameBean.getData();
               StringBuilder data5 = data3.append(data4.getHrefPrefix());
               GameData data2 = gameBean.getData();
               playBackgroundMusic(data5.append(data2.getVoiceSuccess()).toString());
            } else {
               // Reopen answering, move to the next sequence number and put the question GIF on
               // the next slot; round must be incremented first because resetViews reads it.
               canAnswer = true;
               ++round;
               resetViews();
            }

         }
      }), 1000L);
   }

   /**
    * Wrong pick: scores go 100, 95, … 65, 60 and then stay at 60. Plays the error voice and GIF,
    * and after one second clears the GIF and reopens answering; round is unchanged, so the same
    * slot is asked again.
    */
   private final void onWrongAnswer(ImageView b) {
      if(score > 60) {
         score -= 5;
      }

      StringBuilder b1 = new StringBuilder();
      GameData data = gameBean.getData();
      b1 = b1.append(data.getHrefPrefix());
      data = gameBean.getData();
      playBackgroundMusic(b1.append(data.getVoiceError()).toString());
     ImageLoader.loadGif(b, ServerConfig.tzpxErrorFocusGifUrl);

      (new Handler()).postDelayed((Runnable)(new Runnable() {
         public final void run() {
            b.setImageBitmap(null);
            canAnswer = true;
         }
      }), 1000L);
   }

   /**
    * Reads the game id from the intent's "bundle" extra, using 0 when that extra is absent, and
    * requests the game data. The success callback closes the screen on an empty body or a code
    * other than 200; otherwise it stores gameBean, builds the view lists, shuffles and loads the
    * four choice pictures and wires the focus listeners. A request error also closes the screen.
    */
   private final void loadGame() {
      Bundle bundle = this.getIntent().getBundleExtra("bundle");

      int id=0;

      if (bundle!=null){
          id = bundle.getInt("id");
      }
      OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this,GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {

            if( response== null|| response.body()==null){
               ToastUtils. showServerError(1);
               TZPX3_4Activity.this.finish();
               return;
            }
            gameBean = response.body();
            if(gameBean.getCode() != 200) {
               ToastUtils.showMessage(gameBean.getMessage());
               TZPX3_4Activity.this.finish();
               return;
            }

            indexList = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0),
                    Integer.valueOf(1),
                    Integer.valueOf(2),
                    Integer.valueOf(3)});
            successViews = CollectionsKt.arrayListOf(new ImageView[]{(ImageView)findViewCached(R.id.tzpx3_4_pic1_img),
                    (ImageView)findViewCached(R.id.tzpx3_4_pic2_img),
                    (ImageView)findViewCached(R.id.tzpx3_4_pic3_img),
                    (ImageView)findViewCached(R.id.tzpx3_4_pic4_img)});

            choiceViews = CollectionsKt.arrayListOf(new ImageView[]{(ImageView)findViewCached(R.id.tzpx3_4_pic1),
                    (ImageView)findViewCached(R.id.tzpx3_4_pic2),
                    (ImageView)findViewCached(R.id.tzpx3_4_pic3),
                    (ImageView)findViewCached(R.id.tzpx3_4_pic4)});

            // Shuffle before the choice images are loaded, so each button's picture and
            // checkChoice read the same indexList mapping.
            Collections.shuffle(indexList);

            StringBuilder b1 = new StringBuilder();
            GameData data = gameBean.getData();
            b1=b1.append(data.getHrefPrefix());
            data = gameBean.getData();
            ImageLoader.loadImage((ImageView)findViewCached(R.id.guize),b1.append(data.getImages()).toString());


            b1 = new StringBuilder();
            data = gameBean.getData();
            b1=b1.append(data.getHrefPrefix());
            data = gameBean.getData();
            ImageLoader.loadImage((ImageView)findViewCached(R.id.age),b1.append(data.getLogo()).toString());
            b1 = new StringBuilder();
            data = gameBean.getData();
            b1=b1.append(data.getHrefPrefix());
            data = gameBean.getData();
            ImageLoader.loadImage((ImageView)findViewCached(R.id.bj),b1.append(data.getBgImages()).toString());

            ImageLoader.loadImage((ImageView)findViewCached(R.id.guize_pic),ServerConfig.tzpxRuleImageUrl);
               b1 = new StringBuilder();

            data = gameBean.getData();
            b1=b1.append(data.getHrefPrefix());
            data = gameBean.getData();
            // The intro voice plays now; the home voice follows after 1.5 seconds only if the
            // player is still on the rule screen then.
            playBackgroundMusic(b1.append(data.getVoice()).toString());
            (new Handler()).postDelayed((new Runnable() {
               public final void run() {
                  if(ruleFocused){
                     StringBuilder b = new StringBuilder();
                     GameData data1 = gameBean.getData();
                     b=b.append(data1.getHrefPrefix());
                     data1 = gameBean.getData();
                     playBackgroundMusic(b.append(data1.getVoiceHome()).toString());
                  }
               }
            }), 1500L);
            // Empty slots show a placeholder background until correct picks fill them.
            ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_pic1),ServerConfig.tzpx34ShowBgImageUrl);
            ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_pic2),ServerConfig.tzpx34ShowBgImageUrl);
            ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_pic3),ServerConfig.tzpx34ShowBgImageUrl);
            ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_pic4),ServerConfig.tzpx34ShowBgImageUrl);
            ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_pic),ServerConfig.tzpx34SortImageUrl);
            b1=new StringBuilder();
            data = gameBean.getData();
            b1 = b1.append(data.getHrefPrefix());
            data = gameBean.getData();
            // Button xz1 shows the image entry at indexList[0], the same entry checkChoice(0, …)
            // checks.
            ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_xz1),b1.append(data.getImagesList().get(indexList.get(0).intValue()).getImage()).toString());


            b1=new StringBuilder();
            data = gameBean.getData();
            b1 = b1.append(data.getHrefPrefix());
            data = gameBean.getData();
            ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_xz2),b1.append(data.getImagesList().get(indexList.get(1).intValue()).getImage()).toString());

            b1=new StringBuilder();
            data = gameBean.getData();
            b1 = b1.append(data.getHrefPrefix());
            data = gameBean.getData();
            ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_xz3),b1.append(data.getImagesList().get(indexList.get(2).intValue()).getImage()).toString());

            b1=new StringBuilder();
            data = gameBean.getData();
            b1 = b1.append(data.getHrefPrefix());
            data = gameBean.getData();
            ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_xz4),b1.append(data.getImagesList().get(indexList.get(3).intValue()).getImage()).toString());
            // The rule button swaps to its focused image while it holds focus.
            findViewCached(R.id.guize_pic).setOnFocusChangeListener(new View.OnFocusChangeListener() {
               public final void onFocusChange(View view, boolean hasFocus) {
                  ImageLoader.loadImage((ImageView)findViewCached(R.id.guize_pic),hasFocus?ServerConfig.tzpxRuleFocusImageUrl:ServerConfig.tzpxRuleImageUrl);
               }
            });

             // Each choice button shows a finger GIF on its own overlay while focused and clears
             // it on focus loss.
             findViewCached(R.id.tzpx3_4_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
               public final void onFocusChange(View view, boolean hasFocus) {
                  if(hasFocus){
                     ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_xz1_sz), ServerConfig.tzpxFingerGifUrl);
                  }else {
                     ((ImageView)findViewCached(R.id.tzpx3_4_xz1_sz)).setImageBitmap(null);
                  }
               }
            });

            findViewCached(R.id.tzpx3_4_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
               public final void onFocusChange(View view, boolean hasFocus) {
                  if(hasFocus){
                     ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_xz2_sz), ServerConfig.tzpxFingerGifUrl);
                  }else {
                     ((ImageView)findViewCached(R.id.tzpx3_4_xz2_sz)).setImageBitmap(null);
                  }
               }
            });

             findViewCached(R.id.tzpx3_4_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
               public final void onFocusChange(View view, boolean hasFocus) {
                  if(hasFocus){
                     ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_xz3_sz), ServerConfig.tzpxFingerGifUrl);
                  }else {
                     ((ImageView)findViewCached(R.id.tzpx3_4_xz3_sz)).setImageBitmap(null);
                  }
               }
            });

             findViewCached(R.id.tzpx3_4_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
               public final void onFocusChange(View view, boolean hasFocus) {
                  if(hasFocus){
                     ImageLoader.loadImage((ImageView)findViewCached(R.id.tzpx3_4_xz4_sz), ServerConfig.tzpxFingerGifUrl);
                  }else {
                     ((ImageView)findViewCached(R.id.tzpx3_4_xz4_sz)).setImageBitmap(null);
                  }
               }
            });


            // Put the question GIF on the slot for the current round.
            resetViews();
         }

         @Override
         public void onError(Response<GameBean> response) {

            ToastUtils. showServerError(2);
            TZPX3_4Activity.this.finish();
         }
      });
   }

   /**
    * Clears the question GIF from all four slot overlays, then puts it on slot round - 1 only;
    * successViews must already be built by loadGame and round must be 1 to 4.
    */
   private final void resetViews() {
      ((ImageView)this.findViewCached(R.id.tzpx3_4_pic1_img)).setImageBitmap(null);
      ((ImageView)this.findViewCached(R.id.tzpx3_4_pic2_img)).setImageBitmap(null);
      ((ImageView)this.findViewCached(R.id.tzpx3_4_pic3_img)).setImageBitmap(null);
      ((ImageView)this.findViewCached(R.id.tzpx3_4_pic4_img)).setImageBitmap(null);
      ImageLoader.loadImage(successViews.get(round - 1),ServerConfig.tzpxQuestGifUrl);

   }

   /**
    * Dispatches the centre key to whichever view holds focus: the rule button reopens the rule
    * image and voice, and each choice button is checked with its position 0 to 3 and its own
    * feedback overlay.
    */
   private final void checkFocusedView() {
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      View focusView = decorView.findFocus();
      StringBuilder b;
      GameData data;
      switch(focusView.getId()) {
      case R.id.guize_pic:

         // Back on the rule screen, the next centre press goes through the start branch in
         // onKeyDown, which reopens answering.
         this.ruleFocused = true;
         b = new StringBuilder();
         data = this.gameBean.getData();
         b.append(data.getHrefPrefix());
         data = this.gameBean.getData();
         ImageLoader.loadImage((ImageView)findViewCached(R.id.guize),b.append(data.getImages()).toString());
         b = new StringBuilder();
         data = this.gameBean.getData();
         b.append(data.getHrefPrefix());
         data = this.gameBean.getData();
         playBackgroundMusic(b.append(data.getVoiceHome()).toString());
         break;
      case R.id.tzpx3_4_xz1:
         this.checkChoice(0, (ImageView)this.findViewCached(R.id.tzpx3_4_xz1_succ));
         break;
      case R.id.tzpx3_4_xz2:
         this.checkChoice(1, (ImageView)this.findViewCached(R.id.tzpx3_4_xz2_succ));
         break;
      case R.id.tzpx3_4_xz3:
         this.checkChoice(2, (ImageView)this.findViewCached(R.id.tzpx3_4_xz3_succ));
         break;
      case R.id.tzpx3_4_xz4:
         this.checkChoice(3, (ImageView)this.findViewCached(R.id.tzpx3_4_xz4_succ));
      }

   }

   /**
    * Looks up each view once and keeps it in viewCache by id. A null result from findViewById is
    * stored but reads back as null, so that id is looked up again on the next call.
    */
   public View findViewCached(int id) {
      if(viewCache==null){
         viewCache = new HashMap();
      }
      View view = (View)viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         viewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.act_tzpx3_4);
      random = ThreadLocalRandom.current();
      // Loading is asynchronous; gameBean stays null until the callback runs.
      loadGame();
   }

   @Override
   @SuppressLint({"NewApi"})
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Only the centre key is handled here; every key, including that one, is still passed on to
      // the superclass.
      switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (gameOver) {
                        finish();
                    } else if (restarting) { //重新开始
                        // Reset the flags and round, then fetch and rebuild the game; loadGame
                        // reshuffles the pictures.
                        restarting = false;
                        ruleFocused = true;
                        firstStart = true;
                        round = 1;
                        loadGame();
                        break;
                    } else if (ruleFocused) { //开始游戏
                        // The start press is ignored while the game data is still loading.
                        if (gameBean == null) {
                            break;
                        }
                        ((ImageView) findViewCached(R.id.tzpx3_4_xz1)).requestFocus();
                        // Only the first start resets the slots, answer count and timer; a return
                        // from the rule screen mid-game keeps them.
                        if (firstStart == true) {
                            resetViews();
                            totalAnswer = 0;
                            resetTimer();
                            firstStart = false;
                        }
                        canAnswer = true;
                        ruleFocused = false;
                        ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                        // Stop the player that carried the rule screen voice before answering
                        // starts.
                        mediaPlayer.stop();

                    } else {

                        ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);

                        // canAnswer is cleared before the check, so a second press during the
                        // one-second feedback delay is ignored.
                        if (canAnswer) {
                            canAnswer = false;
                            checkFocusedView();
                        }
                    }

                    break;
            }
      return super.onKeyDown(keyCode, event);
   }

}
