/*
 * Fetches a series game definition over HTTP, shuffles its question images and takes the player
 * through them one at a time, each shown with two option images. initViews loads the data,
 * attaches click listeners and draws the first question. onContentClicked sends taps to the rule
 * overlay, the rule button or an option; checkAnswer compares seq values and hands off to
 * onCorrect or onWrong, which show a feedback gif for one second. The fields step, answerEnabled,
 * score and the overlay flags carry state between these calls. After step 5 is answered correctly,
 * the score is submitted and a result overlay appears; tapping that overlay closes the screen.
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
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class TZPX2_3Activity extends BaseGameV2Activity {
   private HashMap viewCache;

   /**
    * One-based question index into the shuffled images list, so the current question is entry step
    * - 1.
    */
   private int step;

   private int stage;

   private GameBean gameBean;

   private ThreadLocalRandom random;

   /**
    * True while the rule overlay is up; the delayed home voice in initViews plays only while this
    * holds.
    */
   private boolean idleVoiceEnabled;

   /**
    * True until the rule overlay is first dismissed, which is when totalAnswer is zeroed and the
    * timer is reset.
    */
   private boolean guideShown;

   private boolean answerEnabled;

   /**
    * Starts at 100 and loses 5 per wrong answer, but never drops below 60.
    */
   private int score;

   private CountDownTimer countdownTimer;

   private CountDownTimer hintTimer;

   /**
    * Once set, the next tap on the overlay closes the activity instead of dismissing it.
    */
   private boolean finishPending;

   private boolean resetPending;

   public TZPX2_3Activity() {
      super();
      this.step = 1;
      this.stage = 1;
      this.idleVoiceEnabled = true;
      this.guideShown = true;
      this.answerEnabled = true;
      this.score = 100;
   }

    // The question image's seq names the matching option.
    private final void checkAnswer(final int i, final ImageView view) {
        // Counts every attempt, right or wrong.
        TZPX2_3Activity.super.totalAnswer++;
        // The question's seq is parsed as a double and truncated, so "2.0" becomes 2 before it is
        // compared with the chosen option's seq.
        int setp = (int) Double.parseDouble(this.gameBean.getData().getImagesList().get(this.step - 1).getSeq().toString());
        if (setp == this.gameBean.getData().getImagesList().get(this.step - 1).getExtraList().get(i).getSeq()) {
            onCorrect(view);
        } else {
            onWrong(view);
        }
    }

    private final void onCorrect(final ImageView view) {
        if (this.hintTimer != null) {
            this.hintTimer.cancel();
        }
        // Shuffles the shared list in place, so get(0) picks a random praise clip each time.
        Collections.shuffle(this.gameBean.getData().getVoiceCorrectList());
        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGif(view, ServerConfig.tzpxSuccessFocusGifUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(null);
                // Step 5 is treated as the last question, so the images list needs at least five
                // entries, each with at least two extras.
                if (TZPX2_3Activity.this.step == 5) {
                    if (TZPX2_3Activity.this.countdownTimer != null) {
                        TZPX2_3Activity.this.countdownTimer.cancel();
                    }
                    TZPX2_3Activity.this.finishPending = true;
                    TZPX2_3Activity.this.submitGameResult(TZPX2_3Activity.this.score);
                    // Re-enabled so the tap on the result overlay is accepted and reaches the
                    // finishPending branch.
                    TZPX2_3Activity.this.answerEnabled = true;
                    ImageView view1 = (ImageView)TZPX2_3Activity.this.findViewCached(R.id.guize);
                    view1.setVisibility(0);
                    ImageLoader.loadImage((ImageView)TZPX2_3Activity.this.findViewCached(R.id.guize), ServerConfig.tzpxBg4ImageUrl);
                    TextView view2 = (TextView) TZPX2_3Activity.this.findViewCached(R.id.fenshu);
                    // For example, three wrong taps leave 100 - 15 = 85 here.
                    view2.setText("本次得分∶" + String.valueOf(TZPX2_3Activity.this.score));
                    TZPX2_3Activity.this.playBackgroundMusic(TZPX2_3Activity.this.gameBean.getData().getHrefPrefix() + TZPX2_3Activity.this.gameBean.getData().getVoiceSuccess());
                } else {
                    TZPX2_3Activity.this.answerEnabled = true;
                    // Advances to the next question and redraws its images; answerEnabled was
                    // restored first so the new options can be tapped.
                    TZPX2_3Activity.this.step = TZPX2_3Activity.this.step+1;
                    TZPX2_3Activity.this.createContentView();
                }
            }
        }, 1000L);
    }

    private final void onWrong(final ImageView view) {
        // Deducts only while above 60: eight wrong taps take 100 down to 60, and a ninth leaves it
        // at 60.
        if (this.score > 60) {
            this.score -= 5;
        }
        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        ImageLoader.loadGif(view, ServerConfig.tzpxErrorFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(null);
                // The step is unchanged, so after the delay the player retries the same question.
                TZPX2_3Activity.this.answerEnabled = true;
            }
        }, 1000L);
    }


   private final void createContentView() {
      // Loads the question image and its first two extras for the current step, all prefixed with
      // hrefPrefix.
      ImageLoader.loadImage((ImageView)this.findViewCached(R.id.tzpx2_3_pic), this.gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage)this.gameBean.getData().getImagesList().get(this.step - 1)).getImage());
      ImageLoader.loadImage((ImageView)this.findViewCached(R.id.tzpx2_3_xz1), this.gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage)this.gameBean.getData().getImagesList().get(this.step - 1)).getExtraList().get(0).getImage());
      ImageLoader.loadImage((ImageView)this.findViewCached(R.id.tzpx2_3_xz2), this.gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage)this.gameBean.getData().getImagesList().get(this.step - 1)).getExtraList().get(1).getImage());
      ((ImageView)this.findViewCached(R.id.tzpx2_3_xz1)).requestFocus();
   }

    /**
     * Called with the tapped view. Every tap first clears answerEnabled, so taps made during the
     * one-second feedback delay are ignored until a branch restores the flag.
     */
    @Override
    protected void onContentClicked(View view) {
        if(!this.answerEnabled) {
            return;
        }

        this.answerEnabled = false;
        ImageView target = (ImageView)this.findViewCached(R.id.guize_pic);
        // The rule button reopens the rule overlay with its intro image and replays the home
        // voice.
        if(view == target) {
            this.idleVoiceEnabled = true;
            this.answerEnabled = true;
            ImageView guize = (ImageView)this.findViewCached(R.id.guize);
            guize.setVisibility(0);
            ImageLoader.loadImage((ImageView)this.findViewCached(R.id.guize), ServerConfig.tzpxBg1ImageUrl);
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
        } else {
            target = (ImageView)this.findViewCached(R.id.guize);
            if(view == target) {
                if(this.finishPending) {
                    this.finish();
                    return;
                }

                // Restarts at question 1 and calls initViews, which fetches and shuffles the data
                // again.
                if(this.resetPending) {
                    this.resetPending = false;
                    this.idleVoiceEnabled = true;
                    this.guideShown = true;
                    this.step = 1;
                    initViews();
                    return;
                }

                // Dismisses the rule overlay. Only the first dismissal zeroes totalAnswer and
                // resets the timer.
                if(this.idleVoiceEnabled) {
                    if(this.guideShown) {
                        this.totalAnswer = 0;
                        resetTimer();
                        this.guideShown = false;
                    }

                    this.answerEnabled = true;
                    this.idleVoiceEnabled = false;
                    target = (ImageView)this.findViewCached(R.id.guize);
                    target.setVisibility(8);
                    // Stops the intro or home voice still playing behind the overlay.
                    this.mediaPlayer.stop();
                }
            } else {
                ImageView option = (ImageView)this.findViewCached(R.id.tzpx2_3_xz1);
                if(view == option) {
                    // The tap lands on the option, but the feedback gif is drawn on its companion
                    // _succ view; index 0 or 1 selects the extra to compare.
                    option = (ImageView)this.findViewCached(R.id.tzpx2_3_xz1_succ);
                    this.checkAnswer(0, option);
                } else {
                    option = (ImageView)this.findViewCached(R.id.tzpx2_3_xz2);
                    if(view == option) {
                        option = (ImageView)this.findViewCached(R.id.tzpx2_3_xz2_succ);
                        this.checkAnswer(1, option);
                    }
                }
            }
        }
    }

   // Looks views up once and keeps them by id.
   public View findViewCached(int id) {
      // Map created lazily on first lookup.
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      // A lookup that finds nothing stores null, so the next call for that id searches again.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.act_tzpx2_3;
   }

   @Override
   protected void initViews() {
      this.random = ThreadLocalRandom.current();
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      // Falls back to id 0 when the intent carries no bundle.
      int id = bundle != null ? bundle.getInt("id") : 0;

      OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0])
         .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                          @Override
                          public void onSuccess(Response<GameBean> p1) {
                              // A missing body shows server error 1, then falls through to finish.
                              if ((p1 != null ? p1.body() : null) != null){
                                  TZPX2_3Activity.this.gameBean = p1.body();
                                  // Only code 200 starts the game; any other code shows the
                                  // server's message and the screen closes.
                                  if (TZPX2_3Activity.this.gameBean.getCode() == 200) {
                                      // Shuffled once per load, so question order changes with
                                      // each play.
                                      Collections.shuffle(TZPX2_3Activity.this.gameBean.getData().getImagesList());
                                      ImageLoader.loadImage((ImageView)TZPX2_3Activity.this.findViewCached(R.id.guize), ServerConfig.tzpxBg1ImageUrl);
                                      ImageLoader.loadImage((ImageView)TZPX2_3Activity.this.findViewCached(R.id.bj), ServerConfig.tzpxBg2ImageUrl);
                                      ImageLoader.loadImage((ImageView)TZPX2_3Activity.this.findViewCached(R.id.bj1), ServerConfig.tzpxBg3ImageUrl);
                                      ImageLoader.loadImage((ImageView)TZPX2_3Activity.this.findViewCached(R.id.guize_pic), ServerConfig.tzpxRuleImageUrl);
                                      // Plays the intro voice; the runnable below replaces it with
                                      // the home voice after 1.5 s, but only if the overlay has
                                      // not been dismissed.
                                      TZPX2_3Activity.this.playBackgroundMusic(TZPX2_3Activity.this.gameBean.getData().getHrefPrefix() + TZPX2_3Activity.this.gameBean.getData().getVoice());
                                      (new Handler()).postDelayed(new Runnable() {
                                          public final void run() {
                                              if(!TZPX2_3Activity.this.idleVoiceEnabled) {
                                                  return;
                                              }

                                              TZPX2_3Activity.this.playBackgroundMusic(TZPX2_3Activity.this.gameBean.getData().getHrefPrefix() + TZPX2_3Activity.this.gameBean.getData().getVoiceHome());
                                          }
                                      }, 1500L);
                                      ((ImageView)TZPX2_3Activity.this.findViewCached(R.id.guize)).setOnClickListener((View.OnClickListener)TZPX2_3Activity.this);
                                      ((ImageView)TZPX2_3Activity.this.findViewCached(R.id.guize_pic)).setOnClickListener((View.OnClickListener)TZPX2_3Activity.this);
                                      ((ImageView)TZPX2_3Activity.this.findViewCached(R.id.tzpx2_3_xz1)).setOnClickListener((View.OnClickListener)TZPX2_3Activity.this);
                                      ((ImageView)TZPX2_3Activity.this.findViewCached(R.id.tzpx2_3_xz2)).setOnClickListener((View.OnClickListener)TZPX2_3Activity.this);
                                      // The option listeners are attached just above, only after
                                      // gameBean is set, so checkAnswer cannot run before data
                                      // exists.
                                      TZPX2_3Activity.this.createContentView();
                                      return;
                                  } else {
                                      ToastUtils.showMessage(TZPX2_3Activity.this.gameBean.getMessage());
                                  }


                              }else{
                                  ToastUtils.showServerError(1);
                              }
                              // Reached by both failure paths above; the success path returns
                              // before this.
                              TZPX2_3Activity.this.finish();

                          }

                          @Override
                          public void onError(Response<GameBean> p1) {
                              // Network failure shows server error 2 and closes the screen.
                              ToastUtils.showServerError(2);
                              TZPX2_3Activity.this.finish();
                          }
                      }
         );
   }
}
