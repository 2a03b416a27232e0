/*
 * Runs a five-step picture-matching game driven by D-pad center presses: it fetches game data from
 * the server, shows one target picture per step and five shuffled option pictures, and scores the
 * option the player picks. loadGame fills gameBean and imageOrder, which every later method reads,
 * so no answer can be checked before a successful load. onKeyDown sends each center press either
 * to dismissing the rules overlay or to handleSelection. handleSelection maps the focused option
 * to an index for checkAnswer, which hands off to showCorrect or showWrong. The flags
 * rulesShowing, canAnswer and gameFinished, together with step and score, carry the game state
 * between these calls and the delayed callbacks.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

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
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class SDSB6_7Activity extends BaseGameActivity {
  /**
   * Current step from 1 to 5; step - 1 indexes the target picture in the images list, and a
   * correct answer at step 5 ends the game.
   */
  private int step = 1;
  private int round = 1;
  private GameBean gameBean;
  /**
   * Shuffled permutation of 0..4 set in loadGame; option k on screen shows
   * imagesList[imageOrder[k]], so every one of the first five pictures sits behind exactly one
   * option.
   */
  private ArrayList<Integer> imageOrder;
  /**
   * While true, a center press closes the rules overlay instead of answering.
   */
  private boolean rulesShowing = true;
  /**
   * Makes the answer counter and the timer reset only on the first dismissal of the rules, not
   * when the rules are reopened later.
   */
  private boolean firstRound = true;
  /**
   * Locks input while the one-second right/wrong feedback plays, so repeated presses are not
   * scored twice.
   */
  private boolean canAnswer = true;
  private boolean restart;
  private ThreadLocalRandom random;
  private CountDownTimer countDownTimer;
  /**
   * Set after the fifth correct answer; from then on a center press closes the activity.
   */
  private boolean gameFinished;
  /**
   * Starts at 100; showWrong lowers it in steps of 5 down to a floor of 60.
   */
  private int score = 100;

  @Override
  @SuppressLint("NewApi")
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    e.b(event, "event");
    // Only the center key is handled here; every key, handled or not, is still passed on to the
    // superclass.
    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      // The branches are checked in priority order: a finished game, then a pending restart, then
      // an open rules overlay, then an answer.
      if (this.gameFinished) {
        finish();
      } else if (this.restart) {
        this.restart = false;
        this.rulesShowing = true;
        this.firstRound = true;
        this.step = 1;
        loadGame();
      } else if (rulesShowing) {
        // Moves focus to the first option so the next press answers from a known position.
        ImageView focus = (ImageView) getCachedView(R.id.sdsb2_3_xz1);
        focus.requestFocus();
        if (firstRound) {
          totalAnswer = 0;
          resetTimer();
          firstRound = false;
        }
        canAnswer = true;
        rulesShowing = false;
        ImageView guizeview = (ImageView) getCachedView(R.id.guize);
        guizeview.setImageBitmap(null);
        mediaPlayer.stop();
      } else {
        ImageView guizeview = (ImageView) getCachedView(R.id.guize);
        guizeview.setImageBitmap(null);
        if (gameBean == null) return super.onKeyDown(keyCode, event);
        if (canAnswer) {
          // Cleared before handleSelection so that only this press is scored; showWrong or
          // showCorrect set it back after their delay.
          canAnswer = false;
          handleSelection();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Finds the view that holds focus in the window and either reopens the rules or scores one of
   * the five options.
   */
  private void handleSelection() {
    Window window = getWindow();
    e.a(window, "window");
    View focusView = window.getDecorView();
    e.a(focusView, "window.decorView");
    focusView = focusView.findFocus();
    e.a(focusView, "focusView");

    // Reopening the rules leaves canAnswer false; the next center press goes through the
    // rulesShowing branch, which sets it to true again.
    if (focusView.getId() == R.id.guize_pic) {
      rulesShowing = true;
      ImageView guizeview = (ImageView) getCachedView(R.id.guize);
      GameBean gameBean = this.gameBean;
      if (gameBean == null) {
        e.b("gameBean");
      }
      GameBean.GameData gameData = gameBean.getData();
      e.a(gameData, "gameBean.data");
      gameBean = this.gameBean;
      if (gameBean == null) {
        e.b("gameBean");
      }
      GameBean.GameData gameData2 = gameBean.getData();
      e.a(gameData2, "gameBean.data");
      ImageLoader.loadGif(guizeview, gameData.getHrefPrefix() + gameData2.getImages());
      gameBean = this.gameBean;
      if (gameBean == null) {
        e.b("gameBean");
      }
      gameData = gameBean.getData();
      e.a(gameData, "gameBean.data");
      gameBean = this.gameBean;
      if (gameBean == null) {
        e.b("gameBean");
      }
      gameData2 = gameBean.getData();
      e.a(gameData2, "gameBean.data");
      playBackgroundMusic(gameData.getHrefPrefix() + gameData2.getVoiceHome());
    } else {
      // Each option id maps to its position 0..4 in imageOrder and to its own success and error
      // overlay views.
      int index = 0;
      ImageView right = null;
      ImageView wrong = null;
      switch (focusView.getId()) {
        case R.id.sdsb2_3_xz1:
          right = (ImageView) getCachedView(R.id.sdsb2_3_xz1_succ);
          e.a(right, "sdsb2_3_xz1_succ");
          wrong = (ImageView) getCachedView(R.id.sdsb2_3_xz1_error);
          e.a(wrong, "sdsb2_3_xz1_error");
          index = 0;
          break;
        case R.id.sdsb2_3_xz2:
          right = (ImageView) getCachedView(R.id.sdsb2_3_xz2_succ);
          e.a(right, "sdsb2_3_xz2_succ");
          wrong = (ImageView) getCachedView(R.id.sdsb2_3_xz2_error);
          e.a(wrong, "sdsb2_3_xz2_error");
          index = 1;
          break;
        case R.id.sdsb2_3_xz3:
          right = (ImageView) getCachedView(R.id.sdsb2_3_xz3_succ);
          e.a(right, "sdsb2_3_xz3_succ");
          wrong = (ImageView) getCachedView(R.id.sdsb2_3_xz3_error);
          e.a(wrong, "sdsb2_3_xz3_error");
          index = 2;
          break;
        case R.id.sdsb2_3_xz4:
          right = (ImageView) getCachedView(R.id.sdsb2_3_xz4_succ);
          e.a(right, "sdsb2_3_xz4_succ");
          wrong = (ImageView) getCachedView(R.id.sdsb2_3_xz4_error);
          e.a(wrong, "sdsb2_3_xz4_error");
          index = 3;
          break;
        case R.id.sdsb2_3_xz5:
          right = (ImageView) getCachedView(R.id.sdsb2_3_xz5_succ);
          e.a(right, "sdsb2_3_xz5_succ");
          wrong = (ImageView) getCachedView(R.id.sdsb2_3_xz5_error);
          e.a(wrong, "sdsb2_3_xz5_error");
          index = 4;
          break;
        // Focus on any other view scores nothing.
        default:
          return;
      }
      checkAnswer(index, right, wrong);
    }
  }

  // Compares the image behind the chosen option with the image of the current step.
  private void checkAnswer(int i, ImageView right, ImageView wrong) {
    // Every attempt is counted, right or wrong.
    totalAnswer++;
    GameBean gameBean = this.gameBean;
    if (gameBean == null) {
      e.b("gameBean");
    }
    GameBean.GameData gameData = gameBean.getData();
    e.a(gameData, "gameBean.data");
    List<GameBean.GameData.GameImage> list1 = gameData.getImagesList();
    ArrayList<Integer> list = imageOrder;
    if (list == null) {
      e.b("list");
    }
    // For example, with imageOrder [3, 0, 4, 1, 2] at step 2, choosing the fourth option (i = 3)
    // gives imageOrder[3] = 1, so the chosen picture is imagesList[1].
    Object item = list.get(i);
    e.a(item, "list.get(i)");
    GameBean.GameData.GameImage attribute = list1.get(((Number) item).intValue());
    e.a(attribute, "gameBean.data.imagesList.get(list.get(i))");
    int id = attribute.getId();
    gameBean = this.gameBean;
    if (gameBean == null) {
      e.b("gameBean");
    }
    gameData = gameBean.getData();
    e.a(gameData, "gameBean.data");
    List<GameBean.GameData.GameImage> list2 = gameData.getImagesList();
    // The target is imagesList[step - 1]; in the example above that is imagesList[1], so the ids
    // match and the answer counts as correct.
    item = list2.get(step - 1);
    e.a(item, "gameBean.data.imagesList.get(setp - 1)");
    GameBean.GameData.GameImage images = (GameBean.GameData.GameImage) item;

    // Pictures are compared by id, not by list position; the images list needs at least five
    // entries or these lookups throw.
    if (id == images.getId()) {
      showCorrect(right);
    } else {
      showWrong(wrong);
    }
  }

  /**
   * Plays the error animation and voice, and lowers the score unless it is already at the floor.
   */
  private void showWrong(final ImageView wrong) {
    // Each wrong answer costs 5 points until the floor: from 100, eight wrong answers reach 60,
    // and any further wrong answer leaves it at 60.
    if (score > 60) {
      score -= 5;
    }

    ImageLoader.loadGifAutoStart(wrong, ServerConfig.sdsbErrorFocusGifUrl);
    StringBuilder sb = new StringBuilder();
    GameBean gameBean = this.gameBean;
    if (gameBean == null) {
      e.b("gameBean");
    }
    GameBean.GameData gameData = gameBean.getData();
    e.a(gameData, "gameBean.data");
    sb.append(gameData.getHrefPrefix());
    gameBean = this.gameBean;
    if (gameBean == null) {
      e.b("gameBean");
    }
    gameData = gameBean.getData();
    e.a(gameData, "gameBean.data");
    playBackgroundMusic(sb.append(gameData.getVoiceError()).toString());

    // After one second the error overlay is cleared and input is allowed again; the step does not
    // change, so the same target stays on screen.
    new Handler().postDelayed(new Runnable() {
      @Override
      public final void run() {
        wrong.setImageBitmap(null);
        canAnswer = true;
      }
    }, 1000L);
  }

  /**
   * Plays the success animation and voice, then after one second either ends the game or moves to
   * the next step.
   */
  private void showCorrect(final ImageView right) {
    StringBuilder sb = new StringBuilder();
    GameBean gameBean = this.gameBean;
    if (gameBean == null) {
      e.b("gameBean");
    }
    GameBean.GameData gameData = gameBean.getData();
    e.a(gameData, "gameBean.data");
    sb.append(gameData.getHrefPrefix());
    gameBean = this.gameBean;
    if (gameBean == null) {
      e.b("gameBean");
    }
    gameData = gameBean.getData();
    e.a(gameData, "gameBean.data");
    playBackgroundMusic(sb.append(gameData.getVoiceCorrect()).toString());
    ImageLoader.loadGifAutoStart(right, ServerConfig.sdsbSuccessFocusGifUrl);
    new Handler().postDelayed(new Runnable() {
      @Override
      public final void run() {
        right.setImageBitmap(null);
        // Step 5 is the last, because imageOrder covers only indices 0..4.
        if (step == 5) {
          CountDownTimer controller = countDownTimer;
          if (controller != null) {
            controller.cancel();
          }
          // canAnswer stays false here, so a later center press reaches the gameFinished branch
          // and closes the activity.
          gameFinished = true;
          submitGameResult(score);
          ImageView bgview = (ImageView) getCachedView(R.id.guize);
          GameBean gameBean1 = SDSB6_7Activity.this.gameBean;
          if (gameBean1 == null) {
            e.b("gameBean");
          }
          GameBean.GameData gameData1 = gameBean1.getData();
          e.a(gameData1, "gameBean.data");
          String string = gameData1.getHrefPrefix();
          gameBean1 = SDSB6_7Activity.this.gameBean;
          if (gameBean1 == null) {
            e.b("gameBean");
          }
          gameData1 = gameBean1.getData();
          e.a(gameData1, "gameBean.data");
          ImageLoader.loadGif(bgview, string + gameData1.getImagesFocus());
          ((TextView) getCachedView(R.id.fenshu)).setText(String.valueOf(score));
          StringBuilder sb = new StringBuilder();
          gameBean1 = SDSB6_7Activity.this.gameBean;
          if (gameBean1 == null) {
            e.b("gameBean");
          }
          gameData1 = gameBean1.getData();
          e.a(gameData1, "gameBean.data");
          sb.append(gameData1.getHrefPrefix());
          gameBean1 = SDSB6_7Activity.this.gameBean;
          if (gameBean1 == null) {
            e.b("gameBean");
          }
          gameData1 = gameBean1.getData();
          e.a(gameData1, "gameBean.data");
          playBackgroundMusic(sb.append(gameData1.getVoiceSuccess()).toString());

        } else {
          // Input is re-enabled only after step is advanced, so the next press is checked against
          // the new target.
          canAnswer = true;
          step += 1;
          showStepImage();
        }
      }
    }, 1000L);
  }

  /**
   * Shows the target picture for the current step, read from imagesList[step - 1].
   */
  private void showStepImage() {
    ImageView imageView = (ImageView) getCachedView(R.id.sdsb6_7_pic);
    StringBuilder sb = new StringBuilder();
    GameBean gameBean = this.gameBean;
    if (gameBean == null) {
      e.b("gameBean");
    }
    GameBean.GameData gameData = gameBean.getData();
    e.a(gameData, "gameBean.data");
    sb.append(gameData.getHrefPrefix());
    gameBean = this.gameBean;
    if (gameBean == null) {
      e.b("gameBean");
    }
    GameBean.GameData gameData2 = gameBean.getData();
    e.a(gameData2, "gameBean.data");
    List<GameBean.GameData.GameImage> list = gameData2.getImagesList();
    int index = step - 1;
    Object item = list.get(index);
    e.a(item, "gameBean.data.imagesList.get(setp - 1)");
    // This local shadows the step field only inside this method.
    GameBean.GameData.GameImage step = (GameBean.GameData.GameImage) item;
    ImageLoader.loadGif(imageView, sb.append(step.getImage()).toString());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Layout first, because loadGame and getCachedView look views up in it.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_sdsb6_7);
    random = ThreadLocalRandom.current();
    loadGame();
  }

  /**
   * Fetches the game by the id in the intent's "bundle" extra and builds the screen on success;
   * every failure shows a message and closes the activity.
   */
  private void loadGame() {
    Bundle bundle = getIntent().getBundleExtra("bundle");
    // A missing bundle sends id 0 to the server.
    int gameId = bundle != null ? bundle.getInt("id") : 0;
    OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
        .params("id", gameId, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
      @Override
      public void onSuccess(Response<GameBean> response) {
        // A response with no body falls through to the server-error message and finish below.
        if ((response != null ? response.body() : null) != null) {
          gameBean = response != null ? response.body() : null;
          e.a(gameBean, "response?.body()");
          if (gameBean.getCode() == 200) {
            // The option order is shuffled separately from the images list, so the step targets,
            // which follow list order, do not line up with the option positions.
            ArrayList<Integer> array = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4});
            imageOrder = array;
            Collections.shuffle(imageOrder);
            GameBean.GameData gameData = gameBean.getData();
            e.a(gameData, "gameBean.data");
            List<GameBean.GameData.GameImage> images = gameData.getImagesList();
            e.a(images, "gameBean.data.imagesList");
            // Shuffling the images list changes which pictures become the targets for steps 1 to 5
            // each time the game loads.
            Collections.shuffle(images);
            ImageView bgview = (ImageView) getCachedView(R.id.guize);
            GameBean gameBean1 = gameBean;
            GameBean.GameData gameData1 = gameBean1.getData();
            e.a(gameData1, "gameBean.data");
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            GameBean.GameData gameData2 = gameBean1.getData();
            e.a(gameData2, "gameBean.data");
            ImageLoader.loadGif(bgview, gameData1.getHrefPrefix() + gameData2.getImages());
            bgview = (ImageView) getCachedView(R.id.bj);
            gameData1 = gameBean.getData();
            e.a(gameData1, "gameBean.data");
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            gameData2 = gameBean1.getData();
            e.a(gameData2, "gameBean.data");
            ImageLoader.loadGif(bgview, gameData1.getHrefPrefix() + gameData2.getBgImages());

            // Initial looks: the rules button and the first option get images that match the focus
            // state, since the first option is where focus lands when the rules close.
            ImageLoader.loadGif((ImageView)getCachedView(R.id.guize_pic), ServerConfig.sdlwRuleImageUrl);
            ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz1), ServerConfig.sdsb67RecomFocusImageUrl);
            ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz2), ServerConfig
                .sdsb67RecomFocusBgImageUrl);
            ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz3), ServerConfig
                .sdsb67RecomFocusBgImageUrl);
            ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz4), ServerConfig
                .sdsb67RecomFocusBgImageUrl);
            ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz5), ServerConfig
                .sdsb67RecomFocusBgImageUrl);

            ImageView imageview = (ImageView) getCachedView(R.id.age);
            gameData1 = gameBean.getData();
            e.a(gameData1, "gameBean.data");
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            gameData2 = gameBean1.getData();
            e.a(gameData2, "gameBean.data");
            ImageLoader.loadGif(imageview, gameData1.getHrefPrefix() + gameData2.getLogo());

            // Each of the five option slots shows the preview picture (getImageShow) of
            // imagesList[imageOrder[k]], with k its slot position.
            ImageView firstimg = (ImageView) getCachedView(R.id.sdsb2_3_xz1_img);
            gameData1 = gameBean.getData();
            e.a(gameData1, "gameBean.data");
            String imgUrl = gameData1.getHrefPrefix();
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            gameData2 = gameBean1.getData();
            e.a(gameData2, "gameBean.data");
            images = gameData2.getImagesList();
            Object item = imageOrder.get(0);
            e.a(item, "list.get(0)");
            Object attribute = images.get(((Number) item).intValue());
            e.a(attribute, "gameBean.data.imagesList.get(list.get(0))");
            ImageLoader.loadGif(firstimg, imgUrl + ((GameBean.GameData.GameImage) attribute).getImageShow());

            firstimg = (ImageView) getCachedView(R.id.sdsb2_3_xz2_img);
            gameData1 = gameBean.getData();
            e.a(gameData1, "gameBean.data");
            imgUrl = gameData1.getHrefPrefix();
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            gameData2 = gameBean1.getData();
            e.a(gameData2, "gameBean.data");
            images = gameData2.getImagesList();
            item = imageOrder.get(1);
            e.a(item, "list.get(1)");
            attribute = images.get(((Number) item).intValue());
            e.a(attribute, "gameBean.data.imagesList.get(list.get(1))");
            ImageLoader.loadGif(firstimg, imgUrl + ((GameBean.GameData.GameImage) attribute).getImageShow());

            firstimg = (ImageView) getCachedView(R.id.sdsb2_3_xz3_img);
            gameData1 = gameBean.getData();
            e.a(gameData1, "gameBean.data");
            imgUrl = gameData1.getHrefPrefix();
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            gameData2 = gameBean1.getData();
            e.a(gameData2, "gameBean.data");
            images = gameData2.getImagesList();
            item = imageOrder.get(2);
            e.a(item, "list.get(2)");
            attribute = images.get(((Number) item).intValue());
            e.a(attribute, "gameBean.data.imagesList.get(list.get(2))");
            ImageLoader.loadGif(firstimg, imgUrl + ((GameBean.GameData.GameImage) attribute).getImageShow());

            firstimg = (ImageView) getCachedView(R.id.sdsb2_3_xz4_img);
            gameData1 = gameBean.getData();
            e.a(gameData1, "gameBean.data");
            imgUrl = gameData1.getHrefPrefix();
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            gameData2 = gameBean1.getData();
            e.a(gameData2, "gameBean.data");
            images = gameData2.getImagesList();
            item = imageOrder.get(3);
            e.a(item, "list.get(3)");
            attribute = images.get(((Number) item).intValue());
            e.a(attribute, "gameBean.data.imagesList.get(list.get(3))");
            ImageLoader.loadGif(firstimg, imgUrl + ((GameBean.GameData.GameImage) attribute).getImageShow());

            firstimg = (ImageView) getCachedView(R.id.sdsb2_3_xz5_img);
            gameData1 = gameBean.getData();
            e.a(gameData1, "gameBean.data");
            imgUrl = gameData1.getHrefPrefix();
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            gameData2 = gameBean1.getData();
            e.a(gameData2, "gameBean.data");
            images = gameData2.getImagesList();
            item = imageOrder.get(4);
            e.a(item, "list.get(4)");
            attribute = images.get(((Number) item).intValue());
            e.a(attribute, "gameBean.data.imagesList.get(list.get(4))");
            ImageLoader.loadGif(firstimg, imgUrl + ((GameBean.GameData.GameImage) attribute).getImageShow());

            // Shows the step-1 target behind the rules overlay, then plays the intro voice.
            showStepImage();
            StringBuilder sb = new StringBuilder();
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            gameData1 = gameBean1.getData();
            e.a(gameData1, "gameBean.data");
            sb.append(gameData1.getHrefPrefix());
            gameBean1 = gameBean;
            if (gameBean1 == null) {
              e.b("gameBean");
            }
            gameData2 = gameBean1.getData();
            e.a(gameData2, "gameBean.data");
            playBackgroundMusic(sb.append(gameData2.getVoice()).toString());
            // After 1.5 seconds the rules voice plays, but only if the player has not closed the
            // rules yet and the activity is not finishing.
            new Handler().postDelayed(new Runnable() {
              @Override
              public final void run() {
                if (!rulesShowing) {
                  return;
                }
                if (isFinishing()) return;
                StringBuilder sb = new StringBuilder();
                GameBean gameBean1 = gameBean;
                if (gameBean1 == null) {
                  e.b("gameBean");
                }
                GameBean.GameData gameData1 = gameBean1.getData();
                e.a(gameData1, "gameBean.data");
                sb.append(gameData1.getHrefPrefix());
                gameBean1 = gameBean;
                if (gameBean1 == null) {
                  e.b("gameBean");
                }
                GameBean.GameData gameData2 = gameBean1.getData();
                e.a(gameData2, "gameBean.data");
                playBackgroundMusic(sb.append(gameData2.getVoiceHome()).toString());
              }
            }, 1500L);

            // The focus listeners swap each button between its focused and unfocused image as the
            // D-pad moves.
            ImageView guizepic = (ImageView) getCachedView(R.id.guize_pic);
            e.a(guizepic, "guize_pic");
            guizepic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.guize_pic), ServerConfig.sdlwRuleFocusImageUrl);
                } else {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.guize_pic), ServerConfig.sdlwRuleImageUrl);
                }
              }
            });

            ImageView xz1 = (ImageView) getCachedView(R.id.sdsb2_3_xz1);
            e.a(xz1, "sdsb2_3_xz1");
            xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz1), ServerConfig.sdsb67RecomFocusImageUrl);
                } else {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz1), ServerConfig.sdsb67RecomFocusBgImageUrl);
                }
              }
            });

            ImageView xz2 = (ImageView) getCachedView(R.id.sdsb2_3_xz2);
            e.a(xz2, "sdsb2_3_xz2");
            xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz2), ServerConfig.sdsb67RecomFocusImageUrl);
                } else {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz2), ServerConfig.sdsb67RecomFocusBgImageUrl);
                }
              }
            });

            ImageView xz3 = (ImageView) getCachedView(R.id.sdsb2_3_xz3);
            e.a(xz3, "sdsb2_3_xz3");
            xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz3), ServerConfig.sdsb67RecomFocusImageUrl);
                } else {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz3), ServerConfig.sdsb67RecomFocusBgImageUrl);
                }
              }
            });

            ImageView xz4 = (ImageView) getCachedView(R.id.sdsb2_3_xz4);
            e.a(xz4, "sdsb2_3_xz4");
            xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz4), ServerConfig.sdsb67RecomFocusImageUrl);
                } else {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz4), ServerConfig.sdsb67RecomFocusBgImageUrl);
                }
              }
            });

            ImageView xz5 = (ImageView) getCachedView(R.id.sdsb2_3_xz5);
            e.a(xz5, "sdsb2_3_xz5");
            xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz5), ServerConfig.sdsb67RecomFocusImageUrl);
                } else {
                  ImageLoader.loadGif((ImageView)getCachedView(R.id.sdsb2_3_xz5), ServerConfig.sdsb67RecomFocusBgImageUrl);
                }
              }
            });
            // Success returns early and skips the finish() below, which only the error paths
            // reach.
            return;
          } else {
            // A body with any code other than 200 shows the server's message, then the activity
            // closes.
            ToastUtils.showMessage(gameBean.getMessage());
          }
        } else {
          ToastUtils.showServerError(1);
        }
        finish();
      }

      @Override
      public void onError(Response<GameBean> response) {
        // A transport or parse error shows a different server-error code and closes the activity.
        ToastUtils.showServerError(2);
        finish();
      }
    });
  }

  // Looks a view up once and caches it by id.
  public View getCachedView(int i) {
    // The map is created on first use, so views are looked up only after setContentView has run.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(i);
    // A null result is stored too, but because get returns null for it, the id is looked up again
    // on the next call.
    if (view == null) {
      view = findViewById(i);
      viewCache.put(i, view);
    }

    return view;
  }

  /**
   * Untyped map from boxed view id to View, filled only by getCachedView.
   */
  private HashMap viewCache;

}
