/*
 * Runs a three-question picture-matching quiz driven by the D-pad OK key, using game data fetched
 * from the server by the id passed in the launching intent. loadGame fetches and shuffles the
 * question list, shows the rules screen and wires focus listeners; showQuestion then lays out the
 * current step's main image and its three extra images, with the three choice slots holding those
 * extras in a random order. onKeyDown routes each OK press by state (finished, restarting, rules
 * screen, answering); an answer goes through handleSelect and checkAnswer to onCorrect or onWrong,
 * whose delayed runnables re-enable answering or advance the step. The static accessors let the
 * anonymous callbacks read and write the private state.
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

public final class WPDDW6_7Activity
  extends BaseGameActivity
{
  /**
   * Only cancelled here, after the third correct answer, with a null check first; it is started
   * through resetTimer when the rules screen is first left.
   */
  private CountDownTimer timer;
  /**
   * Filled lazily by findCachedView, mapping a view id to its View.
   */
  private HashMap viewCache;
  /**
   * Per-question permutation of 0..2, where position i is choice slot xz(i+1) and the value
   * indexes the step's extra list; for example [2,0,1] puts extra 2 in slot 1.
   */
  private ArrayList<Integer> choiceOrder;
  /**
   * Cleared in onKeyDown before each answer and set again by the onCorrect/onWrong runnables and
   * on leaving the rules screen, so OK presses during the one-second feedback are ignored.
   */
  private boolean canAnswer = true;
  private GameBean gameBean;
  /**
   * Once true, the next OK press finishes the activity.
   */
  private boolean over;
  private ThreadLocalRandom random;
  private boolean restarting;
  /**
   * Starts at 100 and only falls, in steps of 5, through onWrong.
   */
  private int score = 100;
  /**
   * True while the rules image is shown; it starts true so the first OK press leaves the rules
   * screen.
   */
  private boolean guizeShown = true;
  /**
   * One-based index into the shuffled image list; step 3 is the last question.
   */
  private int step = 1;
  private int round = 1;
  /**
   * Makes the answer count reset and resetTimer happen only the first time the rules screen is
   * left after a load.
   */
  private boolean firstPlay = true;
  
  public static final GameBean getGameBean(WPDDW6_7Activity params)
  {
    return params.gameBean;
  }
  
  public static final ArrayList getChoiceOrder(WPDDW6_7Activity params)
  {
    return params.choiceOrder;
  }
  
  public static final CountDownTimer getTimer(WPDDW6_7Activity params)
  {
    return params.timer;
  }
  
  public static final int getScore(WPDDW6_7Activity params)
  {
    return params.score;
  }
  
  public static final boolean isGuizeShown(WPDDW6_7Activity params)
  {
    return params.guizeShown;
  }
  
  public static final int getStep(WPDDW6_7Activity params)
  {
    return params.step;
  }
  
  public static final void setGameBean(WPDDW6_7Activity params, GameBean gameBean)
  {
    params.gameBean = gameBean;
  }
  
  public static final void refreshQuestion(WPDDW6_7Activity params)
  {
    params.showQuestion();
  }
  
  public static final void setCanAnswer(WPDDW6_7Activity params, boolean canAnswer)
  {
    params.canAnswer = canAnswer;
  }
  
  public static final void setStep(WPDDW6_7Activity params, int step)
  {
    params.step = step;
  }
  
  public static final void setOver(WPDDW6_7Activity params, boolean over)
  {
    params.over = over;
  }
  
  /**
   * index is a slot position; it is mapped through choiceOrder to an extra item, and the answer is
   * right when that item's seq equals the question's seq.
   */
  private final void checkAnswer(int index)
  {
    // Counts every attempt, right or wrong.
    totalAnswer += 1;
    GameBean.GameData.GameImage gameImage = gameBean.getData().getImagesList().get(this.step - 1);
    // The seq is turned into text and parsed as a double before truncation, so a value printed as
    // 2.0 or as 2 both compare as 2.
    int seq = (int)Double.parseDouble(gameImage.getSeq().toString());
    List<GameBean.GameData.GameImage.ExtraItem> extraList = gameBean.getData().getImagesList().get(this.step - 1).getExtraList();
    GameBean.GameData.GameImage.ExtraItem chosen = extraList.get(((Number)choiceOrder.get(index)).intValue());
    if (seq == chosen.getSeq())
    {
      onCorrect();
      return;
    }
    onWrong();
  }
  
  private final void loadGame()
  {
    Bundle bundle = getIntent().getBundleExtra("bundle");
    // Falls back to id 0 when the intent has no "bundle" extra.
    int id = bundle != null ? bundle.getInt("id") : 0;
    OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context)this, GameBean.class)
    {
      @Override
      public void onSuccess(Response<GameBean> response)
      {
        // Any path that doesn't return below ends at finish(): a null response or body shows
        // server error 1, and a code other than 200 shows the server's message.
        if ((response != null ? response.body() : null) != null)
        {
          WPDDW6_7Activity.setGameBean(WPDDW6_7Activity.this, response.body());
          if (WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getCode() == 200)
          {
            GameBean.GameData data = WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getData();
            // Reorders the questions per load; step indexes into this shuffled list.
            Collections.shuffle(data.getImagesList());
            ImageLoader.loadGif((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.guize), data.getHrefPrefix() + data.getImages());
            ImageLoader.loadGif((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.bj), data.getHrefPrefix() + data.getBgImages());
            ImageLoader.loadGif((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.age), data.getHrefPrefix() + data.getLogo());
            // The rules button starts with its blur image; the listener below swaps it as focus
            // changes.
            ImageLoader.loadGif((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.guizeBlurImageUrl);
            WPDDW6_7Activity.this.playBackgroundMusic(data.getHrefPrefix() + data.getVoice());
            // Play the home voice after the intro voice, unless the rules screen was already left
            new Handler().postDelayed(new Runnable()
            {
              @Override
              public final void run()
              {
                if (!WPDDW6_7Activity.isGuizeShown(WPDDW6_7Activity.this)) {
                  return;
                }
                GameBean.GameData gameData = WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getData();
                WPDDW6_7Activity.this.playBackgroundMusic(gameData.getHrefPrefix() + gameData.getVoiceHome());
              }
            }, 1500L);
            ((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View view, boolean hasFocus)
              {
                ImageLoader.loadGif((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.guize_pic), hasFocus ? ServerConfig.guizeFocusImageUrl : ServerConfig.guizeBlurImageUrl);
              }
            });
            // The first question is laid out before the slot listeners exist; showQuestion's
            // delayed focus request comes after they are attached.
            WPDDW6_7Activity.refreshQuestion(WPDDW6_7Activity.this);
            ((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View view, boolean hasFocus)
              {
                // The extra is looked up at event time from the current step and choiceOrder, so
                // after showQuestion reshuffles, the same listener shows the new question's
                // images; slots 2 and 3 do the same with positions 1 and 2.
                GameBean.GameData gameData = WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getData();
                GameBean.GameData.GameImage.ExtraItem item = gameData.getImagesList().get(WPDDW6_7Activity.getStep(WPDDW6_7Activity.this) - 1).getExtraList().get(((Number)WPDDW6_7Activity.getChoiceOrder(WPDDW6_7Activity.this).get(0)).intValue());
                ImageLoader.loadGif((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_xz1), gameData.getHrefPrefix() + (hasFocus ? item.getImageFocus() : item.getImageBlur()));
              }
            });
            ((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View view, boolean hasFocus)
              {
                GameBean.GameData gameData = WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getData();
                GameBean.GameData.GameImage.ExtraItem item = gameData.getImagesList().get(WPDDW6_7Activity.getStep(WPDDW6_7Activity.this) - 1).getExtraList().get(((Number)WPDDW6_7Activity.getChoiceOrder(WPDDW6_7Activity.this).get(1)).intValue());
                ImageLoader.loadGif((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_xz2), gameData.getHrefPrefix() + (hasFocus ? item.getImageFocus() : item.getImageBlur()));
              }
            });
            ((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View view, boolean hasFocus)
              {
                GameBean.GameData gameData = WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getData();
                GameBean.GameData.GameImage.ExtraItem item = gameData.getImagesList().get(WPDDW6_7Activity.getStep(WPDDW6_7Activity.this) - 1).getExtraList().get(((Number)WPDDW6_7Activity.getChoiceOrder(WPDDW6_7Activity.this).get(2)).intValue());
                ImageLoader.loadGif((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_xz3), gameData.getHrefPrefix() + (hasFocus ? item.getImageFocus() : item.getImageBlur()));
              }
            });
            return;
          }
          ToastUtils.showMessage(WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getMessage());
        }
        else
        {
          ToastUtils.showServerError(1);
        }
        WPDDW6_7Activity.this.finish();
      }
      
      @Override
      public void onError(Response<GameBean> response)
      {
        // A failed request shows server error 2 and closes the activity.
        ToastUtils.showServerError(2);
        WPDDW6_7Activity.this.finish();
      }
    });
  }
  
  /**
   * The three pic views show the extras in their fixed order 0, 1, 2, while the xz choice slots
   * show the same extras in shuffled order, in their blur state.
   */
  private final void showQuestion()
  {
    GameBean.GameData.GameImage gameImage = gameBean.getData().getImagesList().get(this.step - 1);
    ImageLoader.loadGif((ImageView)findCachedView(R.id.wpddw2_3_pic), gameBean.getData().getHrefPrefix() + gameImage.getImage());
    // Rebuilt for every question, before the slots are loaded and before checkAnswer or the focus
    // listeners read it.
    choiceOrder = CollectionsKt.arrayListOf(new Integer[] { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2) });
    Collections.shuffle((List)choiceOrder);
    String hrefPrefix = gameBean.getData().getHrefPrefix();
    gameImage = gameBean.getData().getImagesList().get(this.step - 1);
    ImageLoader.loadGif((ImageView)findCachedView(R.id.wpddw2_3_pic1), hrefPrefix + gameImage.getExtraList().get(0).getImage());
    hrefPrefix = gameBean.getData().getHrefPrefix();
    gameImage = gameBean.getData().getImagesList().get(this.step - 1);
    ImageLoader.loadGif((ImageView)findCachedView(R.id.wpddw2_3_pic2), hrefPrefix + gameImage.getExtraList().get(1).getImage());
    hrefPrefix = gameBean.getData().getHrefPrefix();
    gameImage = gameBean.getData().getImagesList().get(this.step - 1);
    ImageLoader.loadGif((ImageView)findCachedView(R.id.wpddw2_3_pic3), hrefPrefix + gameImage.getExtraList().get(2).getImage());
    hrefPrefix = gameBean.getData().getHrefPrefix();
    List<GameBean.GameData.GameImage.ExtraItem> extraList = gameBean.getData().getImagesList().get(this.step - 1).getExtraList();
    ImageLoader.loadGif((ImageView)findCachedView(R.id.wpddw2_3_xz1), hrefPrefix + extraList.get(choiceOrder.get(0).intValue()).getImageBlur());
    hrefPrefix = gameBean.getData().getHrefPrefix();
    extraList = gameBean.getData().getImagesList().get(this.step - 1).getExtraList();
    ImageLoader.loadGif((ImageView)findCachedView(R.id.wpddw2_3_xz2), hrefPrefix + extraList.get(choiceOrder.get(1).intValue()).getImageBlur());
    hrefPrefix = gameBean.getData().getHrefPrefix();
    extraList = gameBean.getData().getImagesList().get(this.step - 1).getExtraList();
    ImageLoader.loadGif((ImageView)findCachedView(R.id.wpddw2_3_xz3), hrefPrefix + extraList.get(choiceOrder.get(2).intValue()).getImageBlur());
    // After 200 ms focus moves to slot 1; if that slot already has focus, requestFocus raises no
    // focus change, so the listener is called by hand to show the new question's focused image.
    new Handler().postDelayed((Runnable)new Runnable()
    {
      @Override
      public final void run()
      {
        View first = WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_xz1);
        if (first.isFocused())
        {
          first.getOnFocusChangeListener().onFocusChange(first, true);
        }
        ((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_xz1)).requestFocus();
      }
    }, 200L);
  }
  
  /**
   * Acts on whichever view holds focus: the rules button reopens the rules screen and replays the
   * home voice, the choice slots map to an index, and any other view is ignored.
   */
  private final void handleSelect()
  {
    Window window = getWindow();
    View decorView = window.getDecorView();
    View focusView = decorView.findFocus();
    if (focusView.getId() == R.id.guize_pic)
    {
      // Setting guizeShown routes the next OK press to the branch that leaves the rules screen and
      // sets canAnswer again.
      this.guizeShown = true;
      ImageLoader.loadGif((ImageView)findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
      playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
      return;
    }
    int id = focusView.getId();
    int index;
    if (id == R.id.wpddw2_3_xz1) {
      index = 0;
    } else if (id == R.id.wpddw2_3_xz2) {
      index = 1;
    } else if (id == R.id.wpddw2_3_xz3) {
      index = 2;
    } else if (id == R.id.wpddw2_3_xz4) {
      index = 3;
    } else {
      return;
    }
    checkAnswer(index);
  }
  
  /**
   * Plays the correct voice and shows the success overlay for one second, then either ends the
   * game or moves to the next step.
   */
  private final void onCorrect()
  {
    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
    ImageLoader.loadGif((ImageView)findCachedView(R.id.wpddw2_3_succ), ServerConfig.wpddwSuccessFocusImageUrl);
    new Handler().postDelayed((Runnable)new Runnable()
    {
      @Override
      public final void run()
      {
        ((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_succ)).setImageBitmap(null);
        // Only the first three shuffled questions are played; on the last one the timer stops, the
        // score is submitted and shown on the result screen, and over makes the next OK press
        // close the activity.
        if (WPDDW6_7Activity.getStep(WPDDW6_7Activity.this) == 3)
        {
          CountDownTimer countDownTimer = WPDDW6_7Activity.getTimer(WPDDW6_7Activity.this);
          if (countDownTimer != null) {
            countDownTimer.cancel();
          }
          WPDDW6_7Activity.setOver(WPDDW6_7Activity.this, true);
          WPDDW6_7Activity.this.submitGameResult(WPDDW6_7Activity.getScore(WPDDW6_7Activity.this));
          ImageView guizeView = (ImageView)WPDDW6_7Activity.this.findCachedView(R.id.guize);
          ImageLoader.loadGif(guizeView, WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getData().getHrefPrefix() + WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getData().getImagesFocus());
          TextView scoreView = (TextView)WPDDW6_7Activity.this.findCachedView(R.id.fenshu);
          scoreView.setText((CharSequence)String.valueOf(WPDDW6_7Activity.getScore(WPDDW6_7Activity.this)));
          WPDDW6_7Activity.this.playBackgroundMusic(WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getData().getHrefPrefix() + WPDDW6_7Activity.getGameBean(WPDDW6_7Activity.this).getData().getVoiceSuccess());
          return;
        }
        // canAnswer is set again before the step advances so the next question accepts answers.
        WPDDW6_7Activity.setCanAnswer(WPDDW6_7Activity.this, true);
        WPDDW6_7Activity.setStep(WPDDW6_7Activity.this, WPDDW6_7Activity.getStep(WPDDW6_7Activity.this) + 1);
        WPDDW6_7Activity.refreshQuestion(WPDDW6_7Activity.this);
      }
    }, 1000L);
  }
  
  /**
   * Each wrong answer costs 5 points while the score is above 60, so 100 drops to 95, and 65 drops
   * to 60, where it stays.
   */
  private final void onWrong()
  {
    if (score > 60) {
      score -= 5;
    }
    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
    ImageLoader.loadGif((ImageView)findCachedView(R.id.wpddw2_3_succ), ServerConfig.wpddwErrorFocusImageUrl);
    new Handler().postDelayed((Runnable)new Runnable()
    {
      @Override
      public final void run()
      {
        ((ImageView)WPDDW6_7Activity.this.findCachedView(R.id.wpddw2_3_succ)).setImageBitmap(null);
        // The step and choiceOrder are left unchanged, so the same question stays up in the same
        // order for another try.
        WPDDW6_7Activity.setCanAnswer(WPDDW6_7Activity.this, true);
      }
    }, 1000L);
  }
  
  /**
   * Looks up each id once and caches it; a null result is cached too but reads back as null, so
   * that id is looked up again on the next call.
   */
  public View findCachedView(int viewId)
  {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View)viewCache.get(Integer.valueOf(viewId));
    if (view == null)
    {
      view = findViewById(viewId);
      viewCache.put(Integer.valueOf(viewId), view);
    }
    return view;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout is set before loadGame so the callbacks' findCachedView calls resolve to views in
    // this layout.
    setContentView(R.layout.act_wpddw6_7);
    random = ThreadLocalRandom.current();
    loadGame();
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 23 is the D-pad center (OK) key
    if (keyCode == 23)
    {
      // States are checked in order: finished, restarting, rules screen, then answering; every
      // branch still passes the key on to super.
      if (over)
      {
        finish();
      }
      else if (restarting)
      {
        // Restarting starts over from step 1 and reloads the data, which reshuffles the questions.
        this.restarting = false;
        this.guizeShown = true;
        this.firstPlay = true;
        this.step = 1;
        loadGame();
      }
      else if (guizeShown)
      {
        // Until the game data has arrived, OK on the rules screen does nothing here.
        if (gameBean == null)
        {
          return super.onKeyDown(keyCode, event);
        }
        ((ImageView)findCachedView(R.id.wpddw2_3_xz1)).requestFocus();
        if (firstPlay)
        {
          totalAnswer = 0;
          resetTimer();
          this.firstPlay = false;
        }
        canAnswer = true;
        this.guizeShown = false;
        ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
        // Stopping the player here, with guizeShown already false, also keeps the delayed home
        // voice from loadGame from starting.
        mediaPlayer.stop();
      }
      else
      {
        ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
        // canAnswer is cleared before handleSelect, so repeated presses are dropped until a
        // feedback runnable or the rules screen sets it again.
        if (canAnswer)
        {
          canAnswer = false;
          handleSelect();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
