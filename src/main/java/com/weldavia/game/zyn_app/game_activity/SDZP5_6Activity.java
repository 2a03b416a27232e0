/*
 * Runs a six-step picture-matching game driven by a remote's OK key. loadGame fetches a GameBean
 * for the bundle id, shuffles the indices 0–5 into order and paints six choice slots, the rule
 * screen and the artwork. showPictures draws six blurred target pictures and highlights the one
 * for the current step. onKeyDown moves through the guizeShown, firstStart, canAnswer, replay and
 * gameOver flags; handleFocusedPick and checkAnswer turn the focused slot into a right or wrong
 * pick, which onCorrectAnswer or onWrongAnswer resolve. A 90-second CountDownTimer, started when
 * the rule screen is first dismissed, sets replay when it expires.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;
import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * totalAnswer, playBackgroundMusic, submitGameResult, uploadScore, resetTimer and mediaPlayer are
 * not declared here, so they come from BaseGameActivity.
 */
public final class SDZP5_6Activity extends BaseGameActivity {
	
	/**
	 * Only one countdown lives here: startCountdown cancels the old timer before replacing it, and
	 * both onDestroy and the final correct step cancel it.
	 */
	private 	CountDownTimer  timer;
	/**
	 * A 1-based step, so imagesList.get(step - 1) is the target picture; showPictures maps step
	 * 1..6 to pic1..pic6, and step 6 ends the game in onCorrectAnswer.
	 */
	private int step = 1; //current step, 1 to 6
	private int round = 1;
	/**
	 * While true, the OK key dismisses the rule image instead of answering; it starts true and is
	 * set again when the rule button is pressed.
	 */
	private boolean guizeShown = true; //flag if showing guize
	/**
	 * Assigned only in loadGame's success callback; every reader first does a null check through e
	 * before using it.
	 */
	private GameBean gameBean; //data descriptor
	/**
	 * Lets the first dismissal after each load or replay reset totalAnswer, call resetTimer and
	 * start the countdown, once only.
	 */
	private boolean firstStart = true; //flag for only do for once
	/**
	 * Cleared by onKeyDown just before handleFocusedPick. The 1000 ms runnables in onWrongAnswer
	 * and onCorrectAnswer restore it, so presses during feedback are ignored. On the last step it
	 * is not restored.
	 */
	private boolean canAnswer = true; //false while a correct/error picture is shown
	/**
	 * A shuffled permutation of 0..5: order.get(i) is the imagesList index shown in choice slot i
	 * (views sdzp5_6_xz1..xz6).
	 */
	private ArrayList<Integer> order; //random order
	/**
	 * Set by the countdown's onFinish; the next OK press then restarts the game instead of
	 * answering.
	 */
	private boolean replay; //set when the time runs out
	/**
	 * Set after step 6 is answered correctly; the next OK press then finishes the activity.
	 */
	private boolean gameOver; //when game end
	
	private ThreadLocalRandom random;
	/**
	 * Starts at 100 and drops 5 per wrong pick only while above 60. Eight wrong picks give 100 -
	 * 40 = 60, and further mistakes leave it at 60.
	 */
	private int score = 100;
	
	/**
	 * A static accessor with the activity as an explicit argument, used by loadGame's anonymous
	 * callbacks; it null-checks gameBean before returning it.
	 */
	public static final GameBean access$getGameBean$p(SDZP5_6Activity $this) {
		GameBean gameBean = $this.gameBean;
		if (gameBean == null)
			e.b("gameBean");
		return gameBean;
	}

	/**
	 * Compares the target's id with the id of the picture in slot i. Example: step 2 with order
	 * [3,1,0,5,2,4]; pressing slot 1 reads imagesList[order[1]] = imagesList[1], the same entry as
	 * the target imagesList[2 - 1], so the pick is correct.
	 */
	private final void checkAnswer(final int i, ImageView imageView, final ImageView errorView) {
		
		// Counts every pick, right or wrong; onKeyDown resets it to 0 on the first dismissal of
		// the rule screen.
		super.totalAnswer++;
		
		GameBean bean = this.gameBean;
	      if (bean == null) {
	         e.b("gameBean");
	      }

	      // Target for the current step; step is 1-based, hence the minus one.
	      GameImage image = (GameImage)bean.getData().getImagesList().get(this.step - 1);
	      e.a(image, "gameBean.data.imagesList.get(setp - 1)");
	      int value1 = image.getId();
	      
	      bean = this.gameBean;
	      if (bean == null) {
	         e.b("gameBean");
	      }
	      
	      List list = bean.getData().getImagesList();
	      ArrayList currentOrder = order;
	      if (currentOrder == null) {
	         e.b("list");
	      }

	      // The slot index is translated through the shuffled order to find which picture that
	      // slot shows.
	      image = (GameImage)list.get(((Number)currentOrder.get(i)).intValue());
	      e.a(image, "gameBean.data.imagesList.get(list.get(i))");
	      
	      int value2 = image.getId();
	      // Matching is by getId, so two list entries sharing an id would both be accepted for
	      // that step.
	      if (value1 == value2) {
	         bean = this.gameBean;
	         if (bean == null) {
	            e.b("gameBean");
	         }

	         StringBuilder builder = (new StringBuilder()).append(bean.getData().getHrefPrefix());
	         bean = this.gameBean;
	         if (bean == null) {
	            e.b("gameBean");
	         }

	         GameBean.GameData data = bean.getData();
	         e.a(data, "gameBean.data");
	         List imagesList = data.getImagesList();
	         ArrayList shownOrder = order;
	         if (shownOrder == null) {
	            e.b("list");
	         }

	         GameImage chosen = (GameImage)imagesList.get(((Number)shownOrder.get(i)).intValue());
	         e.a(chosen, "gameBean.data.imagesList.get(list.get(i))");
	         // The picked slot is repainted with the image's getImageShow picture. showPictures
	         // never touches the choice slots, so this stays until loadGame repaints them.
	         ImageLoader.loadImage(imageView, builder.append(chosen.getImageShow()).toString());
	         this.onCorrectAnswer();
	      } else {
	    	  onWrongAnswer(errorView);
	      }
	}

	/**
	 * Deducts score, shows ERROR_MARK_IMAGE in the slot's error view and plays voiceError; after
	 * 1000 ms it clears the mark and re-enables answering. step is unchanged, so the same target
	 * stays active.
	 */
	private final void onWrongAnswer(final ImageView imageView) {
		// The floor of 60 is kept by checking before subtracting: 65 becomes 60, and 60 stays 60.
		if(score > 60) score-=5;
		ImageLoader.loadMarkImage(imageView, ServerConfig.ERROR_MARK_IMAGE);

	    StringBuilder builder = new StringBuilder();
	    GameBean bean = this.gameBean;
	    if (bean == null) {
	         e.b("gameBean");
	    }

		GameBean.GameData prefixData = bean.getData();
		e.a(prefixData, "gameBean.data");
		builder = builder.append(prefixData.getHrefPrefix());
		bean = this.gameBean;
	     if (bean == null) {
	        e.b("gameBean");
	     }
	     
		GameBean.GameData voiceData = bean.getData();
		e.a(voiceData, "gameBean.data");
		String voiceUrl = builder.append(voiceData.getVoiceError()).toString();
		playBackgroundMusic(voiceUrl);
	    (new Handler()).postDelayed((Runnable)(new Runnable() {
	         @Override
	         public final void run() {
	            imageView.setImageBitmap((Bitmap)null);
	            access$setCanAnswer$p(SDZP5_6Activity.this, true);
	         }
	      }), 1000L);
	}

	/**
	 * Plays voiceCorrect, then after 1000 ms either ends the game (step 6) or advances to the next
	 * step.
	 */
	private final void onCorrectAnswer() {
		StringBuilder correctBuilder = new StringBuilder();
		GameBean correctBean = this.gameBean;
		if (correctBean == null) {
			e.b("gameBean");
		}

		e.a(correctBean.getData(), "gameBean.data");
		correctBuilder = correctBuilder.append(correctBean.getData().getHrefPrefix());
		correctBean = this.gameBean;
		if (correctBean == null) {
			e.b("gameBean");
		}

		e.a(correctBean.getData(), "gameBean.data");
		playBackgroundMusic(correctBuilder.append(correctBean.getData().getVoiceCorrect()).toString());

		(new Handler()).postDelayed((Runnable)(new Runnable() {
			@Override
			public final void run() {
				// Step 6 is the last target: cancelling the timer stops onFinish from setting
				// replay or uploading 0 after the result is submitted.
				if (step == 6) {
					if(timer != null) {
						timer.cancel();
					}
					// Set before submitting so that any OK press from now on finishes the
					// activity.
					gameOver = true;
					submitGameResult(score);

					ImageView imageView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.guize);
					StringBuilder builder = new StringBuilder();
					GameBean bean = SDZP5_6Activity.this.gameBean;
					if (bean == null) {
						e.b("gameBean");
					}

					e.a(bean.getData(), "gameBean.data");
					builder = builder.append(bean.getData().getHrefPrefix());
					bean = SDZP5_6Activity.this.gameBean;
					if (bean == null) {
						e.b("gameBean");
					}

					e.a(bean.getData(), "gameBean.data");
					// Shows the getImagesFocus picture in the rule view as the end screen.
					ImageLoader.loadImage(imageView, builder.append(bean.getData().getImagesFocus()).toString());

					TextView fenshuTv = (TextView) findCachedView(R.id.fenshu);
					e.a(fenshuTv, "fenshu");
					// Writes the final score, for example 85 after three wrong picks.
					fenshuTv.setText(String.valueOf(score));

					StringBuilder voiceBuilder = new StringBuilder();
					GameBean voiceBean = SDZP5_6Activity.this.gameBean;
					if (voiceBean == null) {
						e.b("gameBean");
					}


					e.a(voiceBean.getData(), "gameBean.data");
					voiceBuilder = voiceBuilder.append(voiceBean.getData().getHrefPrefix());
					voiceBean = SDZP5_6Activity.this.gameBean;
					if (voiceBean == null) {
						e.b("gameBean");
					}


					e.a(voiceBean.getData(), "gameBean.data");
					String url = voiceBuilder.append(voiceBean.getData().getVoiceSuccess()).toString();
					playBackgroundMusic(url);

				} else {
					// canAnswer is restored before step advances. refreshPictures then moves the
					// highlight and the current mark to the next picture.
					canAnswer = true;
					step++;
					refreshPictures(SDZP5_6Activity.this);
				}
			}
		}), 1000L);
	}

	/**
	 * Static setters and getters, each taking the activity as its first argument, so the anonymous
	 * classes below can reach the private fields.
	 */
	public static final void access$setStep$p(SDZP5_6Activity $this, int value) {
		$this.step = value;
	}

	public static final void access$setGameBean$p(SDZP5_6Activity $this, GameBean value) {
		$this.gameBean = value;
	}

	public static final void access$setOrder$p(SDZP5_6Activity $this, ArrayList value) {
		$this.order = value;
	}

	public static final void access$setReplay$p(SDZP5_6Activity $this, boolean value) {
		$this.replay = value;
	}

	/**
	 * Returns order after a null check; loadGame relies on it after setting order through
	 * access$setOrder$p.
	 */
	public static final ArrayList access$getOrder$p(SDZP5_6Activity $this) {
		ArrayList currentOrder = $this.order;
		if (currentOrder == null) {
			e.b("list");
		}

		return currentOrder;
	}

	public static final void access$setGameOver$p(SDZP5_6Activity $this, boolean value) {
		$this.gameOver = value;
	}

	/**
	 * Static route to showPictures, called once the board is loaded and after each correct
	 * non-final step.
	 */
	public static final void refreshPictures(SDZP5_6Activity $this) {
		$this.showPictures();
	}

	public static final void access$setCanAnswer$p(SDZP5_6Activity $this, boolean value) {
		$this.canAnswer = value;
	}

	public static final boolean access$isGuizeShown$p(SDZP5_6Activity $this) {
		return $this.guizeShown;
	}

	public static final int access$getStep$p(SDZP5_6Activity $this) {
		return $this.step;
	}

	public static final CountDownTimer access$getTimer$p(SDZP5_6Activity $this) {
		return $this.timer;
	}

	public static final int access$getScore$p(SDZP5_6Activity $this) {
		return $this.score;
	}


	/**
	 * Resets the label to "90" and replaces any running timer with a 90000 ms countdown that ticks
	 * every 1000 ms. When the time runs out it reports 0, plays voiceFail and shows imagesCurrent
	 * in the rule view.
	 */
	private final void startCountdown() {
		 TextView time = (TextView)SDZP5_6Activity.this.findCachedView(R.id.zbt5_6_time_tv);
	      e.a(time, "zbt5_6_time_tv");
	      time.setText((CharSequence)"90");
	      if(timer != null) {
	    	  timer.cancel();
	      }
	      timer = (new CountDownTimer(90000L, 1000L) {
	         @Override
	         public void onFinish() {
	            // Set first so the next OK press takes the restart branch in onKeyDown; guizeShown
	            // is not touched here.
	            replay = true;
	            // A timeout reports 0 through uploadScore, while a win reports score through
	            // submitGameResult.
	            uploadScore(0);

	            StringBuilder builder = new StringBuilder();
	            GameBean bean = SDZP5_6Activity.this.gameBean;
	            if (bean == null) {
	               e.b("gameBean");
	            }

	            e.a(bean.getData(), "gameBean.data");
	            String prefix = bean.getData().getHrefPrefix();
	            bean = SDZP5_6Activity.this.gameBean;
	            if (bean == null) {
	               e.b("gameBean");
	            }

	            e.a(bean.getData(), "gameBean.data");
	            builder = builder.append(prefix).append(bean.getData().getVoiceFail());
	            SDZP5_6Activity.this.playBackgroundMusic(builder.toString());
	            ImageView ruleView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.guize);
	            builder = new StringBuilder();
	            bean = SDZP5_6Activity.this.gameBean;
	            if (bean == null) {
	               e.b("gameBean");
	            }

	            e.a(bean.getData(), "gameBean.data");
	            prefix = bean.getData().getHrefPrefix();
	            bean = SDZP5_6Activity.this.gameBean;
	            if (bean == null) {
	               e.b("gameBean");
	            }

	            e.a(bean.getData(), "gameBean.data");
	            String url = builder.append(prefix).append(bean.getData().getImagesCurrent()).toString();
	            ImageLoader.loadImage(ruleView, url);
	         }

	         @Override
	         public void onTick(long millisUntilFinished) {
	            TextView timeView = (TextView)SDZP5_6Activity.this.findCachedView(R.id.zbt5_6_time_tv);
	            e.a(timeView, "zbt5_6_time_tv");
	            // Integer division truncates: 45500 ms left shows "45", and the last tick can show
	            // "0" or "1" before onFinish.
	            timeView.setText((CharSequence)String.valueOf(millisUntilFinished / (long)1000));
	         }
	      }).start();
	}

	

	/**
	 * Reads "id" from the "bundle" extra, or uses 0 when the extra is missing, and GETs
	 * GAME_INFO_URL with it. Code 200 builds the board; any other result toasts and finishes.
	 * onKeyDown calls this again on replay, which re-shuffles, repaints and re-registers every
	 * listener.
	 */
	private final void loadGame() {
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
	    int id = 0;
	    if(bundle != null ) {
	    	id = bundle.getInt("id");
	    }

	    OkGo.<GameBean>get(ServerConfig.GAME_INFO_URL).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
	         @Override
	         public void onSuccess(Response<GameBean> response) {
	            // A missing response or body falls to showServerError(1) and then finish().
	            if(response != null && response.body() != null) {
	               SDZP5_6Activity activity = SDZP5_6Activity.this;
	               GameBean body = response != null?response.body():null;
	               e.a(body, "response?.body()");
	               access$setGameBean$p(activity, body);
	               // Only code 200 builds the game; other codes show the server's message and then
	               // finish.
	               if(access$getGameBean$p(SDZP5_6Activity.this).getCode() == 200) {
	            	   // A new 0..5 permutation on each load, so slot positions change between
	            	   // plays while targets keep list order.
	            	   access$setOrder$p(SDZP5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5)}));
	            	   Collections.shuffle((List)access$getOrder$p(SDZP5_6Activity.this));
	
	                  StringBuilder builder = new StringBuilder();
	                  GameBean bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  builder = builder.append(bean.getData().getHrefPrefix());
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  String url = builder.append(bean.getData().getImages()).toString();
	                  // The rule image covers the board at first, matching guizeShown starting
	                  // true.
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.guize), url);
	                  builder = new StringBuilder();
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  builder = builder.append(bean.getData().getHrefPrefix());
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  url = builder.append(bean.getData().getBgImages()).toString();
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.bj), url);
	                  // Static button and timer artwork comes from ServerConfig constants, not
	                  // from the game data.
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.RULE_BUTTON_IMAGE);
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.zbt5_6_time_iv), ServerConfig.TIMER_ICON_IMAGE);
	                  // The frame is drawn on slot 1 up front because the first dismissal moves
	                  // focus to sdzp5_6_xz1.
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz1_k), ServerConfig.CHOICE_FRAME_IMAGE);
	                  builder = new StringBuilder();
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  builder = builder.append(bean.getData().getHrefPrefix());
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  url = builder.append(bean.getData().getLogo()).toString();
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.age), url);
	                  builder = new StringBuilder();
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  builder = builder.append(bean.getData().getHrefPrefix());
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  List imagesList = bean.getData().getImagesList();
	                  ArrayList shuffled = access$getOrder$p(SDZP5_6Activity.this);
	                  // Slot 0 shows imagesList[order[0]].getImage(); the five blocks below repeat
	                  // this for slots 1..5 with order.get(1)..order.get(5).
	                  GameImage image = (GameImage)imagesList.get(((Number)shuffled.get(0)).intValue());
	                  e.a(image, "gameBean.data.imagesList.get(list.get(0))");
	                  url = builder.append(image.getImage()).toString();
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz1), url);
	                  builder = new StringBuilder();
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  builder = builder.append(bean.getData().getHrefPrefix());
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  imagesList = bean.getData().getImagesList();
	                  shuffled = access$getOrder$p(SDZP5_6Activity.this);
	                  image = (GameImage)imagesList.get(((Number)shuffled.get(1)).intValue());
	                  e.a(image, "gameBean.data.imagesList.get(list.get(1))");
	                  url = builder.append(image.getImage()).toString();
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz2), url);
	                  builder = new StringBuilder();
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  builder = builder.append(bean.getData().getHrefPrefix());
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  imagesList = bean.getData().getImagesList();
	                  shuffled = access$getOrder$p(SDZP5_6Activity.this);
	                  image = (GameImage)imagesList.get(((Number)shuffled.get(2)).intValue());
	                  e.a(image, "gameBean.data.imagesList.get(list.get(2))");
	                  url = builder.append(image.getImage()).toString();
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz3), url);
	                  builder = new StringBuilder();
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  builder = builder.append(bean.getData().getHrefPrefix());
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  imagesList = bean.getData().getImagesList();
	                  shuffled = access$getOrder$p(SDZP5_6Activity.this);
	                  image = (GameImage)imagesList.get(((Number)shuffled.get(3)).intValue());
	                  e.a(image, "gameBean.data.imagesList.get(list.get(3))");
	                  url = builder.append(image.getImage()).toString();
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz4), url);
	                  builder = new StringBuilder();
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  builder = builder.append(bean.getData().getHrefPrefix());
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  imagesList = bean.getData().getImagesList();
	                  shuffled = access$getOrder$p(SDZP5_6Activity.this);
	                  image = (GameImage)imagesList.get(((Number)shuffled.get(4)).intValue());
	                  e.a(image, "gameBean.data.imagesList.get(list.get(4))");
	                  url = builder.append(image.getImage()).toString();
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz5), url);
	                  builder = new StringBuilder();
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  builder = builder.append(bean.getData().getHrefPrefix());
	                  bean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(bean.getData(), "gameBean.data");
	                  imagesList = bean.getData().getImagesList();
	                  shuffled = access$getOrder$p(SDZP5_6Activity.this);
	                  image = (GameImage)imagesList.get(((Number)shuffled.get(5)).intValue());
	                  e.a(image, "gameBean.data.imagesList.get(list.get(5))");
	                  url = builder.append(image.getImage()).toString();
	                  ImageLoader.loadImage((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz6), url);
	                  // Draws the target row for the current step (1 after a fresh start or
	                  // replay).
	                  SDZP5_6Activity.refreshPictures(SDZP5_6Activity.this);
	                  SDZP5_6Activity host = SDZP5_6Activity.this;
	                  StringBuilder voiceBuilder = new StringBuilder();
	                  GameBean voiceBean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(voiceBean.getData(), "gameBean.data");
	                  voiceBuilder = voiceBuilder.append(voiceBean.getData().getHrefPrefix());
	                  voiceBean = access$getGameBean$p(SDZP5_6Activity.this);
	                  e.a(voiceBean.getData(), "gameBean.data");
	                  String voiceUrl = voiceBuilder.append(voiceBean.getData().getVoice()).toString();
	                  // The intro voice plays at once; 1500 ms later voiceHome plays, but only if
	                  // the rule screen is still shown by then.
	                  host.playBackgroundMusic(voiceUrl);
	                  (new Handler()).postDelayed((Runnable)(new Runnable() {

	                     @Override
	                     public final void run() {
	                        // If the player has already dismissed the rule screen, the home voice
	                        // is skipped.
	                        if (access$isGuizeShown$p(SDZP5_6Activity.this)) {
	                           SDZP5_6Activity target = SDZP5_6Activity.this;
	                           StringBuilder homeBuilder = new StringBuilder();
	                           GameBean homeBean = access$getGameBean$p(SDZP5_6Activity.this);
	                           e.a(homeBean.getData(), "gameBean.data");
	                           homeBuilder = homeBuilder.append(homeBean.getData().getHrefPrefix());
	                           homeBean = access$getGameBean$p(SDZP5_6Activity.this);
	                           e.a(homeBean.getData(), "gameBean.data");
	                           GameData homeData = homeBean.getData();
	                           String voiceHome = homeData.getVoiceHome();
	                           target.playBackgroundMusic(homeBuilder.append(voiceHome).toString());
	                        }

	                     }
	                  }), 1500L);
	                  ImageView listenedView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.guize_pic);
	                  e.a(listenedView, "guize_pic");
	                  // The rule button swaps between its focused and normal artwork as focus
	                  // moves.
	                  listenedView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {

	                     @Override
	                     public final void onFocusChange(View view, boolean hasFocus) {
	                        if (hasFocus) {
	                           ImageView ruleView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.guize_pic);
	                           ImageLoader.loadImage(ruleView, ServerConfig.RULE_BUTTON_FOCUS_IMAGE);
	                        } else {
	                           ImageView ruleView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.guize_pic);
	                           ImageLoader.loadImage(ruleView, ServerConfig.RULE_BUTTON_IMAGE);
	                        }

	              
	                     }
	                  }));
	                  listenedView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz1);
	                  e.a(listenedView, "sdzp5_6_xz1");
	                  // Each choice slot loads CHOICE_FRAME_IMAGE into its matching _k view while
	                  // focused and clears it on blur, so only the focused slot shows a frame.
	                  listenedView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
	   
	                     @Override
	                     public final void onFocusChange(View view, boolean hasFocus) {
	                        if (hasFocus) {
	                           ImageView frameView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz1_k);
	                           ImageLoader.loadImage(frameView, ServerConfig.CHOICE_FRAME_IMAGE);
	                        } else {
	                           ((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz1_k)).setImageBitmap((Bitmap)null);
	                        }

	              
	                     }
	                  }));
	                  listenedView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz2);
	                  e.a(listenedView, "sdzp5_6_xz2");
	                  listenedView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
	              
	                     @Override
	                     public final void onFocusChange(View view, boolean hasFocus) {
	                        if (hasFocus) {
	                           ImageView frameView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz2_k);
	                           ImageLoader.loadImage(frameView, ServerConfig.CHOICE_FRAME_IMAGE);
	                        } else {
	                           ((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz2_k)).setImageBitmap((Bitmap)null);
	                        }

	              
	                     }
	                  }));
	                  listenedView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz3);
	                  e.a(listenedView, "sdzp5_6_xz3");
	                  listenedView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
	              
	                     @Override
	                     public final void onFocusChange(View view, boolean hasFocus) {
	                        if (hasFocus) {
	                           ImageView frameView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz3_k);
	                           ImageLoader.loadImage(frameView, ServerConfig.CHOICE_FRAME_IMAGE);
	                        } else {
	                           ((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz3_k)).setImageBitmap((Bitmap)null);
	                        }

	              
	                     }
	                  }));
	                  listenedView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz4);
	                  e.a(listenedView, "sdzp5_6_xz4");
	                  listenedView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
	                     @Override
	                     public final void onFocusChange(View view, boolean hasFocus) {
	                        if (hasFocus) {
	                           ImageView frameView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz4_k);
	                           ImageLoader.loadImage(frameView, ServerConfig.CHOICE_FRAME_IMAGE);
	                        } else {
	                           ((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz4_k)).setImageBitmap((Bitmap)null);
	                        }

	              
	                     }
	                  }));
	                  listenedView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz5);
	                  e.a(listenedView, "sdzp5_6_xz5");
	                  listenedView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
	                     @Override
	                     public final void onFocusChange(View view, boolean hasFocus) {
	                        if (hasFocus) {
	                           ImageView frameView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz5_k);
	                           ImageLoader.loadImage(frameView, ServerConfig.CHOICE_FRAME_IMAGE);
	                        } else {
	                           ((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz5_k)).setImageBitmap((Bitmap)null);
	                        }

	              
	                     }
	                  }));
	                  listenedView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz6);
	                  e.a(listenedView, "sdzp5_6_xz6");
	                  listenedView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
	              
	                     @Override
	                     public final void onFocusChange(View view, boolean hasFocus) {
	                        if (hasFocus) {
	                           ImageView frameView = (ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz6_k);
	                           ImageLoader.loadImage(frameView, ServerConfig.CHOICE_FRAME_IMAGE);
	                        } else {
	                           ((ImageView)SDZP5_6Activity.this.findCachedView(R.id.sdzp5_6_xz6_k)).setImageBitmap((Bitmap)null);
	                        }

	              
	                     }
	                  }));
	                  // Return skips the finish() below, which is reached only on failure.
	                  return;
	               }
				   // A non-200 code: the server's message is toasted and the activity finishes
				   // below.
				   ToastUtils.showMessage(access$getGameBean$p(SDZP5_6Activity.this).getMessage());

	            } else {
				    ToastUtils.showServerError(1);
				}

	            // Closes the activity on a missing body or a non-200 code.
	            SDZP5_6Activity.this.finish();
	         }

	         @Override
	         public void onError(Response<GameBean> response) {
			    // On a request or parse error, shows server error 2 and closes the activity.
			    ToastUtils.showServerError(2);
	            SDZP5_6Activity.this.finish();
	         }
	      }));
	}

	/**
	 * Loads each pic1..pic6 view with the getImageBlur picture in list order, not shuffled, and
	 * clears all six mark views. It then overwrites the current step's picture with getImageFocus
	 * and puts CURRENT_MARK_IMAGE in its mark view. Example: step 3 gives a focus image in pic3
	 * and the mark in pic33.
	 */
	private final void showPictures() {
		ImageView imageView = (ImageView)this.findCachedView(R.id.sdzp_5_6_pic1);
		StringBuilder builder = new StringBuilder();
		GameBean bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		builder = builder.append(bean.getData().getHrefPrefix());
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		GameBean.GameData data = bean.getData();
		ImageLoader.loadImage(imageView, builder.append(data.getImagesList().get(0).getImageBlur()).toString());
		imageView = (ImageView)this.findCachedView(R.id.sdzp_5_6_pic2);
		builder = new StringBuilder();
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		builder = builder.append(bean.getData().getHrefPrefix());
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		data = bean.getData();
		ImageLoader.loadImage(imageView, builder.append(data.getImagesList().get(1).getImageBlur()).toString());
		imageView = (ImageView)this.findCachedView(R.id.sdzp_5_6_pic3);
		builder = new StringBuilder();
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		builder = builder.append(bean.getData().getHrefPrefix());
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		data = bean.getData();
		ImageLoader.loadImage(imageView, builder.append(data.getImagesList().get(2).getImageBlur()).toString());
		imageView = (ImageView)this.findCachedView(R.id.sdzp_5_6_pic4);
		builder = new StringBuilder();
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		builder = builder.append(bean.getData().getHrefPrefix());
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		data = bean.getData();
		ImageLoader.loadImage(imageView, builder.append(data.getImagesList().get(3).getImageBlur()).toString());
		imageView = (ImageView)this.findCachedView(R.id.sdzp_5_6_pic5);
		builder = new StringBuilder();
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		builder = builder.append(bean.getData().getHrefPrefix());
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		data = bean.getData();
		ImageLoader.loadImage(imageView, builder.append(data.getImagesList().get(4).getImageBlur()).toString());
		imageView = (ImageView)this.findCachedView(R.id.sdzp_5_6_pic6);
		builder = new StringBuilder();
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		builder = builder.append(bean.getData().getHrefPrefix());
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		data = bean.getData();
		ImageLoader.loadImage(imageView, builder.append(data.getImagesList().get(5).getImageBlur()).toString());
		((ImageView)this.findCachedView(R.id.sdzp_5_6_pic11)).setImageBitmap((Bitmap)null);
		((ImageView)this.findCachedView(R.id.sdzp_5_6_pic22)).setImageBitmap((Bitmap)null);
		((ImageView)this.findCachedView(R.id.sdzp_5_6_pic33)).setImageBitmap((Bitmap)null);
		((ImageView)this.findCachedView(R.id.sdzp_5_6_pic44)).setImageBitmap((Bitmap)null);
		((ImageView)this.findCachedView(R.id.sdzp_5_6_pic55)).setImageBitmap((Bitmap)null);
		((ImageView)this.findCachedView(R.id.sdzp_5_6_pic66)).setImageBitmap((Bitmap)null);
		int currentStep = this.step;
		// Steps 1–5 map to pic1–pic5; any other value falls to pic6.
		int picId = currentStep == 1?R.id.sdzp_5_6_pic1:(currentStep == 2?R.id.sdzp_5_6_pic2:(currentStep == 3?R.id.sdzp_5_6_pic3:(currentStep == 4?R.id.sdzp_5_6_pic4:(currentStep == 5?R.id.sdzp_5_6_pic5:R.id.sdzp_5_6_pic6))));
		imageView = (ImageView)this.findCachedView(picId);
		builder = new StringBuilder();
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		builder = builder.append(bean.getData().getHrefPrefix());
		bean = this.gameBean;
		if (bean == null) {
			e.b("gameBean");
		}

		e.a(bean.getData(), "gameBean.data");
		data = bean.getData();
		// Same step - 1 indexing as checkAnswer, so the highlighted picture is always the one
		// being checked.
		ImageLoader.loadImage(imageView, builder.append(data.getImagesList().get(this.step - 1).getImageFocus()).toString());
		currentStep = this.step;
		// The mark view is chosen with the same step mapping, so it sits beside the highlighted
		// picture.
		int markId = currentStep == 1?R.id.sdzp_5_6_pic11:(currentStep == 2?R.id.sdzp_5_6_pic22:(currentStep == 3?R.id.sdzp_5_6_pic33:(currentStep == 4?R.id.sdzp_5_6_pic44:(currentStep == 5?R.id.sdzp_5_6_pic55:R.id.sdzp_5_6_pic66))));
		ImageLoader.loadImage((ImageView)this.findCachedView(markId), ServerConfig.CURRENT_MARK_IMAGE);
	}

	/**
	 * Acts on whichever view holds focus in the window. The rule button reopens the rule screen
	 * and plays voiceHome. A choice slot is passed to checkAnswer with its position 0..5, and any
	 * other focused id does nothing.
	 */
	private final void handleFocusedPick() {
		int imgId;
		ImageView imageView;
		ImageView errorView;
	    Window window = this.getWindow();
	    e.a(window, "window");
	    View decorView = window.getDecorView();
	    e.a(decorView, "window.decorView");
	    View focused = decorView.findFocus();
	    e.a(focused, "focusView");
		// Pressing the rule button sets guizeShown, so the next OK press takes the dismissal
		// branch, which also sets canAnswer back to true.
		if(focused.getId() == R.id.guize_pic) {
			this.guizeShown = true;

			ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
			StringBuilder builder = new StringBuilder();
			GameBean bean = this.gameBean;
		    if (bean == null) {
		         e.b("gameBean");
		    }

			e.a(bean.getData(), "gameBean.data");
			builder = builder.append(bean.getData().getHrefPrefix());
			bean = this.gameBean;
		    if (bean == null) {
		         e.b("gameBean");
		    }

			e.a(bean.getData(), "gameBean.data");
			String url = builder.append(bean.getData().getImages()).toString();
			ImageLoader.loadImage(ruleView, url);

		    builder = new StringBuilder();
		    bean = this.gameBean;
		    if (bean == null) {
		         e.b("gameBean");
		    }

			e.a(bean.getData(), "gameBean.data");
			builder = builder.append(bean.getData().getHrefPrefix());
			bean = this.gameBean;
		    if (bean == null) {
		         e.b("gameBean");
		    }

			e.a(bean.getData(), "gameBean.data");
			url = builder.append(bean.getData().getVoiceHome()).toString();
			this.playBackgroundMusic(url);

		} else {
			// Each case pairs a slot with its index in order and its own _error view for the
			// wrong-answer mark.
			switch(focused.getId()) {
			case R.id.sdzp5_6_xz1:
				imgId = 0;
			    imageView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz1);
			    e.a(imageView, "sdzp5_6_xz1");
			    errorView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz1_error);
			    e.a(errorView, "sdzp5_6_xz1_error");
			    this.checkAnswer(imgId, imageView, errorView);
				break;
			case R.id.sdzp5_6_xz2:
				imgId = 1;
			    imageView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz2);
			    e.a(imageView, "sdzp5_6_xz2");
			    errorView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz2_error);
			    e.a(errorView, "sdzp5_6_xz2_error");
			    this.checkAnswer(imgId, imageView, errorView);
				break;
			case R.id.sdzp5_6_xz3:
				imgId = 2;
			    imageView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz3);
			    e.a(imageView, "sdzp5_6_xz3");
			    errorView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz3_error);
			    e.a(errorView, "sdzp5_6_xz3_error");
			    this.checkAnswer(imgId, imageView, errorView);
				break;
			case R.id.sdzp5_6_xz4:
				imgId = 3;
			    imageView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz4);
			    e.a(imageView, "sdzp5_6_xz4");
			    errorView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz4_error);
			    e.a(errorView, "sdzp5_6_xz4_error");
			    this.checkAnswer(imgId, imageView, errorView);
				break;
			case R.id.sdzp5_6_xz5:
				imgId = 4;
			    imageView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz5);
			    e.a(imageView, "sdzp5_6_xz5");
			    errorView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz5_error);
			    e.a(errorView, "sdzp5_6_xz5_error");
			    this.checkAnswer(imgId, imageView, errorView);
				break;
			case R.id.sdzp5_6_xz6:
				imgId = 5;
			    imageView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz6);
			    e.a(imageView, "sdzp5_6_xz6");
			    errorView = (ImageView)this.findCachedView(R.id.sdzp5_6_xz6_error);
			    e.a(errorView, "sdzp5_6_xz6_error");
			    this.checkAnswer(imgId, imageView, errorView);
				break;
			}
		}
	}


	// looks a view up once and keeps it by id
	public View findCachedView(int id) {
        // The map is created on first use.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is boxed as the key. A view that findViewById cannot find is stored as null
        // and looked up again on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

	/**
	 * Maps a view id to its View; filled only by findCachedView.
	 */
	private HashMap viewCache;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before loadGame because its callbacks look up views from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sdzp5_6);
        random = ThreadLocalRandom.current();
        loadGame();
    }

	@Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running against a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


	/**
	 * 手柄按钮
	 */
	@SuppressLint("NewApi")
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only keyCode 23 is handled, and in this order: finish after a win, restart after a
        // timeout, dismiss the rule screen, or answer. Every key still reaches super.onKeyDown.
        e.b(event, "event");
        // 23 is the D-pad center (OK) key
        if (keyCode == 23) {
            if(gameOver) {
            	finish();
            } else {
	            // Restart resets step, score, guizeShown and firstStart, then re-fetches. The
	            // countdown starts again on the next dismissal because firstStart is true.
	            if(this.replay) {
	            	this.replay = false;
	            	this.guizeShown = true;
	            	this.firstStart = true;
	            	step = 1;
	            	score = 100;
	            	loadGame();
	            } else {
		            if (this.guizeShown) {
		               // Runs only on the first dismissal per load; later dismissals after the
		               // rule button just hide it again.
		               if (this.firstStart) {
		            	   totalAnswer = 0;
		            	   resetTimer();
		                   this.firstStart = false;
		                   this.startCountdown();
		               }
		
		               ((ImageView)this.findCachedView(R.id.sdzp5_6_xz1)).requestFocus();
		               // Answering is enabled once the rule screen is gone and focus is on slot 1.
		               this.canAnswer = true;
		               this.guizeShown = false;
		               ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap((Bitmap)null);
		               // Stops the intro or home voice that was playing over the rule screen.
		               mediaPlayer.stop();
		            } else {
	            	   ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap((Bitmap)null);
		               // canAnswer is cleared before the pick so repeated presses during the 1000
		               // ms feedback are ignored.
		               if (this.canAnswer) {
		                  this.canAnswer = false;
		                  this.handleFocusedPick();
		               }
		            }
	            }
            }
        }
      
        // The event is always passed to the base class, including after finish() has been called.
        return super.onKeyDown(keyCode, event);
    }
}
