/*
 * Runs a twelve-tile picking game in four stages of three correct picks each, driven by the centre
 * key and by view focus. onCreate calls loadGameData, and its success callback paints the rule,
 * background and timer images, clears the tick overlays and wires focus listeners that show a
 * tile's picture only while it holds focus. The first centre press hides the rule screen and
 * starts a 90-second countdown. Later presses go through handleEnterKey and onTileSelected, which
 * check the focused tile against the current stage's answers. The flags canPick, guideShown,
 * timeUp and gameOver, shared by the key handler, the timer and the delayed feedback tasks, decide
 * what the next press does.
 */
package com.weldavia.game.zyn_app.activity;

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
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class LJFL5_6Activity extends BaseGameActivity {
   /**
    * Maps a view id to its found view; filled lazily by findCachedView.
    */
   private HashMap viewCache;
   private ThreadLocalRandom random;
   /**
    * Indexes 0 to 11 of tiles already picked correctly; recreated on each successful load, so a
    * restart forgets earlier picks.
    */
   private ArrayList<Integer> selected;
   /**
    * Current stage, 1 to 4; resetPictures lights the indicator for it and onTileSelected uses it
    * to choose the accepted tiles.
    */
   private int stage = 1;
   /**
    * Correct picks made in the current stage, counting 1 to 3; the third correct pick moves to the
    * next stage.
    */
   private int step = 1;
   /**
    * Set by the load callback; every asset path read from its data is joined to hrefPrefix.
    */
   private GameBean gameBean;
   private CountDownTimer countDownTimer;
   private boolean inRound;
   /**
    * True while the rule image covers the board; the first centre press in that state dismisses it
    * instead of picking.
    */
   private boolean guideShown = true;
   /**
    * True until the countdown has been started for the current run; reset by a restart.
    */
   private boolean timerPending = true;
   /**
    * Gates tile picks: cleared when a pick is handled and set again when its feedback ends.
    */
   private boolean canPick = true;
   /**
    * Set after the twelfth correct pick; the next centre press then closes the activity.
    */
   private boolean gameOver;
   /**
    * Set by the countdown's onFinish; the next centre press then restarts the game.
    */
   private boolean timeUp;
   /**
    * Starts at 100 and loses 5 per wrong pick while above 60.
    */
   private int score = 100;

   /**
    * Writes 90 before the first tick and cancels any previous timer, so a restart after timeout
    * does not leave an old timer also writing the time view or firing onFinish.
    */
   private final void startTimer() {
      TextView timeView = (TextView)this.findCachedView(R.id.kldjy5_6_time_tv);
      timeView.setText((CharSequence)"90");
      CountDownTimer oldTimer = this.countDownTimer;
      if (oldTimer != null) {
         oldTimer.cancel();
      }

      // Counts down 90 000 ms in 1 000 ms ticks.
      CountDownTimer timer = new CountDownTimer(90000L, 1000L) {
         @Override
         public void onFinish() {
            // Setting timeUp makes the next centre press take the restart branch in onKeyDown
            // instead of picking a tile.
            LJFL5_6Activity.this.timeUp = true;
            LJFL5_6Activity activity = LJFL5_6Activity.this;
            GameData data = LJFL5_6Activity.this.gameBean.getData();
            String hrefPrefix = data.getHrefPrefix();
            data = LJFL5_6Activity.this.gameBean.getData();
            // Asset paths in GameData are joined to hrefPrefix by plain string concatenation, here
            // for the failure sound.
            activity.playBackgroundMusic(hrefPrefix + data.getVoiceFail());
            ImageView guize = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.guize);
            data = LJFL5_6Activity.this.gameBean.getData();
            hrefPrefix = data.getHrefPrefix();
            data = LJFL5_6Activity.this.gameBean.getData();
            // The rule view is reused as the time-up screen, showing the imagesCurrent asset.
            ImageLoader.loadGif(guize, hrefPrefix + data.getImagesCurrent());
         }

         @Override
         public void onTick(long millisUntilFinished) {
            TextView timeView = (TextView)LJFL5_6Activity.this.findCachedView(R.id.kldjy5_6_time_tv);
            // Integer division floors the remaining time, so 89 600 ms shows 89 and the first tick
            // drops below the initial 90.
            timeView.setText((CharSequence)String.valueOf(millisUntilFinished / 1000L));
         }
      };
      this.countDownTimer = timer;
      timer.start();
   }

   /**
    * Fetches the game description and builds the board from it. It runs from onCreate and again
    * from onKeyDown after a timeout. Each run clears the tick overlays and registers focus
    * listeners again, and each new listener replaces the earlier one on its view.
    */
   private final void loadGameData() {
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      // A missing "bundle" extra falls back to id 0, which is still sent as the id parameter.
      int id = bundle != null?bundle.getInt("id"):0;
      GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this);
      request = (GetRequest)request.params("id", id, new boolean[0]);
      // The converter delivers a parsed GameBean; both callbacks either build the board or finish
      // the activity.
      Callback callback = (new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            // Three outcomes follow. A null body shows server error 1 and finishes. A code other
            // than 200 shows the server's message and finishes. Code 200 builds the board and
            // returns early, skipping the finish at the end of this method.
            if((response != null?(GameBean)response.body():null) != null) {
               GameBean body;
               if(response != null) {
                  body = (GameBean)response.body();
               } else {
                  body = null;
               }

               // Stored before the code check so the error branch can read the server's message
               // from it.
               LJFL5_6Activity.this.gameBean = body;
               if(LJFL5_6Activity.this.gameBean.getCode() == 200) {
                  // A fresh list clears correct picks left from an earlier run.
                  LJFL5_6Activity.this.selected = new ArrayList();
                  ImageView imageView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.guize);
                  GameData data = LJFL5_6Activity.this.gameBean.getData();
                  String hrefPrefix = data.getHrefPrefix();
                  data = LJFL5_6Activity.this.gameBean.getData();
                  // guize first shows the rule image, which stays up as the start screen until the
                  // first centre press.
                  ImageLoader.loadGif(imageView, hrefPrefix + data.getImages());
                  imageView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.bj);
                  data = LJFL5_6Activity.this.gameBean.getData();
                  hrefPrefix = data.getHrefPrefix();
                  data = LJFL5_6Activity.this.gameBean.getData();
                  ImageLoader.loadGif(imageView, hrefPrefix + data.getBgImages());
                  // The timer icon comes from a fixed ServerConfig URL, not from the game data.
                  ImageLoader.loadGif((ImageView)LJFL5_6Activity.this.findCachedView(R.id.kldjy5_6_time_iv), ServerConfig.kldjyTimeImageUrl);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz1_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz2_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz3_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz4_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz5_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz6_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz7_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz8_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz9_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz10_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz11_succ)).setImageBitmap(null);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz12_succ)).setImageBitmap(null);
                  // Lights the indicator for the current stage; on a restart, stage was already
                  // set back to 1, so pic1 is lit.
                  LJFL5_6Activity.this.resetPictures();
                  // Starts the intro sound at once; the delayed task below follows it with the
                  // home voice.
                  LJFL5_6Activity.this.playBackgroundMusic(LJFL5_6Activity.this.gameBean.getData().getHrefPrefix() + LJFL5_6Activity.this.gameBean.getData().getVoice());
                  (new Handler()).postDelayed((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        // Checked when the 1.5 s delay ends: if the player has already dismissed
                        // the rule screen, guideShown is false and the home voice is skipped.
                        if(LJFL5_6Activity.this.guideShown) {
                           LJFL5_6Activity activity = LJFL5_6Activity.this;
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           activity.playBackgroundMusic(hrefPrefix + data.getVoiceHome());
                        }

                     }
                  }), 1500L);
                  ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz1)).requestFocus();
                  // guize_pic works as a rule button: handleEnterKey reopens the rule screen while
                  // it holds focus, and this listener shows its focus image only while it is
                  // focused.
                  ImageView rulePic = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.guize_pic);
                  rulePic.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)LJFL5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.ljflRuleFocusImageUrl);
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.guize_pic)).setImageBitmap(null);
                        }

                     }
                  }));
                  // Tiles 1 to 12 get matching listeners that differ only in view id and list
                  // index, tile k reading imagesList entry k-1. The list must hold at least twelve
                  // entries, or get throws when a tile past the end gains focus. Losing focus
                  // blanks the tile, so only the focused tile shows its picture.
                  ImageView tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz1);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz1);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(0);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz1)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz2);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz2);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(1);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz2)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz3);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz3);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(2);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz3)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz4);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz4);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(3);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz4)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz5);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz5);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(4);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz5)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz6);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz6);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(5);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz6)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz7);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz7);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(6);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz7)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz8);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz8);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(7);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz8)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz9);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz9);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(8);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz9)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz10);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz10);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(9);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz10)).setImageBitmap(null);
                        }

                     }
                  }));
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz11);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz11);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(10);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz11)).setImageBitmap(null);
                        }

                     }
                  }));
                  // Tile 12 reads index 11, the highest index any stage accepts.
                  tileView = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz12);
                  tileView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView tile = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz12);
                           GameData data = LJFL5_6Activity.this.gameBean.getData();
                           String hrefPrefix = data.getHrefPrefix();
                           data = LJFL5_6Activity.this.gameBean.getData();
                           Object image = data.getImagesList().get(11);
                           ImageLoader.loadGif(tile, hrefPrefix + ((GameImage)image).getImageFocus());
                        } else {
                           ((ImageView)LJFL5_6Activity.this.findCachedView(R.id.ljfl5_6_xz12)).setImageBitmap(null);
                        }

                     }
                  }));
                  return;
               } else {
                  ToastUtils.showMessage(LJFL5_6Activity.this.gameBean.getMessage());
               }
            } else {
               // The number passed to showServerError tells this empty-body case apart from the
               // request failure reported in onError.
               ToastUtils.showServerError(1);
            }

            LJFL5_6Activity.this.finish();
         }

         @Override
         public void onError(Response<GameBean> response) {
            // Any request failure closes the screen; no retry is made.
            ToastUtils.showServerError(2);
            LJFL5_6Activity.this.finish();
         }
      });
      request.execute(callback);
   }

   /**
    * Blanks the four stage indicators and lights only the one for the current stage, so stage 2
    * lights pic2. Any stage other than 1 to 3 falls through to pic4.
    */
   private final void resetPictures() {
      ((ImageView)this.findCachedView(R.id.ljfl5_6_pic1)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.ljfl5_6_pic2)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.ljfl5_6_pic3)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.ljfl5_6_pic4)).setImageBitmap(null);
      int currentStage = this.stage;
      int picId;
      if(currentStage == 1) {
         picId = R.id.ljfl5_6_pic1;
      } else if(currentStage == 2) {
         picId = R.id.ljfl5_6_pic2;
      } else if(currentStage == 3) {
         picId = R.id.ljfl5_6_pic3;
      } else {
         picId = R.id.ljfl5_6_pic4;
      }

      ImageLoader.loadGif((ImageView)this.findCachedView(picId), ServerConfig.ljfl2FocusGifUrl);
   }

   /**
    * Puts the success image on the chosen tile's overlay and leaves it there as a mark. After two
    * seconds it either ends the game or advances step and stage. canPick stays false for the whole
    * pause, so a centre press meanwhile only clears the rule view.
    */
   private final void showCorrectFeedback(final ImageView view) {
      ImageLoader.loadGif(view, ServerConfig.ljflSuccessFocusImageUrl);
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            // Stage 4 step 3 is the twelfth correct pick (4 stages × 3 picks), which ends the
            // game.
            if(LJFL5_6Activity.this.stage == 4 && LJFL5_6Activity.this.step == 3) {
               CountDownTimer timer = LJFL5_6Activity.this.countDownTimer;
               if(timer != null) {
                  // Cancelling keeps onFinish from later setting timeUp and covering the finish
                  // screen with the fail image.
                  timer.cancel();
               }

               // gameOver makes the next centre press close the activity.
               LJFL5_6Activity.this.gameOver = true;
               ImageView guize = (ImageView)LJFL5_6Activity.this.findCachedView(R.id.guize);
               GameData data = LJFL5_6Activity.this.gameBean.getData();
               String hrefPrefix = data.getHrefPrefix();
               data = LJFL5_6Activity.this.gameBean.getData();
               ImageLoader.loadGif(guize, hrefPrefix + data.getImagesFocus());
               TextView scoreView = (TextView)LJFL5_6Activity.this.findCachedView(R.id.fenshu);
               // The score shown is 100 minus 5 per wrong pick, never below 60; for example, three
               // misses show 85.
               scoreView.setText((CharSequence)String.valueOf(LJFL5_6Activity.this.score));
               LJFL5_6Activity.this.playBackgroundMusic(LJFL5_6Activity.this.gameBean.getData().getHrefPrefix() + LJFL5_6Activity.this.gameBean.getData().getVoiceSuccess());
            } else {
               // Picking reopens only after the pause, so input during the success animation is
               // dropped.
               LJFL5_6Activity.this.canPick = true;
               int current;
               LJFL5_6Activity activity;
               // The third correct pick ends a stage: stage 2 step 3 becomes stage 3 step 1, and
               // the stage 3 indicator lights. Otherwise only step rises, so stage 2 step 1
               // becomes step 2.
               if(LJFL5_6Activity.this.step == 3) {
                  activity = LJFL5_6Activity.this;
                  current = LJFL5_6Activity.this.stage;
                  activity.stage = current + 1;
                  LJFL5_6Activity.this.step = 1;
                  LJFL5_6Activity.this.resetPictures();
               } else {
                  activity = LJFL5_6Activity.this;
                  current = LJFL5_6Activity.this.step;
                  activity.step = current + 1;
               }
            }

         }
      }), 2000L);
   }

   /**
    * Costs five points only while the score is above 60. From 100, eight misses reach 60 (100 −
    * 8×5), and later misses cost nothing. The error image shows on the tile's overlay and is
    * cleared after one second, when picking reopens. A wrong pick is not added to selected, so the
    * tile stays selectable.
    */
   private final void showWrongFeedback(final ImageView imageView) {
      if(this.score > 60) {
         this.score += -5;
      }

      ImageLoader.loadGifAutoStart(imageView, ServerConfig.sdsbErrorFocusGifUrl);
      GameData data = this.gameBean.getData();
      String hrefPrefix = data.getHrefPrefix();
      data = this.gameBean.getData();
      this.playBackgroundMusic(hrefPrefix + data.getVoiceError());
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            imageView.setImageBitmap(null);
            LJFL5_6Activity.this.canPick = true;
         }
      }), 1000L);
   }

   /**
    * Gets the 0-based tile index and its overlay view from handleEnterKey, with canPick already
    * false. Each path either sets canPick again at once, hands that to a feedback method's delayed
    * task, or ends the game there.
    */
   private final void onTileSelected(int i, ImageView succImg) {
      ArrayList<Integer> picked = this.selected;
      // A tile already picked correctly is ignored without a penalty, so pressing it again cannot
      // count twice toward a stage.
      if(picked.contains(Integer.valueOf(i))) {
         this.canPick = true;
      // Each stage accepts only its own three tiles
      } else if((this.stage == 1 && (i == 0 || i == 3 || i == 6)) || (this.stage == 2 && (i == 1 || i == 5 || i == 8)) || (this.stage == 3 && (i == 2 || i == 4 || i == 9)) || (this.stage == 4 && (i == 7 || i == 10 || i == 11))) {
         // The index is recorded at once, so pressing the same tile after the pause hits the
         // duplicate check above.
         ArrayList<Integer> pickedList = this.selected;
         pickedList.add(Integer.valueOf(i));
         GameData data = this.gameBean.getData();
         String hrefPrefix = data.getHrefPrefix();
         data = this.gameBean.getData();
         Object image = data.getImagesList().get(i);
         // Plays the tile's own voice clip; getVoice() must not be null here, since toString is
         // called on it.
         this.playBackgroundMusic(hrefPrefix + ((GameImage)image).getVoice().toString());
         this.showCorrectFeedback(succImg);
      } else {
         this.showWrongFeedback(succImg);
      }

   }

   /**
    * Acts on the view that holds focus in the window. The rule button reopens the rule screen; a
    * tile is mapped to its index and overlay and passed to onTileSelected.
    */
   private final void handleEnterKey() {
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      View focusView = decorView.findFocus();
      if(focusView.getId() == R.id.guize_pic) {
         // Setting guideShown sends the next centre press through the guide branch of onKeyDown,
         // which hides the rules and refocuses tile 1. timerPending is already false by then, so
         // the countdown keeps running.
         this.guideShown = true;
         ImageView guize = (ImageView)this.findCachedView(R.id.guize);
         GameData data = this.gameBean.getData();
         String hrefPrefix = data.getHrefPrefix();
         data = this.gameBean.getData();
         ImageLoader.loadGif(guize, hrefPrefix + data.getImages());
         data = this.gameBean.getData();
         hrefPrefix = data.getHrefPrefix();
         data = this.gameBean.getData();
         // Replays the home voice along with the rule image, as on first load.
         this.playBackgroundMusic(hrefPrefix + data.getVoiceHome());
         return;
      }

      // The focused tile decides which answer is checked
      int index;
      ImageView succImg;
      // Cases follow resource-id names rather than tile order: tile xzN maps to index N-1 and
      // overlay xzN_succ, so xz10 is index 9.
      switch(focusView.getId()) {
         case R.id.ljfl5_6_xz1:
            index = 0;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz1_succ);
            break;
         case R.id.ljfl5_6_xz10:
            index = 9;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz10_succ);
            break;
         case R.id.ljfl5_6_xz11:
            index = 10;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz11_succ);
            break;
         case R.id.ljfl5_6_xz12:
            index = 11;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz12_succ);
            break;
         case R.id.ljfl5_6_xz2:
            index = 1;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz2_succ);
            break;
         case R.id.ljfl5_6_xz3:
            index = 2;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz3_succ);
            break;
         case R.id.ljfl5_6_xz4:
            index = 3;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz4_succ);
            break;
         case R.id.ljfl5_6_xz5:
            index = 4;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz5_succ);
            break;
         case R.id.ljfl5_6_xz6:
            index = 5;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz6_succ);
            break;
         case R.id.ljfl5_6_xz7:
            index = 6;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz7_succ);
            break;
         case R.id.ljfl5_6_xz8:
            index = 7;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz8_succ);
            break;
         case R.id.ljfl5_6_xz9:
            index = 8;
            succImg = (ImageView)this.findCachedView(R.id.ljfl5_6_xz9_succ);
            break;
         default:
            return;
      }

      this.onTileSelected(index, succImg);
   }

   /**
    * Finds a view once and reuses it from viewCache afterwards. A null result is stored but
    * treated as a miss, so that id is looked up again on each call.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before loadGameData, whose callback finds its views through
      // findCachedView.
      this.setContentView(R.layout.act_ljfl5_6);
      this.random = ThreadLocalRandom.current();
      this.loadGameData();
   }

   @Override
   protected void onDestroy() {
      // Cancels the countdown so its ticks and onFinish stop touching this activity's views once
      // it is destroyed.
      CountDownTimer timer = this.countDownTimer;
      if (timer != null) {
         timer.cancel();
      }

      super.onDestroy();
   }

   @Override
   @SuppressLint({"NewApi"})
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // 23 is KeyEvent.KEYCODE_DPAD_CENTER. Branches are tried in order: finished game, timed-out
      // game, rule screen, then tile pick.
      if(keyCode == 23) {
         if(this.gameOver) {
            this.finish();
         } else if(this.timeUp) {
            // Restart after timeout resets progress, score and the two rule-screen flags, then
            // reloads. The reload rebuilds the board and shows the rule image again.
            this.timeUp = false;
            this.inRound = false;
            this.guideShown = true;
            this.timerPending = true;
            this.stage = 1;
            this.step = 1;
            this.score = 100;
            this.loadGameData();
         } else if(this.guideShown) {
            // timerPending lets only the first dismissal in a run start the countdown. Dismissals
            // after reopening the rules from guize_pic leave the running timer alone.
            if(this.timerPending) {
               this.timerPending = false;
               this.startTimer();
            }

            ((ImageView)this.findCachedView(R.id.ljfl5_6_xz1)).requestFocus();
            // Picking opens only once the rules are hidden; the rule image is cleared on the next
            // line.
            this.canPick = true;
            this.guideShown = false;
            ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
            // Stops the inherited mediaPlayer so the rule-screen audio does not play on during the
            // game.
            this.mediaPlayer.stop();
         } else {
            ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
            // Clearing canPick before handleEnterKey blocks further picks until feedback restores
            // it. Meanwhile a press only blanks the rule view.
            if(this.canPick) {
               this.canPick = false;
               this.handleEnterKey();
            }
         }
      }

      // The event is passed on to the superclass, so the centre key also gets its default
      // handling.
      return super.onKeyDown(keyCode, event);
   }
}
