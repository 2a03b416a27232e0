/*
 * Runs a three-round picture-matching game screen: initViews downloads a GameBean, shuffles it,
 * and draws the first round, and onContentClicked then handles every tap. The overlay view guize
 * works as a state machine. It shows the rules while playing is true, hides on tap (the first hide
 * resets totalAnswer and calls resetTimer), and shows the score once finished is set. Each round
 * displays the image at list[step-1], and the three choice views show blurred images in list1
 * order. checkAnswer sends a tap to onCorrect or onWrong. Those methods keep canTap false until
 * their delayed Runnable turns it back on, and after the third correct answer the result is
 * submitted.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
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

public final class XXXLG2_3Activity extends BaseGameV2Activity {
    
    /**
     * Gate for every tap: onContentClicked clears it first, and the delayed Runnables or the
     * branches that finish at once set it again, so taps made during feedback are dropped.
     */
    private boolean canTap;
    
    private boolean finished;
    
    /**
     * Image indices 0..2 in round order, shuffled in initViews; round step uses list[step-1].
     */
    private ArrayList<Integer> list;
    /**
     * Image indices behind choice buttons xz1, xz2 and xz3, shuffled separately so button order
     * differs from round order.
     */
    private ArrayList<Integer> list1;
    
    /**
     * True while the rule overlay guize is up and the next tap on it should dismiss it.
     */
    private boolean playing;
    
    /**
     * Makes the first dismissal of the rules reset totalAnswer and call resetTimer, while later
     * dismissals after guize_pic leave the timer alone.
     */
    private boolean firstRun;
    
    /**
     * Starts at 100 and only onWrong lowers it, in steps of 5 down to a floor of 60.
     */
    private int score;
    
    /**
     * Lazily created id-to-View cache used by getView.
     */
    private HashMap viewCache;
    private GameBean gameBean;
    private boolean restart;

    private CountDownTimer countDownTimer;

    /**
     * One-based round number, 1 to 3, advanced only by onCorrect.
     */
    private int step;

    private int stepOffset;

    private ThreadLocalRandom random;

    public static final CountDownTimer getTimer(XXXLG2_3Activity activity) {
        return activity.countDownTimer;
    }

    /**
     * line is the tapped button's index 0..2, so list1.get(line) is the image behind that button,
     * and list.get(step-1) is the current round's image. For example, with list=[2,0,1],
     * list1=[1,2,0] and step 1, tapping xz2 passes 2 and 2 to e.a. totalAnswer counts every tap,
     * right or wrong.
     */
    private void checkAnswer(int line) {
        int answered = totalAnswer;
        totalAnswer = answered + 1;
        if (e.a(this.list1.get(line), this.list.get(this.step - 1))) {
            this.onCorrect();
        } else {
            this.onWrong();
        }

    }

    /**
     * Clears pic1, which onCorrect fills with the revealed image, then shows the current round's
     * main image in pic and the first extra image of that item in pic2. The extra list must have
     * at least one entry.
     */
    private void createContentView() {
        ((ImageView) this.getView(R.id.xxxlg2_3_pic1)).setImageBitmap(null);
        List images = this.gameBean.getData().getImagesList();
        // With list=[2,0,1] and step=2, this picks images.get(0).
        GameBean.GameData.GameImage image = (GameBean.GameData.GameImage)images.get(((Number)this.list.get(this.step - 1)).intValue());
        ImageLoader.loadGif((ImageView)this.getView(R.id.xxxlg2_3_pic),
                this.gameBean.getData().getHrefPrefix() + image.getImage());
        images = this.gameBean.getData().getImagesList();
        image = (GameBean.GameData.GameImage)images.get(((Number)this.list.get(this.step - 1)).intValue());
        ImageLoader.loadGif((ImageView)this.getView(R.id.xxxlg2_3_pic2),
                this.gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem)image.getExtraList().get(0)).getImage());
    }

    /**
     * Reveals the answer, plays a praise voice and shows the success overlay, then after 2.5 s
     * either moves to the next round or ends the game. canTap stays false through that delay.
     */
    private void onCorrect() {
        List images = this.gameBean.getData().getImagesList();
        GameBean.GameData.GameImage image = (GameBean.GameData.GameImage)images.get(((Number)this.list.get(this.step - 1)).intValue());
        ImageLoader.loadGif((ImageView)this.getView(R.id.xxxlg2_3_pic1),
                this.gameBean.getData().getHrefPrefix() + image.getImageShow());
        // Pick a random praise voice
        Collections.shuffle(this.gameBean.getData().getVoiceCorrectList());
        // The shuffle above changes the list in place, so element 0 is a random voice on each
        // call.
        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGif((ImageView)this.getView(R.id.xxxlg2_3_succ),
                ServerConfig.xxxlg23SuccessImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
        ((ImageView) XXXLG2_3Activity.this.getView(R.id.xxxlg2_3_succ)).setImageBitmap(null);
                // Last round solved: stop the timer and show the result screen
                if (XXXLG2_3Activity.this.step == 3) {
                    // Reached only when step is 3, the number of entries in list.
                    if (XXXLG2_3Activity.getTimer(XXXLG2_3Activity.this) != null) {
                        XXXLG2_3Activity.getTimer(XXXLG2_3Activity.this).cancel();
                    }

                    // Setting finished makes the next tap on guize call finish() instead of
                    // starting play.
                    XXXLG2_3Activity.this.finished = true;
                    // submitGameResult gets the score after all deductions; 100 means no wrong
                    // taps.
                    XXXLG2_3Activity.this.submitGameResult(XXXLG2_3Activity.this.score);
      XXXLG2_3Activity.this.getView(R.id.guize).setVisibility(View.VISIBLE);
      // Unlocks input so the result overlay can be tapped to close the screen.
      XXXLG2_3Activity.this.canTap = true;
      ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.guize), ServerConfig.xxxlgBg7ImageUrl);
      TextView fenshu = (TextView) XXXLG2_3Activity.this.getView(R.id.fenshu);
      e.a(fenshu, "fenshu");
      // The label ends with the final score, for example 85 after three wrong taps.
      fenshu.setText((CharSequence)("本次得分∶" + String.valueOf(XXXLG2_3Activity.this.score)));
      XXXLG2_3Activity.this.playBackgroundMusic(XXXLG2_3Activity.this.gameBean.getData().getHrefPrefix() + XXXLG2_3Activity.this.gameBean.getData().getVoiceSuccess());
                } else {
                    XXXLG2_3Activity.this.canTap = true;
                    // Increment comes before createContentView, which reads list[step-1] for the
                    // new round.
                    ++XXXLG2_3Activity.this.step;
                    XXXLG2_3Activity.this.createContentView();
                }
            }
        }), 2500L);
    }

    /**
     * Shows the error overlay and voice, then clears the overlay and unlocks input after 1 s. The
     * round does not change, so the player retries the same image.
     */
    private void onWrong() {
        // Each wrong answer costs 5 points, but the score never drops below 60
        if (this.score > 60) {
            // From 100, eight wrong taps reach 60. At 65 one more gives 60, and after that the
            // test fails.
            this.score += -5;
        }

        ImageLoader.loadGif((ImageView)this.getView(R.id.xxxlg2_3_succ),
                ServerConfig.xxxlg23ErrorImageUrl);
        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) XXXLG2_3Activity.this.getView(R.id.xxxlg2_3_succ)).setImageBitmap(null);
                XXXLG2_3Activity.this.canTap = true;
            }
        }), 1000L);
    }

    @Override
    protected void onContentClicked(View view) {
    	// Once passed, canTap is cleared so a quick second tap is ignored until a branch or a
    	// delayed Runnable sets it again.
    	if(!canTap) return;
    	canTap=false;
    	if(e.a(view, this.getView(R.id.guize))){
    		// Order matters: the result screen check comes before restart and playing, since guize
    		// is reused for the rules and the result.
    		if(this.finished){
    			this.finish();
    		} else if(restart) {
    			// Returns to round 1 with the rules shown and a fresh first run, then calls
    			// initViews, which downloads and reshuffles.
    			restart=false;
    			playing=true;
    			firstRun=true;
    			step=1;
    			initViews();
    		} else if(playing){
    			// Only the first dismissal resets the answer count and starts the timer, so
    			// reopening the rules with guize_pic later does not restart the clock.
    			if(this.firstRun){
                totalAnswer=0;
                    this.resetTimer();
    				this.firstRun = false;
    			}
    			this.canTap = true;
    			playing = false;
      this.getView(R.id.guize).setVisibility(View.GONE);
      // Stops whatever voice playBackgroundMusic started for the rule screen.
      this.mediaPlayer.stop();
    		}
    	} else {
    		// The rules button reopens the overlay and sets playing, so the next guize tap hides
    		// it again through the branch above.
    		if(e.a(view, this.getView(R.id.guize_pic))) {
      this.playing = true;
      this.canTap = true;
      this.getView(R.id.guize).setVisibility(View.VISIBLE);
      ImageLoader.loadGif((ImageView)this.getView(R.id.guize), ServerConfig.xxxlgBg1ImageUrl);
      this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
      return;
    		}

    		// Maps each choice view to its index in list1.
    		if(e.a(view, this.getView(R.id.xxxlg2_3_xz1))) {
      	this.checkAnswer(0);
    		} else if(e.a(view, this.getView(R.id.xxxlg2_3_xz2))) {
      this.checkAnswer(1);
    		} else if(e.a(view, this.getView(R.id.xxxlg2_3_xz3))) {
      this.checkAnswer(2);
    		}
    	}
    }


    /**
     * Looks each view up once and reuses it. A null result is also stored, but because a null read
     * counts as a miss it is searched again next time.
     */
    public View getView(int viewId) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
   }

   // Keys are autoboxed Integer ids.
   View view = (View)this.viewCache.get(viewId);
   if(view == null) {
      view = this.findViewById(viewId);
                this.viewCache.put(viewId, view);
   }

   return view;
  }

    @Override
    protected int getLayoutId() {
        return R.layout.act_xxxlg2_3;
    }

    @Override
    protected void initViews() {
        // Game id comes from the "bundle" extra and is 0 when there is none.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id;
        if (bundle != null) {
            id = bundle.getInt("id");
        } else {
            id = 0;
        }
  
        this.random = ThreadLocalRandom.current();
        
        // The request is tagged with the activity, and the JSON body is converted to GameBean.
        // Each failure path shows a toast and closes the screen.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing body falls through to showServerError(1) and finish().
                if ((response != null ? response.body() : null) != null) {
                    XXXLG2_3Activity activity = XXXLG2_3Activity.this;
                    GameBean body = response != null ? response.body() : null;
                    e.a(body, "response?.body()");
                    activity.gameBean = body;
                // Any code other than 200 shows the server's message and closes the screen.
                if (XXXLG2_3Activity.this.gameBean.getCode() == 200) {


      	ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.guize), ServerConfig.xxxlgBg1ImageUrl);
                    // Random order of the rounds and of the answer choices
                    XXXLG2_3Activity.this.list = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)});
                    XXXLG2_3Activity.this.list1 = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)});
                    // The two lists are shuffled separately, so the correct image can sit behind
                    // any button.
                    Collections.shuffle(XXXLG2_3Activity.this.list);
                    Collections.shuffle(XXXLG2_3Activity.this.list1);
                    List images = XXXLG2_3Activity.this.gameBean.getData().getImagesList();
                    e.a(images, "gameBean.data.imagesList");
                    // Shuffling the downloaded image list in place picks which items fill slots
                    // 0..2. The list needs at least three entries.
                    Collections.shuffle(images);
                    // Must run after list and gameBean are set, because it reads both.
                    XXXLG2_3Activity.this.createContentView();

      ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.bj), ServerConfig.xxxlgBg2ImageUrl);
      ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.bj1), ServerConfig.xxxlgBg3ImageUrl);
      ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.bj2), ServerConfig.xxxlgBg4ImageUrl);
      ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.bj3), ServerConfig.xxxlgBg5ImageUrl);
      ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.bj4), ServerConfig.xxxlgBg6ImageUrl);
      ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.guize_pic), ServerConfig.xxxlg23RuleImageUrl);


      	// Button i shows the blurred image of list1[i], the same index checkAnswer compares.
      	ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.xxxlg2_3_xz1), XXXLG2_3Activity.this.gameBean.getData().getHrefPrefix() + XXXLG2_3Activity.this.gameBean.getData().getImagesList().get(XXXLG2_3Activity.this.list1.get(0)).getImageBlur());
      	ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.xxxlg2_3_xz2), XXXLG2_3Activity.this.gameBean.getData().getHrefPrefix() + XXXLG2_3Activity.this.gameBean.getData().getImagesList().get(XXXLG2_3Activity.this.list1.get(1)).getImageBlur());
      	ImageLoader.loadGif((ImageView)XXXLG2_3Activity.this.getView(R.id.xxxlg2_3_xz3), XXXLG2_3Activity.this.gameBean.getData().getHrefPrefix() + XXXLG2_3Activity.this.gameBean.getData().getImagesList().get(XXXLG2_3Activity.this.list1.get(2)).getImageBlur());


                    // Plays the intro voice right away; the Runnable below follows it 1.5 s later
                    // with the home voice.
                    XXXLG2_3Activity.this.playBackgroundMusic(XXXLG2_3Activity.this.gameBean.getData().getHrefPrefix() + XXXLG2_3Activity.this.gameBean.getData().getVoice());


      (new Handler()).postDelayed((Runnable)(new Runnable() {
      @Override
      public final void run() {
    	// Skips the home voice if the player has already dismissed the rules.
    	if(!XXXLG2_3Activity.this.playing) return;
      XXXLG2_3Activity.this.playBackgroundMusic(XXXLG2_3Activity.this.gameBean.getData().getHrefPrefix() + XXXLG2_3Activity.this.gameBean.getData().getVoiceHome());
    	}
    	}), 1500L);

      	((ImageView)XXXLG2_3Activity.this.getView(R.id.guize_pic)).setOnClickListener((View.OnClickListener)XXXLG2_3Activity.this);
      	((ImageView)XXXLG2_3Activity.this.getView(R.id.guize)).setOnClickListener((View.OnClickListener)XXXLG2_3Activity.this);
      	((ImageView)XXXLG2_3Activity.this.getView(R.id.xxxlg2_3_xz1)).setOnClickListener((View.OnClickListener)XXXLG2_3Activity.this);
      	((ImageView)XXXLG2_3Activity.this.getView(R.id.xxxlg2_3_xz2)).setOnClickListener((View.OnClickListener)XXXLG2_3Activity.this);
      	((ImageView)XXXLG2_3Activity.this.getView(R.id.xxxlg2_3_xz3)).setOnClickListener((View.OnClickListener)XXXLG2_3Activity.this);

                // Success path returns here, so the finish() below runs only on the error
                // branches.
                return;
                    } else {
                        ToastUtils.showMessage(XXXLG2_3Activity.this.gameBean.getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }

                XXXLG2_3Activity.this.finish();
            }
            
            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure also closes the screen.
                ToastUtils.showServerError(2);
                XXXLG2_3Activity.this.finish();
            }
        }));
    }

    /**
     * Static accessors give the anonymous inner classes and other callers reach to the private
     * state.
     */
    public static final GameBean getGameBean(XXXLG2_3Activity activity) {
        return activity.gameBean;
    }

    public static final void setStep(XXXLG2_3Activity activity, int step) {
        activity.step = step;
    }

    public static final void setGameBean(XXXLG2_3Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setList(XXXLG2_3Activity activity, ArrayList list) {
        activity.list = list;
    }

    public static final void setFinished(XXXLG2_3Activity activity, boolean finished) {
        activity.finished = finished;
    }

    public static final ArrayList getList(XXXLG2_3Activity activity) {
        return activity.list;
    }

    public static final ArrayList getList1(XXXLG2_3Activity activity) {
        return activity.list1;
    }

    public static final void setList1(XXXLG2_3Activity activity, ArrayList list1) {
        activity.list1 = list1;
    }

    public static final void setCanTap(XXXLG2_3Activity activity, boolean canTap) {
        activity.canTap = canTap;
    }

    public static final void refreshImages(XXXLG2_3Activity activity) {
        activity.createContentView();
    }

    public static final boolean isPlaying(XXXLG2_3Activity activity) {
        return activity.playing;
    }

    public static final int getStep(XXXLG2_3Activity activity) {
        return activity.step;
    }

    public static final int getScore(XXXLG2_3Activity activity) {
        return activity.score;
    }

    /**
     * Starting state: round 1, full score of 100, rules overlay expected, and input open.
     */
    public XXXLG2_3Activity() {
        this.step = 1;
        this.stepOffset = 1;
        this.playing = true;
        this.firstRun = true;
        this.canTap = true;
        this.score = 100;
    }

}
