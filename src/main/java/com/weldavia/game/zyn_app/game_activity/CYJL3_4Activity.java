/*
 * Runs a four-step matching game: loadGame fetches a GameBean for the id in the intent, fills four
 * rows of pictures that each hide one piece, and puts the rows on four choice buttons in shuffled
 * order. The centre key drives play through onKeyDown, which either dismisses the rule screen or
 * passes the focused button through confirmFocus to checkChoice. A right answer runs
 * showCardSequence, which fills and animates the hidden piece and then advances step; a wrong
 * answer runs penalize. step, inputEnabled, ruleFocused and the three row-keyed maps are shared by
 * these methods and the Handler callbacks, and the maps are only created once a load succeeds with
 * code 200.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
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
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;

public final class CYJL3_4Activity extends BaseGameActivity {
  /**
   * Lazily created cache from view id to the view found for it, filled by _$_findCachedViewById.
   */
  private HashMap _$_findViewCache;
  private GameBean gameBean;
  private CountDownTimer timer;
  /**
   * 1-based number of the row being answered, from 1 to 4; step - 1 is the key into cardViews,
   * cardIndexes and secondaryViews and the index into the image list.
   */
  private int step = 1;
  private int round = 1;
  /**
   * Set once the fourth row is answered; after that the centre key closes the activity.
   */
  private boolean gameOver;
  /**
   * When set, the centre key clears it, resets the round flags and step, and calls loadGame again.
   */
  private boolean restartPending;
  /**
   * True while the rule overlay owns the centre key; it starts true, is set again when the rule
   * button is confirmed, and is cleared when the overlay is dismissed.
   */
  private boolean ruleFocused = true;
  /**
   * Makes sure totalAnswer and the timer are reset only the first time the rule overlay is
   * dismissed, not each time the rules are reopened.
   */
  private boolean firstRound = true;
  /**
   * Gate against repeated answers: cleared as a choice is submitted and set again only after the
   * error delay or the correct-answer sequence ends.
   */
  private boolean inputEnabled = true;
  /**
   * Starts at 100 and is lowered by penalize, which never takes it below 60.
   */
  private int score = 100;


  /**
   * Row index to the hidden-piece view of that row, which is kept GONE until its step comes up.
   */
  private Map<Integer, ImageView> cardViews;
  /**
   * Row index to the slot position (0, 1 or 2) of that row's hidden piece; slideCard uses it to
   * pick the vertical start offset.
   */
  private Map<Integer, Integer> cardIndexes;
  /**
   * Row index to the cover view that belongs to the hidden slot; it gets the imageShow picture at
   * the end of a correct answer.
   */
  private Map<Integer, ImageView> secondaryViews;

  /**
   * Holds 0..3 after shuffling; entry n is the row shown on choice button n, so pressing button n
   * answers with row shuffledOrder.get(n).
   */
  private ArrayList<Integer> shuffledOrder;

  private ThreadLocalRandom random;

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.act_cyjl3_4);
    random = ThreadLocalRandom.current();
    // Views stay empty until the network response arrives; everything the game needs is built in
    // the loadGame callback.
    loadGame();
  }

  /**
   * Returns the view for id, looking it up with findViewById only on a cache miss.
   */
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(id);
    // A null result is stored too, but because get also returns null for it, that id is looked up
    // again on each call.
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    }
    return view;
  }

  @Override
  @SuppressLint({"NewApi"})
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the centre key is handled; the branches are checked in order, so a finished game always
    // closes before any other state is looked at.
    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      if (gameOver) {
        finish();
      } else if (restartPending) {
        restartPending = false;
        ruleFocused = true;
        firstRound = true;
        step = 1;
        loadGame();
      } else if (ruleFocused) {
        ((ImageView) _$_findCachedViewById(R.id.cyjl3_4_xz1)).requestFocus();
        // Leaving the rules for the first time starts the answer count and the timer; later visits
        // to the rules leave both running.
        if (firstRound) {
          totalAnswer = 0;
          resetTimer();
          firstRound = false;
        }
        // Input is opened here because confirmFocus leaves it closed when the rule button is
        // chosen, and nothing else reopens it in that case.
        inputEnabled = true;
        ruleFocused = false;
        ((ImageView) _$_findCachedViewById(R.id.guize)).setImageBitmap(null);
        // Stops the rule narration that the 1.5 s delayed callback in loadGame or confirmFocus
        // started.
        mediaPlayer.stop();
      } else {
        ((ImageView) _$_findCachedViewById(R.id.guize)).setImageBitmap(null);
        // A press is taken only when input is open; it is closed before confirmFocus runs, so a
        // second press while the answer is handled does nothing.
        if (inputEnabled) {
          inputEnabled = false;
          confirmFocus();
        }
      }
    }
    // The base class handler still gets every key, including a centre press that was handled here.
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Static accessors like this one and those below let the anonymous network, Handler and focus
   * callbacks read and write the activity's private state.
   */
  public static final void setGameBean(CYJL3_4Activity activity, GameBean gameBean) {
    activity.gameBean = gameBean;
  }

  public static final void setShuffledOrder(CYJL3_4Activity activity, ArrayList arrayList) {
    activity.shuffledOrder = arrayList;
  }

  public static final void setCardViews(CYJL3_4Activity activity, Map map) {
    activity.cardViews = map;
  }

  public static final void setCardIndexes(CYJL3_4Activity activity, Map map) {
    activity.cardIndexes = map;
  }

  public static final void setSecondaryViews(CYJL3_4Activity activity, Map map) {
    activity.secondaryViews = map;
  }

  /**
   * Makes the hidden piece of the current row visible; a row with no registered piece shows
   * nothing.
   */
  private final void revealCurrentCard() {
    Map<Integer, ImageView> map = this.cardViews;
    // step 1 maps to key 0, so after loading this shows row 0's empty slot as the first question.
    ImageView imageView = map.get(this.step - 1);
    if (imageView != null) {
      imageView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Counts the attempt, then compares the image id of the current row (step - 1) with the id of
   * the row shown on button i; a match starts the correct-answer sequence, anything else
   * penalizes.
   */
  private final void checkChoice(int i) {
    this.totalAnswer++;
    GameData gameBeanchildData = this.gameBean.getData();
    int id = gameBeanchildData.getImagesList().get(this.step - 1).getId();
    List<GameData.GameImage> imagesList = this.gameBean.getData().getImagesList();
    // Example: with shuffledOrder [2, 0, 3, 1] and step 1, button 1 maps to row 0, so its id
    // matches the current row and the answer is right.
    if (id == imagesList.get(this.shuffledOrder.get(i)).getId()) {
      StringBuilder sb = new StringBuilder();
      GameData gameBeanchildData2 = this.gameBean.getData();
      sb.append(gameBeanchildData2.getHrefPrefix());
      GameData gameBeanchildData3 = this.gameBean.getData();
      sb.append(gameBeanchildData3.getImagesList().get(this.step - 1).getImage());
      String sb2 = sb.toString();
      StringBuilder sb3 = new StringBuilder();
      GameData gameBeanchildData4 = this.gameBean.getData();
      sb3.append(gameBeanchildData4.getHrefPrefix());
      GameData gameBeanchildData5 = this.gameBean.getData();
      sb3.append(gameBeanchildData5.getImagesList().get(this.step - 1).getImageShow());
      String sb4 = sb3.toString();
      // Passes the full URL of the row's image (shown first) and of its imageShow picture (shown
      // at the end), plus the button index that slideCard uses for the start offset.
      showCardSequence(sb2, i, sb4);
    } else {
      penalize();
    }
  }

  /**
   * Animates the revealed piece from an offset that depends on the chosen button and the step back
   * to its laid-out place over 2 s; both offsets are given in units and turned into pixels by
   * DisplayUtils.toPxFloat.
   */
  private final void slideCard(ImageView imageView, int i) {
    int stepIndex = this.step - 1;
    Integer num = this.cardIndexes.get(this.step - 1);
    float f = 120.0f;
    float f2;
    // Vertical start offset from the hidden slot position: slot 0 starts 340 units away, slot 1
    // 230, slot 2 120, and an unknown slot starts in place.
    if (num != null && num.intValue() == 0) {
      f2 = 340.0f;
    } else if (num != null && num.intValue() == 1) {
      f2 = 230.0f;
    } else if (num != null && num.intValue() == 2) {
      f2 = 120.0f;
    } else {
      f2 = 0.0f;
    }
    // Horizontal start offset from the button index and step index; for example button 1 at step 2
    // (index 1) gives 20, and with slot 1 the piece starts 20 right and 230 down.
    switch (i) {
      case 0:
        switch (stepIndex) {
          case 0:
            f = -15.0f;
            break;
          case 1:
            f = -125.0f;
            break;
          case 2:
            f = -325.0f;
            break;
          case 3:
            f = -435.0f;
            break;
          default:
            f = 0.0f;
            break;
        }
        break;
      case 1:
        switch (stepIndex) {
          case 0:
            f = 130.0f;
            break;
          case 1:
            f = 20.0f;
            break;
          case 2:
            f = -180.0f;
            break;
          case 3:
            f = -290.0f;
            break;
          default:
            f = 0.0f;
            break;
        }
        break;
      case 2:
        switch (stepIndex) {
          case 0:
            f = 280.0f;
            break;
          case 1:
            f = 170.0f;
            break;
          case 2:
            f = -30.0f;
            break;
          case 3:
            f = -140.0f;
            break;
          default:
            f = 0.0f;
            break;
        }
        break;
      case 3:
        switch (stepIndex) {
          case 0:
            f = 430.0f;
            break;
          case 1:
            f = 320.0f;
            break;
          case 2:
            // keeps the initial offset
            break;
          case 3:
            f = 10.0f;
            break;
          default:
            f = 0.0f;
            break;
        }
        break;
      default:
        f = 0.0f;
        break;
    }
    // Type 0 (Animation.ABSOLUTE) makes the values plain pixel offsets, running from (f, f2) to
    // (0, 0), so the view ends where the layout put it.
    TranslateAnimation translateAnimation = new TranslateAnimation(0, DisplayUtils.toPxFloat(f), 0, 0.0f, 0, DisplayUtils.toPxFloat(f2), 0, 0.0f);
    translateAnimation.setDuration(2000L);
    // Keeps the end state after the animation, so the piece does not jump back to the start
    // offset.
    translateAnimation.setFillAfter(true);
    imageView.startAnimation(translateAnimation);
  }

  public static final void triggerReveal(CYJL3_4Activity activity) {
    activity.revealCurrentCard();
  }

  public static final int getStep(CYJL3_4Activity activity) {
    return activity.step;
  }

  public static final ArrayList getShuffledOrder(CYJL3_4Activity activity) {
    return activity.shuffledOrder;
  }

  public static final Map getCardViews(CYJL3_4Activity activity) {
    return activity.cardViews;
  }

  public static final Map getCardIndexes(CYJL3_4Activity activity) {
    return activity.cardIndexes;
  }

  public static final Map getSecondaryViews(CYJL3_4Activity activity) {
    return activity.secondaryViews;
  }

  public static final void setStep(CYJL3_4Activity activity, int i) {
    activity.step = i;
  }

  public static final void setGameOver(CYJL3_4Activity activity, boolean z) {
    activity.gameOver = z;
  }

  public static final void setInputEnabled(CYJL3_4Activity activity, boolean z) {
    activity.inputEnabled = z;
  }

  public static final void slideCard(CYJL3_4Activity activity, ImageView imageView, int i) {
    activity.slideCard(imageView, i);
  }

  public static final GameBean getGameBean(CYJL3_4Activity activity) {
    return activity.gameBean;
  }

  public static final boolean isRuleFocused(CYJL3_4Activity activity) {
    return activity.ruleFocused;
  }

  public static final CountDownTimer getTimer(CYJL3_4Activity activity) {
    return activity.timer;
  }

  public static final int getScore(CYJL3_4Activity activity) {
    return activity.score;
  }

  /**
   * Requests the game data and, on a code-200 reply, builds the whole board and wires its
   * listeners; any other outcome shows a message and closes the activity.
   */
  private final void loadGame() {
    Bundle bundleExtra = getIntent().getBundleExtra("bundle");
    // Falls back to id 0 when the intent has no "bundle" extra.
    int i = bundleExtra != null ? bundleExtra.getInt("id") : 0;
    // The request is tagged with the activity, so requests can be looked up and cancelled by that
    // tag through OkGo.
    OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
      @Override
      public void onSuccess(Response<GameBean> response) {
        GameBean body = null;
        // A missing response or body takes the else branch: server error 1, then finish.
        if ((response != null ? response.body() : null) != null) {
          if (response != null) {
            body = response.body();
          }
          CYJL3_4Activity.setGameBean(CYJL3_4Activity.this, body);
          // Only code 200 builds the board; any other code shows the server's message and falls
          // through to finish.
          if (CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getCode() == 200) {
            // Fresh button-to-row order on each load, so a restart also reshuffles the buttons.
            CYJL3_4Activity.setShuffledOrder(CYJL3_4Activity.this, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3}));
            // android.util.ArrayMap exists only from KitKat, so older devices get the
            // support-library ArrayMap for the same map role.
            CYJL3_4Activity.setCardViews(CYJL3_4Activity.this, Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? new ArrayMap() : new android.util.ArrayMap());
            CYJL3_4Activity.setCardIndexes(CYJL3_4Activity.this, Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? new ArrayMap() : new android.util.ArrayMap());
            CYJL3_4Activity.setSecondaryViews(CYJL3_4Activity.this, Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? new ArrayMap() : new android.util.ArrayMap());
            List<GameData.GameImage> imgList = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData().getImagesList();
            // Shuffles the image list first and the button order second, so both the question
            // order and the row on each button vary.
            Collections.shuffle(imgList);
            Collections.shuffle(CYJL3_4Activity.getShuffledOrder(CYJL3_4Activity.this));
            ImageView ruleView = (ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.guize);
            GameData ruleData = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
            ImageLoader.loadGif(ruleView, ruleData.getHrefPrefix() + ruleData.getImages());
            ImageView backgroundView = (ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.bj);
            GameData backgroundData = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
            ImageLoader.loadGif(backgroundView, backgroundData.getHrefPrefix() + backgroundData.getBgImages());
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.cyjlRuleImageUrl);

            ImageView ageView = (ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.age);
            GameData logoData = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
            ImageLoader.loadGif(ageView, logoData.getHrefPrefix() + logoData.getLogo());

            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic1), ServerConfig.cyjlRecomBgImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic114), ServerConfig.cyjlArrowsImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic214), ServerConfig.cyjlArrowsImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic314), ServerConfig.cyjlArrowsImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic414), ServerConfig.cyjlArrowsImageUrl);

            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic111), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic121), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic131), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic211), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic221), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic231), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic311), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic321), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic331), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic411), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic421), ServerConfig.cyjlRecomBg1ImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_pic431), ServerConfig.cyjlRecomBg1ImageUrl);

            // Button 1 starts with the focused art and the pointing-finger gif, because the first
            // dismissal of the rules moves focus to it.
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz1), ServerConfig.cyjlRecom2FocusImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz2), ServerConfig.cyjlRecom2BgImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz3), ServerConfig.cyjlRecom2BgImageUrl);
            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz4), ServerConfig.cyjlRecom2BgImageUrl);

            ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz1_shouzhi), ServerConfig.cyjlFingerGifUrl);

            // Assumes the image list has at least four entries; row 0 to 3 are read without a size
            // check.
            for (int row = 0; row <= 3; row++) {
              // Index of the last extra of this row; extras beyond the third are skipped below
              // because the layout has no views for them.
              int lastExtra = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData().getImagesList().get(row).getExtraList().size() - 1;
              for (int slot = 0; slot <= lastExtra; slot++) {
                // only the first three extras have slots on screen
                if (slot > 2) {
                  continue;
                }
                GameData data = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
                GameData.GameImage imageItem = data.getImagesList().get(row);
                GameData.GameImage.ExtraItem extraItem = imageItem.getExtraList().get(slot);
                int slotId;
                int coverId;
                // Chooses the slot view and its cover view from the layout by slot position and
                // row, as the picRS3 and picRS2 pair for row R+1 and slot S+1.
                if (slot == 0) {
                  if (row == 0) {
                    slotId = R.id.cyjl3_4_pic113;
                    coverId = R.id.cyjl3_4_pic112;
                  } else if (row == 1) {
                    slotId = R.id.cyjl3_4_pic213;
                    coverId = R.id.cyjl3_4_pic212;
                  } else if (row == 2) {
                    slotId = R.id.cyjl3_4_pic313;
                    coverId = R.id.cyjl3_4_pic312;
                  } else {
                    slotId = R.id.cyjl3_4_pic413;
                    coverId = R.id.cyjl3_4_pic412;
                  }
                } else if (slot == 1) {
                  if (row == 0) {
                    slotId = R.id.cyjl3_4_pic123;
                    coverId = R.id.cyjl3_4_pic122;
                  } else if (row == 1) {
                    slotId = R.id.cyjl3_4_pic223;
                    coverId = R.id.cyjl3_4_pic222;
                  } else if (row == 2) {
                    slotId = R.id.cyjl3_4_pic323;
                    coverId = R.id.cyjl3_4_pic322;
                  } else {
                    slotId = R.id.cyjl3_4_pic423;
                    coverId = R.id.cyjl3_4_pic422;
                  }
                } else {
                  if (row == 0) {
                    slotId = R.id.cyjl3_4_pic133;
                    coverId = R.id.cyjl3_4_pic132;
                  } else if (row == 1) {
                    slotId = R.id.cyjl3_4_pic233;
                    coverId = R.id.cyjl3_4_pic232;
                  } else if (row == 2) {
                    slotId = R.id.cyjl3_4_pic333;
                    coverId = R.id.cyjl3_4_pic332;
                  } else {
                    slotId = R.id.cyjl3_4_pic433;
                    coverId = R.id.cyjl3_4_pic432;
                  }
                }
                ImageView slotView = (ImageView) CYJL3_4Activity.this._$_findCachedViewById(slotId);
                ImageView coverView = (ImageView) CYJL3_4Activity.this._$_findCachedViewById(coverId);
                // Both seq values are parsed as doubles, so text forms such as 2 and 2.0 still
                // match; the extra whose seq equals the row's own seq is the piece to guess.
                if (Double.parseDouble(imageItem.getSeq().toString()) == Double.parseDouble(String.valueOf(extraItem.getSeq()))) {
                  // the missing piece of this row: hidden until answered
                  ImageLoader.loadGif(slotView, ServerConfig.cyjlAnswerSlotImageUrl);
                  if (slot == 0) {
                    ImageLoader.loadGif(slotView, ServerConfig.cyjlAnswerSlotImageUrl);
                  }
                  // Hidden until revealCurrentCard reaches this row, so only the current question
                  // shows an empty slot.
                  slotView.setVisibility(View.GONE);
                  // Registers the row's slot view, cover view and slot position under the row
                  // index that step - 1 will later select.
                  CYJL3_4Activity.getCardViews(CYJL3_4Activity.this).put(row, slotView);
                  CYJL3_4Activity.getSecondaryViews(CYJL3_4Activity.this).put(row, coverView);
                  CYJL3_4Activity.getCardIndexes(CYJL3_4Activity.this).put(row, slot);
                  int lastChoice = CYJL3_4Activity.getShuffledOrder(CYJL3_4Activity.this).size() - 1;
                  // Finds which button shows this row, that is the position in shuffledOrder
                  // holding the row index, and loads the row's focus and normal art onto that
                  // button.
                  for (int choice = 0; choice <= lastChoice; choice++) {
                    Integer order = (Integer) CYJL3_4Activity.getShuffledOrder(CYJL3_4Activity.this).get(choice);
                    if (order != null && row == order.intValue()) {
                      int focusImageId;
                      int imageId;
                      int secondImageId;
                      if (choice == 0) {
                        focusImageId = R.id.cyjl3_4_xz1_pic1;
                        imageId = R.id.cyjl3_4_xz1_pic2;
                        secondImageId = R.id.cyjl3_4_xz1_pic22;
                      } else if (choice == 1) {
                        focusImageId = R.id.cyjl3_4_xz2_pic1;
                        imageId = R.id.cyjl3_4_xz2_pic2;
                        secondImageId = R.id.cyjl3_4_xz2_pic22;
                      } else if (choice == 2) {
                        focusImageId = R.id.cyjl3_4_xz3_pic1;
                        imageId = R.id.cyjl3_4_xz3_pic2;
                        secondImageId = R.id.cyjl3_4_xz3_pic22;
                      } else {
                        focusImageId = R.id.cyjl3_4_xz4_pic1;
                        imageId = R.id.cyjl3_4_xz4_pic2;
                        secondImageId = R.id.cyjl3_4_xz4_pic22;
                      }
                      ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(focusImageId), data.getHrefPrefix() + imageItem.getImageFocus());
                      ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(imageId), data.getHrefPrefix() + imageItem.getImage());
                      // The second picture view on the button is filled only when the hidden piece
                      // sits in slot 2.
                      if (slot == 2) {
                        ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(secondImageId), data.getHrefPrefix() + imageItem.getImage());
                      }
                    }
                  }
                } else {
                  // A visible extra gets its own picture in the slot and its focus picture in the
                  // cover view.
                  ImageLoader.loadGif(slotView, data.getHrefPrefix() + extraItem.getImage());
                  ImageLoader.loadGif(coverView, data.getHrefPrefix() + extraItem.getImageFocus());
                }
              }
            }
            // Shows the empty slot of row 0 now that the board is built.
            CYJL3_4Activity.triggerReveal(CYJL3_4Activity.this);
            GameData voiceData = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
            CYJL3_4Activity.this.playBackgroundMusic(voiceData.getHrefPrefix() + voiceData.getVoice());
            // After 1.5 s the rule narration plays, but only if the player is still on the rule
            // overlay.
            new Handler().postDelayed(new Runnable() {
              @Override
              public final void run() {
                if (!CYJL3_4Activity.isRuleFocused(CYJL3_4Activity.this)) {
                  return;
                }
                GameData homeData = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
                CYJL3_4Activity.this.playBackgroundMusic(homeData.getHrefPrefix() + homeData.getVoiceHome());
              }
            }, 1500L);
            ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
              // Swaps the rule button's art between its focused and normal picture as focus moves.
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                ImageView ruleImage;
                String url;
                if (hasFocus) {
                  ruleImage = (ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.guize_pic);
                  url = ServerConfig.cyjlRuleFocusImageUrl;
                } else {
                  ruleImage = (ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.guize_pic);
                  url = ServerConfig.cyjlRuleImageUrl;
                }
                ImageLoader.loadGif(ruleImage, url);
              }
            });
            ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
              // Each choice button shows the focused art and the finger gif while it has focus,
              // and the plain art with the finger cleared when it loses focus; the next three
              // listeners do the same for buttons 2 to 4.
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz1), ServerConfig.cyjlRecom2FocusImageUrl);
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz1_shouzhi), ServerConfig.cyjlFingerGifUrl);
                } else {
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz1), ServerConfig.cyjlRecom2BgImageUrl);
                  ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz1_shouzhi)).setImageBitmap(null);
                }
              }
            });
            ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz2), ServerConfig.cyjlRecom2FocusImageUrl);
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz2_shouzhi), ServerConfig.cyjlFingerGifUrl);
                } else {
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz2), ServerConfig.cyjlRecom2BgImageUrl);
                  ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz2_shouzhi)).setImageBitmap(null);
                }
              }
            });
            ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz3), ServerConfig.cyjlRecom2FocusImageUrl);
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz3_shouzhi), ServerConfig.cyjlFingerGifUrl);
                } else {
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz3), ServerConfig.cyjlRecom2BgImageUrl);
                  ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz3_shouzhi)).setImageBitmap(null);
                }
              }
            });
            ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz4), ServerConfig.cyjlRecom2FocusImageUrl);
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz4_shouzhi), ServerConfig.cyjlFingerGifUrl);
                } else {
                  ImageLoader.loadGif((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz4), ServerConfig.cyjlRecom2BgImageUrl);
                  ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_xz4_shouzhi)).setImageBitmap(null);
                }
              }
            });
            // Success path ends here so the finish call below runs only for errors.
            return;
          }
          ToastUtils.showMessage(CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getMessage());
        } else {
          ToastUtils.showServerError(1);
        }

        // Any response that did not build the board closes the activity.
        CYJL3_4Activity.this.finish();
      }

      @Override
      public void onError(Response<GameBean> response) {
        // Network or parse failures show server error 2 and close the activity.
        ToastUtils.showServerError(2);
        CYJL3_4Activity.this.finish();
      }
    });
  }

  /**
   * Runs the correct-answer sequence on the main thread: correct sound and success art now, the
   * row's image plus the slide after 1 s, and after 2.3 s more either the end of the game or the
   * next row.
   */
  private final void showCardSequence(final String str, final int i, final String str2) {
    StringBuilder sb = new StringBuilder();
    GameData gameBeanchildData = this.gameBean.getData();
    sb.append(gameBeanchildData.getHrefPrefix());
    GameData gameBeanchildData2 = this.gameBean.getData();
    String sb2 = sb.append(gameBeanchildData2.getVoiceCorrect()).toString();
    playBackgroundMusic(sb2);
    ImageView imageView = (ImageView) _$_findCachedViewById(R.id.cyjl3_4_succ);
    ImageLoader.loadGif(imageView, ServerConfig.cyjlSuccessImageUrl);
    // step is read again inside each callback; it is not changed until the inner callback runs,
    // and input stays closed the whole time, so these reads refer to the row just answered.
    new Handler().postDelayed(new Runnable() {
      @Override
      public final void run() {
        ImageView imageView = (ImageView) CYJL3_4Activity.getCardViews(CYJL3_4Activity.this).get(CYJL3_4Activity.getStep(CYJL3_4Activity.this) - 1);
        ImageLoader.loadGif(imageView, str);
        ((ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_succ)).setImageBitmap(null);
        ImageView imageView3 = (ImageView) CYJL3_4Activity.getCardViews(CYJL3_4Activity.this).get(CYJL3_4Activity.getStep(CYJL3_4Activity.this) - 1);
        if (imageView3 != null) {
          // Slides the filled piece in from the chosen button's offset for this step.
          CYJL3_4Activity.slideCard(CYJL3_4Activity.this, imageView3, i);
        }
        // Delay after the 2 s slide before the cover art shows and play moves on.
        new Handler().postDelayed(new Runnable() {
          @Override
          public final void run() {
            ImageView imageView = (ImageView) CYJL3_4Activity.getSecondaryViews(CYJL3_4Activity.this).get(CYJL3_4Activity.getStep(CYJL3_4Activity.this) - 1);
            ImageLoader.loadGif(imageView, str2);
            // Step 4 is the last row: stop the timer, mark the game over, report the score and
            // show the result screen with the score and success sound.
            if (CYJL3_4Activity.getStep(CYJL3_4Activity.this) == 4) {
              CountDownTimer timer = CYJL3_4Activity.getTimer(CYJL3_4Activity.this);
              if (timer != null) {
                timer.cancel();
              }
              CYJL3_4Activity.setGameOver(CYJL3_4Activity.this, true);
              // The score reported is whatever penalize left, from 60 to 100.
              CYJL3_4Activity.this.submitGameResult(CYJL3_4Activity.getScore(CYJL3_4Activity.this));
              ImageView imageView2 = (ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.guize);
              StringBuilder sb = new StringBuilder();
              GameData gameBeanchildData2 = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
              sb.append(gameBeanchildData2.getHrefPrefix());
              GameData gameBeanchildData3 = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
              sb.append(gameBeanchildData3.getImagesFocus());
              ImageLoader.loadGif(imageView2, sb.toString());
              TextView textView = (TextView) CYJL3_4Activity.this._$_findCachedViewById(R.id.fenshu);
              textView.setText(String.valueOf(CYJL3_4Activity.getScore(CYJL3_4Activity.this)));
              StringBuilder sb2 = new StringBuilder();
              GameData gameBeanchildData4 = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
              sb2.append(gameBeanchildData4.getHrefPrefix());
              GameData gameBeanchildData5 = CYJL3_4Activity.getGameBean(CYJL3_4Activity.this).getData();
              sb2.append(gameBeanchildData5.getVoiceSuccess());
              String sb3 = sb2.toString();
              CYJL3_4Activity.this.playBackgroundMusic(sb3);
              return;
            }
            // Not the last row: reopen input, move to the next row and show its empty slot.
            CYJL3_4Activity.setInputEnabled(CYJL3_4Activity.this, true);
            CYJL3_4Activity cYJL3_4Activity = CYJL3_4Activity.this;
            CYJL3_4Activity.setStep(cYJL3_4Activity, CYJL3_4Activity.getStep(cYJL3_4Activity) + 1);
            CYJL3_4Activity.triggerReveal(CYJL3_4Activity.this);
          }
        }, 2300L);
      }
    }, 1000L);
  }

  /**
   * Acts on whichever view holds focus: the rule button reopens the rules, a choice button is
   * checked by its index 0 to 3, and any other view does nothing.
   */
  private final void confirmFocus() {
    Window window = getWindow();
    View decorView = window.getDecorView();
    // findFocus is used without a null check, so some view is expected to hold focus when the
    // centre key is pressed.
    View focusView = decorView.findFocus();
    if (focusView.getId() != R.id.guize_pic) {
      switch (focusView.getId()) {
        case R.id.cyjl3_4_xz1:
          checkChoice(0);
          return;
        case R.id.cyjl3_4_xz2:
          checkChoice(1);
          return;
        case R.id.cyjl3_4_xz3:
          checkChoice(2);
          return;
        case R.id.cyjl3_4_xz4:
          checkChoice(3);
          return;
        // For other views inputEnabled stays false, as it also does after the rule branch below.
        default:
          return;
      }
    } else {
      // Hands the centre key back to the rule overlay and replays the rule picture and narration.
      this.ruleFocused = true;
      ImageView imageView = (ImageView) _$_findCachedViewById(R.id.guize);
      StringBuilder sb = new StringBuilder();
      GameData gameBeanchildData = this.gameBean.getData();
      sb.append(gameBeanchildData.getHrefPrefix());
      GameData gameBeanchildData2 = this.gameBean.getData();
      sb.append(gameBeanchildData2.getImages());
      ImageLoader.loadGif(imageView, sb.toString());
      StringBuilder sb2 = new StringBuilder();
      GameData gameBeanchildData3 = this.gameBean.getData();
      sb2.append(gameBeanchildData3.getHrefPrefix());
      GameData gameBeanchildData4 = this.gameBean.getData();
      sb2.append(gameBeanchildData4.getVoiceHome());
      String sb3 = sb2.toString();
      playBackgroundMusic(sb3);
    }
  }

  /**
   * Lowers the score by 5 while it is above 60: 100, 95, and so on down to 60, after which wrong
   * answers cost nothing; then shows the error art and sound.
   */
  private final void penalize() {
    int i = this.score;
    if (i > 60) {
      int i2 = i - 5;
      this.score = i2;
    }
    ImageView imageView = (ImageView) _$_findCachedViewById(R.id.cyjl3_4_error);
    ImageLoader.loadGif(imageView, ServerConfig.cyjlErrorImageUrl);
    StringBuilder sb = new StringBuilder();
    GameData gameBeanchildData = this.gameBean.getData();
    sb.append(gameBeanchildData.getHrefPrefix());
    GameData gameBeanchildData2 = this.gameBean.getData();
    sb.append(gameBeanchildData2.getVoiceError());
    String sb2 = sb.toString();
    playBackgroundMusic(sb2);
    // After 1 s the error art is cleared and input is reopened, so the player can try another
    // button for the same row.
    new Handler().postDelayed(new Runnable() {
      @Override
      public final void run() {
        ImageView imageView = (ImageView) CYJL3_4Activity.this._$_findCachedViewById(R.id.cyjl3_4_error);
        imageView.setImageBitmap(null);
        CYJL3_4Activity.setInputEnabled(CYJL3_4Activity.this, true);
      }
    }, 1000L);
  }
}
