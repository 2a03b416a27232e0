/*
 * Runs a five-step picture-ordering round driven by the D-pad OK key. loadGame fetches a GameBean
 * for the id in the intent bundle, shuffles its image list and a separate button-index list, and
 * binds five picture views and five selectable buttons. showImages draws the row with the current
 * step's picture marked. onKeyDown sends each OK press through guide dismissal, handleSelection
 * and checkAnswer. checkAnswer either advances step through onCorrectAnswer, ending at step 5, or
 * lowers score through onWrongAnswer. canInput is cleared on each evaluated press and set again by
 * the delayed feedback runnables or when the guide is dismissed.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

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

public final class SDBB4_5Activity
  extends BaseGameActivity
{
  /**
   * Id-to-view memo, created lazily and filled by findCachedView.
   */
  private HashMap viewCache;
  private GameBean gameBean;
  /**
   * The five picture views in layout order; showImages puts imagesList[i] into imageViews[i].
   */
  private ArrayList<ImageView> imageViews;
  /**
   * A shuffled permutation of 0..4: button k shows, and answers for, imagesList[imageIndices[k]].
   */
  private ArrayList<Integer> imageIndices;
  /**
   * True while the guide overlay is up; an OK press in this state dismisses the guide instead of
   * answering.
   */
  private boolean inGuide = true;
  /**
   * Cancelled when the last step is answered correctly.
   */
  private CountDownTimer timer;
  /**
   * Checked right after gameOver in onKeyDown; when true, the next OK press reloads the game from
   * scratch.
   */
  private boolean retryPending;
  /**
   * True until the guide is dismissed once after a load; it gates the reset of the timer and
   * totalAnswer.
   */
  private boolean introPending = true;
  /**
   * Starts at 100, is lowered by onWrongAnswer to no less than 60, and is submitted when the round
   * ends.
   */
  private int score = 100;
  /**
   * Set once step 5 is answered correctly; the next OK press then finishes the activity.
   */
  private boolean gameOver;
  /**
   * Blocks evaluation of OK presses while answer feedback is on screen.
   */
  private boolean canInput = true;
  private ThreadLocalRandom random;
  /**
   * 1-based number of the picture to find next, running from 1 to 5.
   */
  private int step = 1;
  private int level = 1;
  
  /**
   * Counts the attempt in the inherited totalAnswer, then resolves the button index through
   * imageIndices into the shuffled image list. It compares that image's seq with the seq of
   * imagesList[step - 1], the picture showImages marks. Example: with imageIndices [3, 0, 4, 1, 2]
   * and step 2, the expected image is imagesList[1]. The fourth button (index 3) maps to that same
   * element. The first button (index 0) maps to imagesList[3] instead.
   */
  private final void checkAnswer(int index)
  {
    this.totalAnswer += 1;
    GameBean bean = this.gameBean;
    if (bean == null) {
      e.b("gameBean");
    }
    GameBean.GameData data = bean.getData();
    e.a(data, "gameBean.data");
    List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
    ArrayList<Integer> indices = this.imageIndices;
    if (indices == null) {
      e.b("list");
    }
    // index comes from handleSelection and lies in 0..4, the range of this five-entry list.
    Integer position = indices.get(index);
    e.a(position, "list[i]");
    GameBean.GameData.GameImage chosen = imagesList.get(position.intValue());
    e.a(chosen, "gameBean.data.imagesList[list[i]]");
    Object seq = chosen.getSeq();
    GameBean stepBean = this.gameBean;
    if (stepBean == null) {
      e.b("gameBean");
    }
    GameBean.GameData stepData = stepBean.getData();
    e.a(stepData, "gameBean.data");
    // step is 1-based, so step - 1 picks the image whose turn it is. imagesList was shuffled in
    // place while loading, so the required order is the shuffled order, not the server's order.
    GameBean.GameData.GameImage expected = stepData.getImagesList().get(this.step - 1);
    e.a(expected, "gameBean.data.imagesList[setp - 1]");
    // The outcome depends on the two seq values passed to e.a, not on the list positions
    // themselves.
    if (e.a(seq, (Object)expected.getSeq())) {
      onCorrectAnswer();
    } else {
      onWrongAnswer();
    }
  }
  
  /**
   * Reads the game id from the intent's "bundle" extra, using 0 when that bundle is absent, and
   * requests the game data. A null body, a non-200 code and a failed request each show a toast and
   * finish the activity, so the screen does not stay open after a failed load.
   */
  private final void loadGame()
  {
    Bundle bundleExtra = getIntent().getBundleExtra("bundle");
    int id;
    if (bundleExtra != null) {
      id = bundleExtra.getInt("id");
    } else {
      id = 0;
    }
    // The request is tagged with this activity, and the converter is given GameBean.class as the
    // type for the response body.
    OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
        .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context)this, GameBean.class)
    {
      @Override
      public void onSuccess(Response<GameBean> response)
      {
        GameBean body = null;
        // A null response or a null body skips setup and reaches the else branch, which reports
        // server error 1.
        if ((response != null ? response.body() : null) != null)
        {
          SDBB4_5Activity activity = SDBB4_5Activity.this;
          if (response != null) {
            body = response.body();
          }
          e.a(body, "response?.body()");
          activity.gameBean = body;
          // Only code 200 sets up the round; any other code shows the server's message and falls
          // through to finish().
          if (activity.gameBean.getCode() == 200)
          {
            // imageIndices starts as 0..4 and is shuffled below, which separates the order of the
            // buttons from the order of the pictures.
            activity.imageIndices = CollectionsKt.arrayListOf(new Integer[] { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4) });
            ImageView[] pictureViews = new ImageView[5];
            ImageView picture = (ImageView)activity.findCachedView(R.id.sdbb2_3_pic1);
            e.a(picture, "sdbb2_3_pic1");
            pictureViews[0] = picture;
            picture = (ImageView)activity.findCachedView(R.id.sdbb2_3_pic2);
            e.a(picture, "sdbb2_3_pic2");
            pictureViews[1] = picture;
            picture = (ImageView)activity.findCachedView(R.id.sdbb2_3_pic3);
            e.a(picture, "sdbb2_3_pic3");
            pictureViews[2] = picture;
            picture = (ImageView)activity.findCachedView(R.id.sdbb2_3_pic4);
            e.a(picture, "sdbb2_3_pic4");
            pictureViews[3] = picture;
            picture = (ImageView)activity.findCachedView(R.id.sdbb2_3_pic5);
            e.a(picture, "sdbb2_3_pic5");
            pictureViews[4] = picture;
            // Picture views are kept in layout order so that index i here matches index i in
            // imagesList.
            activity.imageViews = CollectionsKt.arrayListOf(pictureViews);
            // Both shuffles run before any image is bound. Shuffling imagesList in place changes
            // which image each step expects, because checkAnswer and showImages index it directly.
            // Shuffling imageIndices on its own randomizes which button carries each image.
            Collections.shuffle((List)activity.imageIndices);
            GameBean.GameData data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
            e.a(imagesList, "gameBean.data.imagesList");
            Collections.shuffle(imagesList);
            // The guide overlay comes from data.images and stays up until the first OK press
            // clears it in onKeyDown.
            ImageView view = (ImageView)activity.findCachedView(R.id.guize);
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            String prefix = data.getHrefPrefix();
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            ImageLoader.loadImage(view, prefix + data.getImages());
            view = (ImageView)activity.findCachedView(R.id.bj);
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            prefix = data.getHrefPrefix();
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            ImageLoader.loadImage(view, prefix + data.getBgImages());
            view = (ImageView)activity.findCachedView(R.id.age);
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            prefix = data.getHrefPrefix();
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            ImageLoader.loadImage(view, prefix + data.getLogo());
            // The rule button uses fixed ServerConfig URLs rather than the game's href prefix,
            // both here and in its focus listener.
            ImageLoader.loadImage((ImageView)activity.findCachedView(R.id.guize_pic), ServerConfig.sdbbRuleImageUrl);
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            prefix = data.getHrefPrefix();
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            // voice starts at once; the delayed runnable below plays voiceHome only if the player
            // is still in the guide after 1500 ms.
            activity.playBackgroundMusic(prefix + data.getVoice());
            new Handler().postDelayed((Runnable)new Runnable()
            {
              @Override
              public final void run()
              {
                // If the guide was dismissed within the delay, inGuide is false and the home voice
                // is skipped.
                if (!SDBB4_5Activity.this.inGuide) {
                  return;
                }
                SDBB4_5Activity activity = SDBB4_5Activity.this;
                GameBean.GameData data = activity.gameBean.getData();
                e.a(data, "gameBean.data");
                String prefix = data.getHrefPrefix();
                data = activity.gameBean.getData();
                e.a(data, "gameBean.data");
                activity.playBackgroundMusic(prefix + data.getVoiceHome());
              }
            }, 1500L);
            view = (ImageView)activity.findCachedView(R.id.guize_pic);
            e.a(view, "guize_pic");
            // Swaps the rule button between its focused and normal image as D-pad focus moves on
            // and off it.
            view.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View focusedView, boolean hasFocus)
              {
                ImageView target;
                String url;
                if (hasFocus)
                {
                  target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.guize_pic);
                  url = ServerConfig.sdbbRuleFocusImageUrl;
                }
                else
                {
                  target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.guize_pic);
                  url = ServerConfig.sdbbRuleImageUrl;
                }
                ImageLoader.loadImage(target, url);
              }
            });
            // Each button starts with the blurred variant of its assigned image, the same state
            // the focus listeners restore when focus leaves.
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz1);
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            prefix = data.getHrefPrefix();
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            imagesList = data.getImagesList();
            Integer position = activity.imageIndices.get(0);
            e.a(position, "list[0]");
            GameBean.GameData.GameImage image = imagesList.get(position.intValue());
            e.a(image, "gameBean.data.imagesList[list[0]]");
            ImageLoader.loadImage(view, prefix + image.getImageBlur());
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz2);
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            prefix = data.getHrefPrefix();
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            imagesList = data.getImagesList();
            position = activity.imageIndices.get(1);
            e.a(position, "list[1]");
            image = imagesList.get(position.intValue());
            e.a(image, "gameBean.data.imagesList[list[1]]");
            ImageLoader.loadImage(view, prefix + image.getImageBlur());
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz3);
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            prefix = data.getHrefPrefix();
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            imagesList = data.getImagesList();
            position = activity.imageIndices.get(2);
            e.a(position, "list[2]");
            image = imagesList.get(position.intValue());
            e.a(image, "gameBean.data.imagesList[list[2]]");
            ImageLoader.loadImage(view, prefix + image.getImageBlur());
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz4);
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            prefix = data.getHrefPrefix();
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            imagesList = data.getImagesList();
            position = activity.imageIndices.get(3);
            e.a(position, "list[3]");
            image = imagesList.get(position.intValue());
            e.a(image, "gameBean.data.imagesList[list[3]]");
            ImageLoader.loadImage(view, prefix + image.getImageBlur());
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz5);
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            prefix = data.getHrefPrefix();
            data = activity.gameBean.getData();
            e.a(data, "gameBean.data");
            imagesList = data.getImagesList();
            position = activity.imageIndices.get(4);
            e.a(position, "list[4]");
            image = imagesList.get(position.intValue());
            e.a(image, "gameBean.data.imagesList[list[4]]");
            ImageLoader.loadImage(view, prefix + image.getImageBlur());
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz1);
            e.a(view, "sdbb2_3_xz1");
            // All five button listeners follow one pattern. Gaining focus shows imageFocus and
            // loads the finger animation into the matching _sz overlay view. Losing focus restores
            // imageBlur and clears that overlay. They read gameBean and imageIndices when focus
            // changes, not when they are registered.
            view.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View focusedView, boolean hasFocus)
              {
                if (hasFocus)
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz1);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(0);
                  e.a(position, "list[0]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[0]]");
                  ImageLoader.loadImage(target, prefix + image.getImageFocus());
                  // The finger GIF goes into its own overlay view, so the button keeps showing its
                  // focus variant underneath.
                  ImageLoader.loadImage((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz1_sz), ServerConfig.sdbbFingerGifUrl);
                }
                else
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz1);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(0);
                  e.a(position, "list[0]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[0]]");
                  ImageLoader.loadImage(target, prefix + image.getImageBlur());
                  ((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz1_sz)).setImageBitmap(null);
                }
              }
            });
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz2);
            e.a(view, "sdbb2_3_xz2");
            // Same pattern for the second button, which uses imageIndices[1] and the xz2_sz
            // overlay.
            view.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View focusedView, boolean hasFocus)
              {
                if (hasFocus)
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz2);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(1);
                  e.a(position, "list[1]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[1]]");
                  ImageLoader.loadImage(target, prefix + image.getImageFocus());
                  ImageLoader.loadImage((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz2_sz), ServerConfig.sdbbFingerGifUrl);
                }
                else
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz2);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(1);
                  e.a(position, "list[1]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[1]]");
                  ImageLoader.loadImage(target, prefix + image.getImageBlur());
                  ((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz2_sz)).setImageBitmap(null);
                }
              }
            });
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz3);
            e.a(view, "sdbb2_3_xz3");
            // Same pattern for the third button, which uses imageIndices[2].
            view.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View focusedView, boolean hasFocus)
              {
                if (hasFocus)
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz3);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(2);
                  e.a(position, "list[2]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[2]]");
                  ImageLoader.loadImage(target, prefix + image.getImageFocus());
                  ImageLoader.loadImage((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz3_sz), ServerConfig.sdbbFingerGifUrl);
                }
                else
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz3);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(2);
                  e.a(position, "list[2]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[2]]");
                  ImageLoader.loadImage(target, prefix + image.getImageBlur());
                  ((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz3_sz)).setImageBitmap(null);
                }
              }
            });
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz4);
            e.a(view, "sdbb2_3_xz4");
            // Same pattern for the fourth button, which uses imageIndices[3].
            view.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View focusedView, boolean hasFocus)
              {
                if (hasFocus)
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz4);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(3);
                  e.a(position, "list[3]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[3]]");
                  ImageLoader.loadImage(target, prefix + image.getImageFocus());
                  ImageLoader.loadImage((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz4_sz), ServerConfig.sdbbFingerGifUrl);
                }
                else
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz4);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(3);
                  e.a(position, "list[3]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[3]]");
                  ImageLoader.loadImage(target, prefix + image.getImageBlur());
                  ((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz4_sz)).setImageBitmap(null);
                }
              }
            });
            view = (ImageView)activity.findCachedView(R.id.sdbb2_3_xz5);
            e.a(view, "sdbb2_3_xz5");
            // Same pattern for the fifth button, which uses imageIndices[4].
            view.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener()
            {
              @Override
              public final void onFocusChange(View focusedView, boolean hasFocus)
              {
                if (hasFocus)
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz5);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(4);
                  e.a(position, "list[4]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[4]]");
                  ImageLoader.loadImage(target, prefix + image.getImageFocus());
                  ImageLoader.loadImage((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz5_sz), ServerConfig.sdbbFingerGifUrl);
                }
                else
                {
                  ImageView target = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz5);
                  GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  String prefix = data.getHrefPrefix();
                  data = SDBB4_5Activity.this.gameBean.getData();
                  e.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                  Integer position = SDBB4_5Activity.this.imageIndices.get(4);
                  e.a(position, "list[4]");
                  GameBean.GameData.GameImage image = imagesList.get(position.intValue());
                  e.a(image, "gameBean.data.imagesList[list[4]]");
                  ImageLoader.loadImage(target, prefix + image.getImageBlur());
                  ((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_xz5_sz)).setImageBitmap(null);
                }
              }
            });
            // Draws the picture row for the current step, which is 1 on first load and is reset to
            // 1 by onKeyDown before a reload.
            activity.showImages();
            return;
          }
          // Non-200 code: the server's message is shown, and execution continues to finish()
          // below.
          ToastUtils.showMessage(SDBB4_5Activity.this.gameBean.getMessage());
        }
        else
        {
          ToastUtils.showServerError(1);
        }
        // Reached in both the non-200 and the missing-body cases; the success path has already
        // returned.
        SDBB4_5Activity.this.finish();
      }
      
      @Override
      public void onError(Response<GameBean> response)
      {
        // A failed request reports error 2, which tells it apart from the missing-body case, and
        // then closes the activity.
        ToastUtils.showServerError(2);
        SDBB4_5Activity.this.finish();
      }
    });
  }
  
  /**
   * Repaints every picture view: the one at step - 1 gets imageShow and each other one gets image,
   * so one picture stands out as the target. Example: at step 3, imageViews[2] shows
   * imagesList[2].imageShow and the other four show their image field. It indexes imagesList by
   * view position, so imagesList needs at least as many entries as imageViews.
   */
  private final void showImages()
  {
    ArrayList<ImageView> views = this.imageViews;
    if (views == null) {
      e.b("ivList");
    }
    // j is the last valid index; an empty view list makes j negative and skips the loop.
    int j = views.size() - 1;
    if (j >= 0)
    {
      int i = 0;
      while (true)
      {
        ImageView view;
        StringBuilder builder;
        // step is 1-based while i is 0-based, hence the comparison with step - 1.
        if (this.step - 1 == i)
        {
          ArrayList<ImageView> stepViews = this.imageViews;
          if (stepViews == null) {
            e.b("ivList");
          }
          view = stepViews.get(i);
          builder = new StringBuilder();
          GameBean bean = this.gameBean;
          if (bean == null) {
            e.b("gameBean");
          }
          GameBean.GameData data = bean.getData();
          e.a(data, "gameBean.data");
          builder.append(data.getHrefPrefix());
          bean = this.gameBean;
          if (bean == null) {
            e.b("gameBean");
          }
          data = bean.getData();
          e.a(data, "gameBean.data");
          GameBean.GameData.GameImage image = data.getImagesList().get(i);
          e.a(image, "gameBean.data.imagesList[i]");
          builder.append(image.getImageShow());
        }
        else
        {
          ArrayList<ImageView> stepViews = this.imageViews;
          if (stepViews == null) {
            e.b("ivList");
          }
          view = stepViews.get(i);
          builder = new StringBuilder();
          GameBean bean = this.gameBean;
          if (bean == null) {
            e.b("gameBean");
          }
          GameBean.GameData data = bean.getData();
          e.a(data, "gameBean.data");
          builder.append(data.getHrefPrefix());
          bean = this.gameBean;
          if (bean == null) {
            e.b("gameBean");
          }
          data = bean.getData();
          e.a(data, "gameBean.data");
          GameBean.GameData.GameImage image = data.getImagesList().get(i);
          e.a(image, "gameBean.data.imagesList[i]");
          builder.append(image.getImage());
        }
        ImageLoader.loadImage(view, builder.toString());
        // The exit test comes after the load, so the view at the last index j is still drawn.
        if (i == j) {
          break;
        }
        i += 1;
      }
    }
  }
  
  /**
   * Acts on whichever view holds D-pad focus when OK is pressed. The rule button reopens the
   * guide. The five buttons map to indices 0..4 for checkAnswer. Any other focused view returns
   * without checking an answer. It is called from onKeyDown after canInput has been cleared.
   */
  private final void handleSelection()
  {
    Window window = getWindow();
    e.a(window, "window");
    View decorView = window.getDecorView();
    e.a(decorView, "window.decorView");
    // The focus is searched from the decor view, so the lookup covers the whole window.
    View focusView = decorView.findFocus();
    e.a(focusView, "focusView");
    // Reopening the guide sets inGuide, so the next OK press takes the guide-dismiss branch of
    // onKeyDown, which sets canInput again.
    if (focusView.getId() == R.id.guize_pic)
    {
      this.inGuide = true;
      ImageView guide = (ImageView)findCachedView(R.id.guize);
      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if (bean == null) {
        e.b("gameBean");
      }
      GameBean.GameData data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if (bean == null) {
        e.b("gameBean");
      }
      data = bean.getData();
      e.a(data, "gameBean.data");
      ImageLoader.loadImage(guide, builder.append(data.getImages()).toString());
      builder = new StringBuilder();
      bean = this.gameBean;
      if (bean == null) {
        e.b("gameBean");
      }
      data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if (bean == null) {
        e.b("gameBean");
      }
      data = bean.getData();
      e.a(data, "gameBean.data");
      playBackgroundMusic(builder.append(data.getVoiceHome()).toString());
      return;
    }
    int i;
    // Buttons xz1 to xz5 map to indices 0 to 4. The second button calls checkAnswer(1) directly,
    // with the same effect as the shared call at the end.
    if (focusView.getId() == R.id.sdbb2_3_xz1)
    {
      i = 0;
    }
    else if (focusView.getId() == R.id.sdbb2_3_xz2)
    {
      checkAnswer(1);
      return;
    }
    else if (focusView.getId() == R.id.sdbb2_3_xz3)
    {
      i = 2;
    }
    else if (focusView.getId() == R.id.sdbb2_3_xz4)
    {
      i = 3;
    }
    else
    {
      // Focus on any other view returns here, so no attempt is counted in totalAnswer.
      if (focusView.getId() != R.id.sdbb2_3_xz5) {
        return;
      }
      i = 4;
    }
    checkAnswer(i);
  }
  
  /**
   * Plays voiceCorrect and shows the success overlay, then clears the overlay one second later and
   * either ends or advances the round. At step 5 the timer is cancelled, gameOver is set, score is
   * submitted and shown in fenshu, and canInput stays false. Below step 5, input is unlocked, step
   * is incremented and showImages marks the next picture.
   */
  private final void onCorrectAnswer()
  {
    StringBuilder builder = new StringBuilder();
    GameBean bean = this.gameBean;
    if (bean == null) {
      e.b("gameBean");
    }
    GameBean.GameData data = bean.getData();
    e.a(data, "gameBean.data");
    builder = builder.append(data.getHrefPrefix());
    bean = this.gameBean;
    if (bean == null) {
      e.b("gameBean");
    }
    data = bean.getData();
    e.a(data, "gameBean.data");
    playBackgroundMusic(builder.append(data.getVoiceCorrect()).toString());
    ImageLoader.loadImage((ImageView)findCachedView(R.id.sdbb2_3_succ), ServerConfig.sdbbSuccessFocusImageUrl);
    // The 1000 ms delay keeps the feedback visible; presses in the meantime are ignored because
    // canInput was cleared before handleSelection ran.
    new Handler().postDelayed((Runnable)new Runnable()
    {
      @Override
      public final void run()
      {
        ((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_succ)).setImageBitmap(null);
        // With five pictures, step 5 is the last one; correct answers at steps 1 to 4 take the
        // else branch.
        if (SDBB4_5Activity.this.step == 5)
        {
          CountDownTimer countDownTimer = SDBB4_5Activity.this.timer;
          if (countDownTimer != null) {
            countDownTimer.cancel();
          }
          SDBB4_5Activity.this.gameOver = true;
          SDBB4_5Activity activity = SDBB4_5Activity.this;
          // score here is 100 minus 5 for each wrong answer, but no lower than 60.
          activity.submitGameResult(activity.score);
          ImageView guide = (ImageView)SDBB4_5Activity.this.findCachedView(R.id.guize);
          GameBean.GameData data = SDBB4_5Activity.this.gameBean.getData();
          e.a(data, "gameBean.data");
          String prefix = data.getHrefPrefix();
          data = SDBB4_5Activity.this.gameBean.getData();
          e.a(data, "gameBean.data");
          // The guide view is reused to show imagesFocus as the end screen.
          ImageLoader.loadImage(guide, prefix + data.getImagesFocus());
          TextView scoreView = (TextView)SDBB4_5Activity.this.findCachedView(R.id.fenshu);
          e.a(scoreView, "fenshu");
          scoreView.setText((CharSequence)String.valueOf(SDBB4_5Activity.this.score));
          SDBB4_5Activity successActivity = SDBB4_5Activity.this;
          data = SDBB4_5Activity.this.gameBean.getData();
          e.a(data, "gameBean.data");
          prefix = data.getHrefPrefix();
          data = SDBB4_5Activity.this.gameBean.getData();
          e.a(data, "gameBean.data");
          successActivity.playBackgroundMusic(prefix + data.getVoiceSuccess());
        }
        else
        {
          // The buttons keep their shuffled images; only the marked picture in the row moves to
          // the next step.
          SDBB4_5Activity.this.canInput = true;
          SDBB4_5Activity activity = SDBB4_5Activity.this;
          activity.step = activity.step + 1;
          SDBB4_5Activity.this.showImages();
        }
      }
    }, 1000L);
  }
  
  /**
   * Deducts 5 points per wrong answer while score is above 60, so score cannot drop below 60:
   * starting from 100, eight wrong answers reach 60 and later ones cost nothing. step does not
   * change, so the same target stays marked for another try.
   */
  private final void onWrongAnswer()
  {
    int i = score;
    // Example: 65 becomes 60; at 60 the test fails and the score stays where it is.
    if (i > 60) {
      score = (i - 5);
    }
    StringBuilder builder = new StringBuilder();
    GameBean bean = this.gameBean;
    if (bean == null) {
      e.b("gameBean");
    }
    GameBean.GameData data = bean.getData();
    e.a(data, "gameBean.data");
    builder = builder.append(data.getHrefPrefix());
    bean = this.gameBean;
    if (bean == null) {
      e.b("gameBean");
    }
    data = bean.getData();
    e.a(data, "gameBean.data");
    playBackgroundMusic(builder.append(data.getVoiceError()).toString());
    ImageLoader.loadImage((ImageView)findCachedView(R.id.sdbb2_3_succ), ServerConfig.sdbbErrorFocusImageUrl);
    // After one second the error overlay is cleared and input is unlocked for another try on the
    // same step.
    new Handler().postDelayed((Runnable)new Runnable()
    {
      @Override
      public final void run()
      {
        ((ImageView)SDBB4_5Activity.this.findCachedView(R.id.sdbb2_3_succ)).setImageBitmap(null);
        SDBB4_5Activity.this.canInput = true;
      }
    }, 1000L);
  }
  
  /**
   * Lazily creates the id-to-view map and memoizes findViewById results. A lookup that returns
   * null is stored as well, but get then yields null again, so a missing id is looked up anew on
   * every call.
   */
  public View findCachedView(int id)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View)this.viewCache.get(Integer.valueOf(id));
    if (view == null)
    {
      view = findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout must be in place before loadGame, whose callbacks find views through
    // findCachedView.
    setContentView(R.layout.act_sdbb4_5);
    this.random = ThreadLocalRandom.current();
    loadGame();
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    e.b(event, "event");
    // 23 is the D-pad center / OK key
    if (keyCode == 23)
    {
      // The OK press is handled in priority order. Game over closes the activity. A pending retry
      // reloads. An open guide is dismissed. Otherwise the focused view is evaluated.
      if (this.gameOver)
      {
        finish();
      }
      else if (this.retryPending)
      {
        // Returns the flags and step to their starting values and fetches the game again, which
        // reshuffles both lists and rebinds every view.
        this.retryPending = false;
        this.inGuide = true;
        this.introPending = true;
        this.step = 1;
        loadGame();
      }
      else if (this.inGuide)
      {
        ((ImageView)findCachedView(R.id.sdbb2_3_xz1)).requestFocus();
        // Focus moves to the first button when the guide closes. The timer and totalAnswer are
        // reset only on the first dismissal after a load, because introPending is cleared here.
        // Reopening the guide through the rule button does not restart them.
        if (this.introPending)
        {
          this.totalAnswer = 0;
          resetTimer();
          this.introPending = false;
        }
        this.canInput = true;
        this.inGuide = false;
        ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
        // Stopping the inherited player silences the guide voice once play begins.
        this.mediaPlayer.stop();
      }
      else
      {
        ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
        // Covers a press that arrives after the guide is dismissed but before the response has set
        // gameBean.
        if (this.gameBean == null) return super.onKeyDown(keyCode, event);
        // canInput is cleared before evaluating, so repeated presses during the one-second
        // feedback are ignored until a feedback runnable sets it again.
        if (this.canInput)
        {
          this.canInput = false;
          handleSelection();
        }
      }
    }
    // The key is also passed to the superclass on every path, including after finish() has been
    // called.
    return super.onKeyDown(keyCode, event);
  }
}
