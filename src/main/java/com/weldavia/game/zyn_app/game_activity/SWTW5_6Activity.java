/*
 * Runs a six-round matching game: a server call fetches the game data, six reference pictures are
 * shown in a fixed order, and six option views show the same images in shuffled order. The player
 * presses the centre key on the option that matches the highlighted picture. loadGame fills
 * gameBean and list and installs the focus listeners. onKeyDown moves from the rule page into
 * play, starting a 90-second countdown on the first round, then hands presses to
 * handleFocusedItem. That method passes the focused option to checkAnswer, which compares image
 * ids and calls onCorrectAnswer or onWrongAnswer; both re-enable selection after a one-second
 * delay, and the sixth correct answer ends the game and submits the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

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
import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class SWTW5_6Activity extends BaseGameActivity {
  /**
   * The running 90-second countdown, null until startTimer first runs. It is cancelled before a
   * new one replaces it, when the sixth answer is correct, and in onDestroy, so an old timer does
   * not keep ticking into a later game.
   */
  private CountDownTimer timer;

  private ThreadLocalRandom random;

  /**
   * Game data from the last successful loadGame. Every image, voice and id lookup reads through
   * it, so those paths assume the fetch has completed with code 200.
   */
  private GameBean gameBean;

  /** Shuffled indices of the images shown on the six option views. */
  private ArrayList<Integer> list;

  /**
   * Lazily created map from view id to View, used only by findViewCached.
   */
  private HashMap viewCache;

  /**
   * Set once the sixth round is answered correctly; the next centre-key press then closes the
   * activity.
   */
  private boolean finished;

  /**
   * Set when the countdown finishes; the next centre-key press resets the round state and calls
   * loadGame again.
   */
  private boolean timeUp;

  private boolean pendingAnswer;

  /**
   * 1-based round number from 1 to 6. The picture the player must find is imagesList entry step -
   * 1, so step 3 targets index 2.
   */
  private int step = 1;

  private int initialStep = 1;

  /**
   * True while the rule screen is shown. The centre key then starts play instead of answering, and
   * the delayed home voice in loadGame plays only if this is still true.
   */
  private boolean onRulePage = true;

  /**
   * True until play first leaves the rule page, so the answer-count reset and timer start happen
   * once per game rather than each time the player returns to the rules.
   */
  private boolean firstRound = true;

  /**
   * Blocks a second answer while feedback is shown. onKeyDown clears it before handleFocusedItem
   * runs, and the delayed runnables in onCorrectAnswer or onWrongAnswer set it back after one
   * second.
   */
  private boolean canSelect = true;

  /**
   * Starts at 100, drops by 5 in onWrongAnswer and never below 60, and is set back to 100 on restart.
   */
  private int score = 100;

  /**
   * Decides whether option slot i holds the current target. Slot i shows imagesList entry
   * list.get(i), so that entry's id is compared with the id at step - 1. Example: with list
   * [3,0,5,1,2,4] and step 2, slot 3 holds entry 1, which is the target itself, so onCorrectAnswer
   * runs; slot 1 holds entry 0 and goes to onWrongAnswer unless entries 0 and 1 share an id.
   * totalAnswer counts every attempt, right or wrong.
   */
  private final void checkAnswer(int i, ImageView succ, ImageView error) {
    totalAnswer++;
    GameBean.GameData.GameImage gameImage =
      gameBean.getData().getImagesList().get(step - 1);
    int id = gameImage.getId();
    GameBean.GameData.GameImage gameImage2 =
      gameBean.getData().getImagesList().get(list.get(i));
    if (id == gameImage2.getId()) {
      onCorrectAnswer(succ);
    } else {
      onWrongAnswer(error);
    }
  }

  /**
   * Plays the correct-answer voice and the success animation on the slot's overlay, then after one
   * second either ends the game or advances to the next round. The delay lets the animation show
   * before the overlay is cleared and the pictures redraw.
   */
  private final void onCorrectAnswer(final ImageView view) {
    playBackgroundMusic(gameBean.getData().getHrefPrefix() +
      gameBean.getData().getVoiceCorrect());
    ImageLoader.loadGifAutoStart(view,
      ServerConfig.sdsbSuccessFocusGifUrl);
    (new Handler()).postDelayed((Runnable) (new Runnable() {
      @Override
      public final void run() {
        view.setImageBitmap(null);
        // Step 6 is the last round. Cancelling the timer keeps onFinish from marking a time-up
        // after a win, finished makes the next centre key close the screen, and the current score
        // is submitted and shown.
        if (step == 6) {
          CountDownTimer cdt = timer;
          if (cdt != null) {
            cdt.cancel();
          }

          finished = true;
          submitGameResult(score);
          ImageView guideView = (ImageView)findViewCached(R.id.guize);
          ImageLoader.loadGif(guideView,
            gameBean.getData().getHrefPrefix() +
              gameBean.getData().getImagesFocus());
          TextView scoreView = (TextView)findViewCached(R.id.fenshu);
          Intrinsics.checkExpressionValueIsNotNull(scoreView, "fenshu");
          scoreView.setText((CharSequence)String.valueOf(score));
          playBackgroundMusic(gameBean.getData().getHrefPrefix() +
            gameBean.getData().getVoiceSuccess());
        } else {
          // Restoring canSelect lets the next centre-key press answer the new round. showPictures
          // then redraws all six pictures and highlights the one for the incremented step.
          canSelect = true;
          step++;
          showPictures();
        }

      }
    }), 1000L);
  }

  /**
   * Applies the penalty, plays the error animation and voice, and after one second clears the
   * overlay and allows another attempt. step is not changed, so the player keeps looking for the
   * same picture.
   */
  private final void onWrongAnswer(final ImageView view) {
    // The check happens before the subtraction, so from 65 the score falls to 60 and then stays
    // there. Starting from 100, that allows eight penalties.
    if (score > 60) {
      score = score - 5;
    }
    ImageLoader.loadGifAutoStart(view,
      ServerConfig.sdsbErrorFocusGifUrl);
    playBackgroundMusic(gameBean.getData().getHrefPrefix() +
      gameBean.getData().getVoiceError());
    (new Handler()).postDelayed((Runnable) (new Runnable() {
      @Override
      public final void run() {
        view.setImageBitmap(null);
        canSelect = true;
      }
    }), 1000L);
  }

  /**
   * Starts a 90-second countdown that updates the time label every second and, on expiry, records
   * a zero score and shows the fail screen. Any previous timer is cancelled first, so calling this
   * again restarts from 90 instead of running two timers.
   */
  private final void startTimer() {
    TextView timeView = (TextView)findViewCached(R.id.kldjy5_6_time_tv);
    Intrinsics.checkExpressionValueIsNotNull(timeView, "kldjy5_6_time_tv");
    // Shows the full 90 seconds before the first tick arrives.
    timeView.setText((CharSequence)"90");
    CountDownTimer cdt = this.timer;
    if (cdt != null) {
      cdt.cancel();
    }

    timer = (new CountDownTimer(90000L, 1000L) {
      @Override
      public void onFinish() {
        // timeUp turns the next centre-key press into a restart. uploadScore receives 0, not the
        // current score.
        timeUp = true;
        uploadScore(0);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() +
          gameBean.getData().getVoiceFail());
        ImageView guideView = (ImageView)findViewCached(R.id.guize);
        ImageLoader.loadGif(guideView,
          gameBean.getData().getHrefPrefix() + gameBean.getData()
            .getImagesCurrent());
      }

      @Override
      public void onTick(long millisUntilFinished) {
        TextView tickView = (TextView)findViewCached(R.id.kldjy5_6_time_tv);
        Intrinsics.checkExpressionValueIsNotNull(tickView, "kldjy5_6_time_tv");
        // Integer division truncates, so 45600 ms remaining shows 45.
        long seconds = millisUntilFinished / (long)1000;
        tickView.setText((CharSequence)String.valueOf(seconds));
      }
    }).start();
  }

  /**
   * Fetches the game definition for the id passed in the launching intent's bundle. On success it
   * builds the whole screen: a shuffled option order, all images and the rule page, the opening
   * voices and the focus listeners. A non-200 code, an empty body or a network error shows a toast
   * and closes the activity. It is also called again to restart after the timer runs out, which
   * reshuffles the options.
   */
  private final void loadGame() {
    Bundle intent = getIntent().getBundleExtra("bundle");
    // Without a bundle, the request is sent with id 0.
    int id = intent != null ? intent.getInt("id") : 0;

    // The request is tagged with this activity, and the ContextJsonConverter callback is given
    // GameBean.class so the response body arrives as a GameBean.
    OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag((Context)this).params("id", id, new boolean[0]).execute((Callback<GameBean>)(new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
      @Override
      public void onSuccess(Response<GameBean> response) {
        if (response != null && response.body() != null) {
          Object body = response.body();
          Intrinsics.checkExpressionValueIsNotNull(body, "response?.body()");
          gameBean = (GameBean)body;
          int code = gameBean.getCode();
          if (code == 200) {
            // list maps option slot to imagesList index, and shuffling it is what puts the options
            // in a different order from the reference pictures. Example: after a shuffle to
            // [2,5,0,4,1,3], index 0 (view xz1) shows entry 2. It must be built before any option
            // image or focus listener reads it.
            list = CollectionsKt.arrayListOf(0, 1, 2, 3, 4, 5);
            Collections.shuffle((List)list);
            ImageView guideView = (ImageView)findViewCached(R.id.guize);
            ImageLoader.loadGif(guideView,
              gameBean.getData().getHrefPrefix() +
                gameBean.getData().getImages());
            ImageView imageView = (ImageView)findViewCached(R.id.bj);
            ImageLoader.loadGif(imageView,
              gameBean.getData().getHrefPrefix() + gameBean.getData()
                .getBgImages());
            imageView = (ImageView)findViewCached(R.id.guize_pic);
            ImageLoader.loadGif(imageView, ServerConfig.zswRuleFocusImageUrl);
            imageView = (ImageView)findViewCached(R.id.kldjy5_6_time_iv);
            ImageLoader.loadGif(imageView, ServerConfig.kldjyTimeImageUrl);
            // Each option view starts with the blurred variant of its shuffled image; the focus
            // listeners below swap between the focus and blur variants.
            ImageView firstOption = (ImageView)findViewCached(R.id.swtw5_6_xz1);
            ImageLoader.loadGif(firstOption,
              gameBean.getData().getHrefPrefix() +
                gameBean.getData().getImagesList()
                  .get(((Number)list.get(0))
                    .intValue()).getImageBlur());
            ImageView optionView = (ImageView)findViewCached(R.id.swtw5_6_xz2);
            ImageLoader.loadGif(optionView,
              gameBean.getData().getHrefPrefix() +
                gameBean.getData().getImagesList()
                  .get(((Number)list.get(1))
                    .intValue()).getImageBlur());
            optionView = (ImageView)findViewCached(R.id.swtw5_6_xz3);
            ImageLoader.loadGif(optionView,
              gameBean.getData().getHrefPrefix() +
                gameBean.getData().getImagesList()
                  .get(((Number)list.get(2))
                    .intValue()).getImageBlur());
            optionView = (ImageView)findViewCached(R.id.swtw5_6_xz4);
            ImageLoader.loadGif(optionView,
              gameBean.getData().getHrefPrefix() +
                gameBean.getData().getImagesList()
                  .get(((Number)list.get(3))
                    .intValue()).getImageBlur());
            optionView = (ImageView)findViewCached(R.id.swtw5_6_xz5);
            ImageLoader.loadGif(optionView,
              gameBean.getData().getHrefPrefix() +
                gameBean.getData().getImagesList()
                  .get(((Number)list.get(4))
                    .intValue()).getImageBlur());
            optionView = (ImageView)findViewCached(R.id.swtw5_6_xz6);
            ImageLoader.loadGif(optionView,
              gameBean.getData().getHrefPrefix() +
                gameBean.getData().getImagesList()
                  .get(((Number)list.get(5))
                    .intValue()).getImageBlur());
            // showPictures runs with step as it stands, which is 1 on first load and after a
            // restart.
            showPictures();
            playBackgroundMusic(gameBean.getData().getHrefPrefix() +
              gameBean.getData().getVoice());
            (new Handler()).postDelayed((Runnable) (new Runnable() {
              @Override
              public final void run() {
                if (onRulePage) {
                  playBackgroundMusic(gameBean.getData()
                    .getHrefPrefix() + gameBean.getData()
                    .getVoiceHome());
                }

              }
            }), (long)1500);
            ImageView listenerView = (ImageView)findViewCached(R.id.guize_pic);
            Intrinsics.checkExpressionValueIsNotNull(listenerView, "guize_pic");
            // The rule button shows zswRuleImageUrl while focused and zswRuleFocusImageUrl
            // otherwise, the reverse naming of the option views' focus and blur pair.
            listenerView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                ImageView ruleView;
                if (hasFocus) {
                  ruleView = (ImageView)findViewCached(R.id.guize_pic);
                  ImageLoader.loadGif(ruleView, ServerConfig.zswRuleImageUrl);
                } else {
                  ruleView = (ImageView)findViewCached(R.id.guize_pic);
                  ImageLoader.loadGif(ruleView, ServerConfig.zswRuleFocusImageUrl);
                }

              }
            }));
            listenerView = (ImageView)findViewCached(R.id.swtw5_6_xz1);
            Intrinsics.checkExpressionValueIsNotNull(listenerView, "swtw5_6_xz1");
            // Each option listener swaps between the focus and blur variants of the image at the
            // same list index used when the view was first filled, so a view always shows variants
            // of one entry.
            listenerView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                ImageView option;
                if (hasFocus) {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz1);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(0)).intValue()).getImageFocus());
                } else {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz1);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(0)).intValue()).getImageBlur());
                }

              }
            }));
            listenerView = (ImageView)findViewCached(R.id.swtw5_6_xz2);
            Intrinsics.checkExpressionValueIsNotNull(listenerView, "swtw5_6_xz2");
            listenerView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                ImageView option;
                if (hasFocus) {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz2);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(1)).intValue()).getImageFocus());
                } else {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz2);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(1)).intValue()).getImageBlur());
                }

              }
            }));
            listenerView = (ImageView)findViewCached(R.id.swtw5_6_xz3);
            Intrinsics.checkExpressionValueIsNotNull(listenerView, "swtw5_6_xz3");
            listenerView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                ImageView option;
                if (hasFocus) {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz3);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(2)).intValue()).getImageFocus());
                } else {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz3);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(2)).intValue()).getImageBlur());
                }

              }
            }));
            listenerView = (ImageView)findViewCached(R.id.swtw5_6_xz4);
            Intrinsics.checkExpressionValueIsNotNull(listenerView, "swtw5_6_xz4");
            listenerView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                ImageView option;
                if (hasFocus) {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz4);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(3)).intValue()).getImageFocus());
                } else {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz4);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(3)).intValue()).getImageBlur());
                }

              }
            }));
            listenerView = (ImageView)findViewCached(R.id.swtw5_6_xz5);
            Intrinsics.checkExpressionValueIsNotNull(listenerView, "swtw5_6_xz5");
            listenerView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                ImageView option;
                if (hasFocus) {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz5);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(4)).intValue()).getImageFocus());
                } else {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz5);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(4)).intValue()).getImageBlur());
                }

              }
            }));
            listenerView = (ImageView)findViewCached(R.id.swtw5_6_xz6);
            Intrinsics.checkExpressionValueIsNotNull(listenerView, "swtw5_6_xz6");
            listenerView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                ImageView option;
                if (hasFocus) {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz6);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(5)).intValue()).getImageFocus());
                } else {
                  option = (ImageView)findViewCached(R.id.swtw5_6_xz6);
                  ImageLoader.loadGif(option,
                    gameBean.getData().getHrefPrefix() +
                      gameBean.getData().getImagesList()
                        .get(((Number)list
                          .get(5)).intValue()).getImageBlur());
                }

              }
            }));
          } else {
            // A server code other than 200 shows the server's message and closes the screen.
            ToastUtils.showMessage(gameBean.getMessage());
            finish();
          }
        } else {
          // showServerError receives 1 for a missing body and 2 for a request error, so the two
          // failures can be told apart.
          ToastUtils.showServerError(1);
          finish();
        }
      }

      @Override
      public void onError(Response<GameBean> response) {
        ToastUtils.showServerError(2);
        finish();
      }
    }));
  }

  /**
   * Redraws all six reference pictures from imagesList in their fixed order, then replaces the one
   * for the current round with its show variant. Drawing all six first clears the previous round's
   * highlight. Example: at step 4, pictures 1–3, 5 and 6 show their plain images and picture 4
   * shows entry 3's show image.
   */
  private final void showPictures() {
    ImageView picture1 = (ImageView)findViewCached(R.id.swtw5_6_pic1);
    ImageLoader.loadGif(picture1,
      gameBean.getData().getHrefPrefix() +
        gameBean.getData().getImagesList().get(0).getImage());
    ImageView picture2 = (ImageView)findViewCached(R.id.swtw5_6_pic2);
    ImageLoader.loadGif(picture2,
      gameBean.getData().getHrefPrefix() +
        gameBean.getData().getImagesList().get(1).getImage());
    ImageView picture3 = (ImageView)findViewCached(R.id.swtw5_6_pic3);
    ImageLoader.loadGif(picture3,
      gameBean.getData().getHrefPrefix() +
        gameBean.getData().getImagesList().get(2).getImage());
    ImageView picture4 = (ImageView)findViewCached(R.id.swtw5_6_pic4);
    ImageLoader.loadGif(picture4,
      gameBean.getData().getHrefPrefix() +
        gameBean.getData().getImagesList().get(3).getImage());
    ImageView picture5 = (ImageView)findViewCached(R.id.swtw5_6_pic5);
    ImageLoader.loadGif(picture5,
      gameBean.getData().getHrefPrefix() +
        gameBean.getData().getImagesList().get(4).getImage());
    ImageView picture6 = (ImageView)findViewCached(R.id.swtw5_6_pic6);
    ImageLoader.loadGif(picture6,
      gameBean.getData().getHrefPrefix() +
        gameBean.getData().getImagesList().get(5).getImage());
    int currentStep = step;
    ImageView stepView;
    if (currentStep == 1) {
      stepView = (ImageView)findViewCached(R.id.swtw5_6_pic1);
    } else if (currentStep == 2) {
      stepView = (ImageView)findViewCached(R.id.swtw5_6_pic2);
    } else if (currentStep == 3) {
      stepView = (ImageView)findViewCached(R.id.swtw5_6_pic3);
    } else if (currentStep == 4) {
      stepView = (ImageView)findViewCached(R.id.swtw5_6_pic4);
    } else if (currentStep == 5) {
      stepView = (ImageView)findViewCached(R.id.swtw5_6_pic5);
    } else {
      stepView = (ImageView)findViewCached(R.id.swtw5_6_pic6);
    }

    ImageView shownView = stepView;
    ImageLoader.loadGif(shownView,
      gameBean.getData().getHrefPrefix() +
        gameBean.getData().getImagesList().get(step - 1).getImageShow());
  }

  /**
   * Acts on whichever view holds focus when the centre key is pressed. An option view is passed to
   * checkAnswer with its slot index 0–5 and its own success and error overlays. The rule button
   * returns to the rule page with its image and home voice. Any other focused view does nothing
   * here.
   */
  private final void handleFocusedItem() {
    Window window = this.getWindow();
    Intrinsics.checkExpressionValueIsNotNull(window, "window");
    View focusView = window.getDecorView();
    Intrinsics.checkExpressionValueIsNotNull(focusView, "window.decorView");
    // findFocus on the decor view gives the focused descendant; the not-null check below throws if
    // nothing in the window has focus.
    focusView = focusView.findFocus();
    ImageView succView = null;
    ImageView errorView;
    Intrinsics.checkExpressionValueIsNotNull(focusView, "focusView");
    ImageView guideView;
    switch (focusView.getId()) {
      case R.id.swtw5_6_xz1:
        succView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz1_succ);
        Intrinsics.checkExpressionValueIsNotNull(succView, "kydjy5_6_xz1_succ");
        errorView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz1_error);
        Intrinsics.checkExpressionValueIsNotNull(errorView, "kydjy5_6_xz1_error");
        this.checkAnswer(0, succView, errorView);
        break;
      case R.id.swtw5_6_xz2:
        succView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz2_succ);
        Intrinsics.checkExpressionValueIsNotNull(succView, "kydjy5_6_xz2_succ");
        errorView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz2_error);
        Intrinsics.checkExpressionValueIsNotNull(errorView, "kydjy5_6_xz2_error");
        this.checkAnswer(1, succView, errorView);
        break;
      case R.id.swtw5_6_xz3:
        succView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz3_succ);
        Intrinsics.checkExpressionValueIsNotNull(succView, "kydjy5_6_xz3_succ");
        errorView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz3_error);
        Intrinsics.checkExpressionValueIsNotNull(errorView, "kydjy5_6_xz3_error");
        this.checkAnswer(2, succView, errorView);
        break;
      case R.id.swtw5_6_xz4:
        succView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz4_succ);
        Intrinsics.checkExpressionValueIsNotNull(succView, "kydjy5_6_xz4_succ");
        errorView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz4_error);
        Intrinsics.checkExpressionValueIsNotNull(errorView, "kydjy5_6_xz4_error");
        this.checkAnswer(3, succView, errorView);
        break;
      case R.id.swtw5_6_xz5:
        succView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz5_succ);
        Intrinsics.checkExpressionValueIsNotNull(succView, "kydjy5_6_xz5_succ");
        errorView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz5_error);
        Intrinsics.checkExpressionValueIsNotNull(errorView, "kydjy5_6_xz5_error");
        this.checkAnswer(4, succView, errorView);
        break;
      case R.id.swtw5_6_xz6:
        succView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz6_succ);
        Intrinsics.checkExpressionValueIsNotNull(succView, "kydjy5_6_xz6_succ");
        errorView = (ImageView)this
            .findViewCached(R.id.kydjy5_6_xz6_error);
        Intrinsics.checkExpressionValueIsNotNull(errorView, "kydjy5_6_xz6_error");
        this.checkAnswer(5, succView, errorView);
        break;
      // Going back to the rules sets onRulePage, so the next centre-key press takes the rule-page
      // branch of onKeyDown, which refocuses option 1 and sets canSelect again. The timer keeps
      // running, and firstRound is already false, so the timer is not restarted.
      case R.id.guize_pic:
        onRulePage = true;
        guideView = (ImageView)findViewCached(R.id.guize);
        ImageLoader.loadGif(guideView,
          gameBean.getData().getHrefPrefix() +
            gameBean.getData().getImages());
        this
          .playBackgroundMusic(gameBean.getData().getHrefPrefix() +
            gameBean.getData().getVoiceHome());
    }

  }

  /**
   * Returns the view for an id, calling findViewById only on the first lookup and storing the
   * result. A lookup that found nothing is stored as null, and because a null from the map is
   * treated as a miss, that id is searched again on every call.
   */
  public View findViewCached(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cacheView = (View)this
        .viewCache.get(Integer.valueOf(viewId));
    View result = cacheView;
    if (cacheView == null) {
      View found = this.findViewById(viewId);
      this
        .viewCache.put(Integer.valueOf(viewId), found);
      result = found;
    }

    return result;
  }

  /**
   * The layout must be set before loadGame, whose success path looks up views in it.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.act_swtw5_6);
    this.random = ThreadLocalRandom.current();
    this.loadGame();
  }

  /**
   * Cancelling the timer stops onTick and onFinish from running after the screen is gone.
   */
  @Override
  protected void onDestroy() {
    CountDownTimer cdt = this.timer;
    if (cdt != null) {
      cdt.cancel();
    }
    super.onDestroy();
  }

  /**
   * Drives the game from the centre key (key code 23, DPAD_CENTER) and passes every key, including
   * this one, on to the superclass. The order of checks matters: a finished game closes, an
   * expired timer restarts, the rule page starts play, and otherwise the key answers with the
   * focused option.
   */
  @Override
  @SuppressLint({"NewApi"})
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Intrinsics.checkParameterIsNotNull(event, "event");
    boolean selectable = false;
    switch (keyCode) {
      case 23:
        if (this.finished) {
          this.finish();
        } else if (this.timeUp) {
          // Restart clears the round state and score and reloads, which reshuffles the options.
          // firstRound is set so that the next start resets the answer count and the timer again.
          this.timeUp = false;
          this.pendingAnswer = false;
          this.onRulePage = true;
          this.firstRound = true;
          this.step = 1;
          this.score = 100;
          this.loadGame();
        } else if (this.onRulePage) {
          // Before the data has arrived there is nothing to start, so the key is only passed on.
          if (this.gameBean == null) {
            return super.onKeyDown(keyCode, event);
          }
          // Only the first exit from the rule page in a game resets totalAnswer and starts the
          // 90-second timer; later returns from the rules resume with the timer already running.
          if (this.firstRound) {
            this.totalAnswer = 0;
            this.resetTimer();
            this.firstRound = false;
            this.startTimer();
          }

          ((ImageView)this
              .findViewCached(R.id.swtw5_6_xz1)).requestFocus();
          this.canSelect = true;
          this.onRulePage = false;
          ((ImageView)this
              .findViewCached(R.id.guize)).setImageBitmap(null);
          // Stopping mediaPlayer cuts off the rule voice when play begins.
          this
            .mediaPlayer.stop();
        } else {
          ((ImageView)this
              .findViewCached(R.id.guize)).setImageBitmap(null);
          // canSelect is cleared before handleFocusedItem, so presses during the one-second
          // feedback are ignored until onCorrectAnswer or onWrongAnswer restores it.
          selectable = this.canSelect;
          if (selectable) {
            this.canSelect = false;
            this.handleFocusedItem();
          }
        }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Returns gameBean for code outside the class and throws an uninitialized-property exception
   * while it is still null.
   */
  public static final GameBean getGameBean(SWTW5_6Activity activity) {
    GameBean bean = activity.gameBean;
    if (bean == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameBean");
    }

    return bean;
  }

  /**
   * showPictures and checkAnswer index imagesList with step - 1, so a value set here must stay
   * within 1–6.
   */
  public static final void setStep(SWTW5_6Activity activity, int step) {
    activity.step = step;
  }

  public static final void setGameBean(SWTW5_6Activity activity,
                                       GameBean bean) {
    activity.gameBean = bean;
  }

  /**
   * checkAnswer and the focus listeners use list entries as imagesList indices, so a list set here
   * needs six entries, each from 0 to 5.
   */
  public static final void setList(SWTW5_6Activity activity,
                                   ArrayList list) {
    activity.list = list;
  }

  public static final void setTimeUp(SWTW5_6Activity activity, boolean timeUp) {
    activity.timeUp = timeUp;
  }

  /**
   * Like getGameBean, throws if loadGame has not built list yet.
   */
  public static final ArrayList getList(SWTW5_6Activity activity) {
    ArrayList result = activity.list;
    if (result == null) {
      Intrinsics.throwUninitializedPropertyAccessException("list");
    }

    return result;
  }

  public static final void setFinished(SWTW5_6Activity activity, boolean finished) {
    activity.finished = finished;
  }

  /**
   * Redraws the pictures for the current step; gameBean must already be loaded.
   */
  public static final void showPictures(SWTW5_6Activity activity) {
    activity.showPictures();
  }

  public static final void setCanSelect(SWTW5_6Activity activity, boolean canSelect) {
    activity.canSelect = canSelect;
  }

  public static final boolean isOnRulePage(SWTW5_6Activity activity) {
    return activity.onRulePage;
  }

  public static final int getStep(SWTW5_6Activity activity) {
    return activity.step;
  }

  /**
   * Returns null before startTimer first runs.
   */
  public static final CountDownTimer getTimer(SWTW5_6Activity activity) {
    return activity.timer;
  }

  /**
   * Only onWrongAnswer and a restart change score, so the value read here stays between 60 and
   * 100.
   */
  public static final int getScore(SWTW5_6Activity activity) {
    return activity.score;
  }
}
