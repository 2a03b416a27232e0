/*
 * Runs a five-round number-choice game screen. It downloads a GameBean for the id passed in the
 * intent's "bundle" extra, shuffles the indexes 0 to 4 so each round shows a different entry of
 * the image list, and waits for the player to tap one of ten digit views. A tap passes the chosen
 * digit to checkAnswer, which compares it with the current image's seq value and goes on to
 * onCorrectAnswer or onWrongAnswer; both show a feedback gif, play a voice clip and re-open input
 * after a delay. After the fifth correct answer the game stops the timer, submits the score and
 * shows the result on the rule overlay view. The clickable flag is set false on each accepted tap
 * and restored by the delayed feedback callbacks or the rule-overlay branches, so taps cannot
 * overlap feedback; all view lookups go through findViewCached.
 */
package com.weldavia.game.zyn_app.game_activity;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class SYS2_3Activity extends BaseGameV2Activity {
    private int counter = 1;
    /**
     * Gate for onContentClicked: cleared on each accepted tap so that further taps are ignored
     * until a feedback delay or a rule-overlay branch sets it back to true.
     */
    private boolean clickable = true;
    /**
     * Cancelled when the last round is answered correctly; the cancel step checks it for null
     * first.
     */
    private CountDownTimer countDownTimer;
    /**
     * True until the rule overlay is first dismissed; that first dismissal zeroes totalAnswer and
     * calls resetTimer, and later dismissals do not.
     */
    private boolean firstRound = true;
    private GameBean gameBean;
    /**
     * Set after the fifth correct answer; from then on a tap on the guize view finishes the
     * activity.
     */
    private boolean gameOver;
    /**
     * Holds 0 to 4 in random order; entry setp-1 is the image-list index for the current round, so
     * each of the five rounds uses a different image.
     */
    private ArrayList<Integer> shuffledIndexes;
    /**
     * When true, a tap on the guize view resets the round state and calls initViews to load a
     * fresh game.
     */
    private boolean restart;
    /**
     * Score, starting at 100 and reduced by 5 per wrong answer while it is above 60, so misses
     * take it 100, 95, ..., 65, 60 and then leave it at 60.
     */
    private int sacore = 100;
    /**
     * 1-based round number, from 1 to 5; advanced only after a correct answer's delay and reset to
     * 1 on restart.
     */
    private int setp = 1;
    /**
     * True while the rule overlay is meant to be on screen; it decides whether a guize tap
     * dismisses it and whether the delayed home voice plays.
     */
    private boolean showRule = true;
    private ThreadLocalRandom random;
    /**
     * Lazily created map from view id to the view found for it, filled by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Counts the attempt, looks up the current round's image through shuffledIndexes and compares
     * its seq with the tapped digit num. Example: shuffledIndexes [3, 0, 4, 1, 2] and setp 2 give
     * image 0; if its seq is 7, tapping digit 7 compares 7.0f with 7 and counts as correct.
     * clickable stays false here and is restored by the chosen feedback method's delayed callback.
     */
    private void checkAnswer(int num, ImageView success, ImageView error) {
        totalAnswer++;
        List<GameBean.GameData.GameImage> imgList = gameBean.getData().getImagesList();
        ArrayList<Integer> list = shuffledIndexes;
        int qid = list.get(setp-1);
        // seq is turned into a string and parsed as a float, so 7 and "7.0" both match digit 7; a
        // seq that is not numeric makes parseFloat throw NumberFormatException.
        if (Float.parseFloat(imgList.get(qid).getSeq().toString()) == num) {
            ArrayList<Integer> list1 = shuffledIndexes;
            int value = list1.get(setp-1);
            onCorrectAnswer(success, value);
        } else {
            onWrongAnswer(error);
        }
    }

    /**
     * Applies the penalty, shows the error gif on the digit's error view and plays the error
     * voice, then after one second clears the gif and re-enables taps, so the player retries the
     * same round with setp unchanged.
     */
    private void onWrongAnswer(ImageView wrong) {
        // The guard keeps wrong answers from taking the score below 60: at 65 one more miss gives
        // 60, and further misses leave it at 60.
        if(sacore > 60){
            sacore -= 5;
        }
        ImageLoader.loadGifAutoStart(wrong, ServerConfig.sysErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix()+ gameBean.getData().getVoiceError());
        // Handler() binds to the looper of the calling thread, which for click handling is the UI
        // thread, so the runnable can touch views directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                wrong.setImageBitmap(null);
                clickable = true;
            }
        }, 1000L);
    }

    /**
     * Plays a random success voice and the success gif, then after 2.5 seconds clears the gif and
     * the twenty grid images and either ends the game on round 5 or moves on to the next round.
     */
    private void onCorrectAnswer(ImageView right, int value) {
        // Shuffling the list and taking its first entry picks a random clip each time.
        Collections.shuffle(gameBean.getData().getVoiceCorrectList());
        playBackgroundMusic(gameBean.getData().getHrefPrefix()+ gameBean.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGifAutoStart(right, ServerConfig.sysSuccessFocusGifUrl);
        // The 2500 ms delay lets the gif and voice play before the board changes; taps stay
        // blocked for that time because clickable is still false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                right.setImageBitmap(null);
                // All twenty views from sys2_3_img11 to sys2_3_img52 are cleared on each correct
                // answer.
                ImageView sys2_3_img11;
				sys2_3_img11 = (ImageView) findViewCached(R.id.sys2_3_img11);
                sys2_3_img11.setImageBitmap(null);
                ImageView sys2_3_img12;
				sys2_3_img12 = (ImageView) findViewCached(R.id.sys2_3_img12);
                sys2_3_img12.setImageBitmap(null);
                ImageView sys2_3_img13;
				sys2_3_img13 = (ImageView) findViewCached(R.id.sys2_3_img13);
                sys2_3_img13.setImageBitmap(null);
                ImageView sys2_3_img14;
				sys2_3_img14 = (ImageView) findViewCached(R.id.sys2_3_img14);
                sys2_3_img14.setImageBitmap(null);
                ImageView sys2_3_img15;
				sys2_3_img15 = (ImageView) findViewCached(R.id.sys2_3_img15);
                sys2_3_img15.setImageBitmap(null);
                ImageView sys2_3_img21;
				sys2_3_img21 = (ImageView) findViewCached(R.id.sys2_3_img21);
                sys2_3_img21.setImageBitmap(null);
                ImageView sys2_3_img22;
				sys2_3_img22 = (ImageView) findViewCached(R.id.sys2_3_img22);
                sys2_3_img22.setImageBitmap(null);
                ImageView sys2_3_img23;
				sys2_3_img23 = (ImageView) findViewCached(R.id.sys2_3_img23);
                sys2_3_img23.setImageBitmap(null);
                ImageView sys2_3_img24;
				sys2_3_img24 = (ImageView) findViewCached(R.id.sys2_3_img24);
                sys2_3_img24.setImageBitmap(null);
                ImageView sys2_3_img31;
				sys2_3_img31 = (ImageView) findViewCached(R.id.sys2_3_img31);
                sys2_3_img31.setImageBitmap(null);
                ImageView sys2_3_img32;
				sys2_3_img32 = (ImageView) findViewCached(R.id.sys2_3_img32);
                sys2_3_img32.setImageBitmap(null);
                ImageView sys2_3_img33;
				sys2_3_img33 = (ImageView) findViewCached(R.id.sys2_3_img33);
                sys2_3_img33.setImageBitmap(null);
                ImageView sys2_3_img34;
				sys2_3_img34 = (ImageView) findViewCached(R.id.sys2_3_img34);
                sys2_3_img34.setImageBitmap(null);
                ImageView sys2_3_img35;
				sys2_3_img35 = (ImageView) findViewCached(R.id.sys2_3_img35);
                sys2_3_img35.setImageBitmap(null);
                ImageView sys2_3_img41;
				sys2_3_img41 = (ImageView) findViewCached(R.id.sys2_3_img41);
                sys2_3_img41.setImageBitmap(null);
                ImageView sys2_3_img42;
				sys2_3_img42 = (ImageView) findViewCached(R.id.sys2_3_img42);
                sys2_3_img42.setImageBitmap(null);
                ImageView sys2_3_img43;
				sys2_3_img43 = (ImageView) findViewCached(R.id.sys2_3_img43);
                sys2_3_img43.setImageBitmap(null);
                ImageView sys2_3_img44;
				sys2_3_img44 = (ImageView) findViewCached(R.id.sys2_3_img44);
                sys2_3_img44.setImageBitmap(null);
                ImageView sys2_3_img51;
				sys2_3_img51 = (ImageView) findViewCached(R.id.sys2_3_img51);
                sys2_3_img51.setImageBitmap(null);
                ImageView sys2_3_img52;
				sys2_3_img52 = (ImageView) findViewCached(R.id.sys2_3_img52);
                sys2_3_img52.setImageBitmap(null);
                // Round 5 is the last because shuffledIndexes holds five entries; moving on to
                // setp 6 would make updateRound read past the end of that list.
                if (setp == 5) {
                    CountDownTimer countDownTimer1 = countDownTimer;
                    if (countDownTimer1 != null) {
                        countDownTimer1.cancel();
                    }
                    // gameOver makes the next guize tap finish the activity; the final score goes
                    // to submitGameResult.
                    gameOver = true;
                    submitGameResult(sacore);
                    // Taps are re-enabled so the player can tap the result shown on the guize
                    // view.
                    clickable = true;
                    ImageView guize;
                    guize = (ImageView) findViewCached(R.id.guize);
                    guize.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(
                        (ImageView) findViewCached(R.id.guize),
                        ServerConfig.sysBg5ImageUrl);
                    TextView fenshu;
					fenshu = (TextView) findViewCached(R.id.fenshu);
                    // Shows the final score, for example 本次得分∶85 after three misses (100 minus 3
                    // times 5).
                    fenshu.setText((CharSequence) ("本次得分∶" + String.valueOf(sacore)));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix()+ gameBean.getData().getVoiceSuccess());
                } else {
                    // Re-enables taps, advances to the next shuffled image and redraws the round.
                    clickable = true;
                    setp++;
                    updateRound();
                }
            }
        }, 2500L);
    }

    /**
     * Draws the current round: picks the bj background from the image index
     * shuffledIndexes[setp-1] and loads that image-list entry into sys2_3_pic. It needs
     * shuffledIndexes to be filled and setp to be between 1 and 5.
     */
    private void updateRound() {
        ArrayList<Integer> list = this.shuffledIndexes;
        Integer curAnswers = list.get(this.setp-1);
        // Indexes 0 and 1 get the sysBg2 background and 2, 3 and 4 get sysBg3; the list is built
        // from a literal array of boxed ints, so the null checks never match.
        if (curAnswers != null && curAnswers == 0) {
            ImageLoader.loadGif((ImageView) findViewCached(R.id.bj), ServerConfig.sysBg2ImageUrl);
        }else{
            ArrayList<Integer> list1 = this.shuffledIndexes;
            Integer curAnswers1 = list1.get(this.setp-1);
            if (!(curAnswers1!=null)||curAnswers1!=1){
                ImageLoader.loadGif((ImageView) findViewCached(R.id.bj), ServerConfig.sysBg3ImageUrl);
            }else {
                ImageLoader.loadGif((ImageView) findViewCached(R.id.bj), ServerConfig.sysBg2ImageUrl);
            }
        }
        ImageView sys2_3_pic;
		sys2_3_pic = (ImageView) findViewCached(R.id.sys2_3_pic);
        // The picture URL is the data's href prefix joined with the image path of the current
        // round's entry.
        ImageLoader.loadGif(sys2_3_pic, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(this.shuffledIndexes.get(this.setp-1)).getImage());
    }

    /**
     * Routes each registered click: guize taps step through the rule, restart and result states,
     * the guize_pic tap reopens the rules, and the ten digit views submit an answer. clickable is
     * cleared first, so each branch that should allow further taps must set it back.
     */
    @Override
    protected void onContentClicked(View v) {
        if (!this.clickable) {
            return;
        }
        this.clickable = false;
        Object errorTips = null;
        Object answerTips = null;
        // Views are compared by identity with the cached lookups, which return the same instances
        // that got click listeners in initViews.
        if (v == ((ImageView) findViewCached(R.id.guize))) {
            ImageView ivRule;
			ivRule = (ImageView) findViewCached(R.id.guize);

            // Order matters: the result screen after the fifth round takes priority over restart
            // and rule dismissal.
            if (gameOver) {
                finish();
            } else if (this.restart) {
                this.restart = false;
                this.showRule = true;
                this.firstRound = true;
                this.setp = 1;
                initViews();
            } else if (this.showRule) {
                // Only the first dismissal after a load or restart zeroes totalAnswer and calls
                // resetTimer; dismissals after reopening the rules just hide the overlay.
                if (this.firstRound) {
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstRound = false;
                }
                this.clickable = true;
                this.showRule = false;
                ivRule.setVisibility(View.GONE);
                // Stops the voice that was playing while the rules were shown.
                this.mediaPlayer.stop();
            }
        } else {
            ImageView sys2_3_xz0_error;
            ImageView sys2_3_xz0_succ;
            ImageView sys2_3_xz1_error;
            ImageView sys2_3_xz2_error;
            ImageView sys2_3_xz3_error;
            ImageView sys2_3_xz4_error;
            ImageView sys2_3_xz5_error;
            ImageView sys2_3_xz6_error;
            ImageView sys2_3_xz7_error;
            ImageView sys2_3_xz8_error;
            ImageView sys2_3_xz9_error;

            // Reopening the rules shows the guize view with the sysBg1 image and plays the home
            // voice; taps stay enabled so the next guize tap hides it again.
            if (v == (ImageView) findViewCached(R.id.guize_pic)) {
                this.showRule = true;
                this.clickable = true;
                ImageView guize;
				guize = (ImageView) findViewCached(R.id.guize);
                guize.setVisibility(View.VISIBLE);
                ImageLoader.loadGif((ImageView) findViewCached(R.id.guize),
                    ServerConfig.sysBg1ImageUrl);
                playBackgroundMusic(gameBean.getData().getHrefPrefix()+gameBean.getData().getVoiceHome());
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz0)) {
                answerTips = (ImageView) findViewCached(R.id.sys2_3_xz0_succ);
                sys2_3_xz0_succ = (ImageView) answerTips;
                errorTips = (ImageView) findViewCached(R.id.sys2_3_xz0_error);
                sys2_3_xz0_error = (ImageView) errorTips;
                this.checkAnswer(0, sys2_3_xz0_succ, sys2_3_xz0_error);
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz1)) {
                sys2_3_xz0_succ = (ImageView) findViewCached(R.id.sys2_3_xz1_succ);
                answerTips = (ImageView) sys2_3_xz0_succ;
                sys2_3_xz0_succ = (ImageView) findViewCached(R.id.sys2_3_xz1_error);
                sys2_3_xz1_error = (ImageView) sys2_3_xz0_succ;
                this.checkAnswer(1, (ImageView) answerTips, (ImageView) sys2_3_xz1_error);
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz2)) {
                sys2_3_xz1_error = (ImageView) findViewCached(R.id.sys2_3_xz2_succ);
                ImageView sys2_3_xz2_succ = (ImageView) sys2_3_xz1_error;
                sys2_3_xz0_error = (ImageView) findViewCached(R.id.sys2_3_xz2_error);
                sys2_3_xz2_error = (ImageView) sys2_3_xz0_error;
                this.checkAnswer(2, sys2_3_xz2_succ, sys2_3_xz2_error);
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz3)) {
                sys2_3_xz2_error = (ImageView) findViewCached(R.id.sys2_3_xz3_succ);
                ImageView sys2_3_xz3_succ = (ImageView) sys2_3_xz2_error;
                sys2_3_xz0_error = (ImageView) findViewCached(R.id.sys2_3_xz3_error);
                sys2_3_xz3_error = (ImageView) sys2_3_xz0_error;
                this.checkAnswer(3, sys2_3_xz3_succ, sys2_3_xz3_error);
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz4)) {
                sys2_3_xz3_error = (ImageView) findViewCached(R.id.sys2_3_xz4_succ);
                ImageView sys2_3_xz4_succ = (ImageView) sys2_3_xz3_error;
                sys2_3_xz0_error = (ImageView) findViewCached(R.id.sys2_3_xz4_error);
                sys2_3_xz4_error = (ImageView) sys2_3_xz0_error;
                this.checkAnswer(4, sys2_3_xz4_succ, sys2_3_xz4_error);
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz5)) {
                sys2_3_xz4_error = (ImageView) findViewCached(R.id.sys2_3_xz5_succ);
                ImageView sys2_3_xz5_succ = (ImageView) sys2_3_xz4_error;
                sys2_3_xz0_error = (ImageView) findViewCached(R.id.sys2_3_xz5_error);
                sys2_3_xz5_error = (ImageView) sys2_3_xz0_error;
                this.checkAnswer(5, sys2_3_xz5_succ, sys2_3_xz5_error);
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz6)) {
                sys2_3_xz5_error = (ImageView) findViewCached(R.id.sys2_3_xz6_succ);
                ImageView sys2_3_xz6_succ = (ImageView) sys2_3_xz5_error;
                sys2_3_xz0_error = (ImageView) findViewCached(R.id.sys2_3_xz6_error);
                sys2_3_xz6_error = (ImageView) sys2_3_xz0_error;
                this.checkAnswer(6, sys2_3_xz6_succ, sys2_3_xz6_error);
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz7)) {
                sys2_3_xz6_error = (ImageView) findViewCached(R.id.sys2_3_xz7_succ);
                ImageView sys2_3_xz7_succ = (ImageView) sys2_3_xz6_error;
                sys2_3_xz0_error = (ImageView) findViewCached(R.id.sys2_3_xz7_error);
                sys2_3_xz7_error = (ImageView) sys2_3_xz0_error;
                this.checkAnswer(7, sys2_3_xz7_succ, sys2_3_xz7_error);
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz8)) {
                sys2_3_xz7_error = (ImageView) findViewCached(R.id.sys2_3_xz8_succ);
                ImageView sys2_3_xz8_succ = (ImageView) sys2_3_xz7_error;
                sys2_3_xz0_error = (ImageView) findViewCached(R.id.sys2_3_xz8_error);
                sys2_3_xz8_error = (ImageView) sys2_3_xz0_error;
                this.checkAnswer(8, sys2_3_xz8_succ, sys2_3_xz8_error);
            } else if (v == (ImageView) findViewCached(R.id.sys2_3_xz9)) {
                sys2_3_xz8_error = (ImageView) findViewCached(R.id.sys2_3_xz9_succ);
                ImageView sys2_3_xz9_succ = (ImageView) sys2_3_xz8_error;
                sys2_3_xz0_error = (ImageView) findViewCached(R.id.sys2_3_xz9_error);
                sys2_3_xz9_error = (ImageView) sys2_3_xz0_error;
                this.checkAnswer(9, sys2_3_xz9_succ, sys2_3_xz9_error);
            }
        }
    }

    /**
     * Returns the view for id, calling findViewById on the first request and serving later calls
     * from viewCache. A null result is stored too, but since get then returns null the lookup is
     * repeated on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        Object v = this.viewCache.get(id);
        if (v == null) {
            v = this.findViewById(id);
            viewCache.put(id, v);
        }
        return (View) v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sys2_3;
    }

    @Override
    protected void initViews() {
        this.random = ThreadLocalRandom.current();
        // The game id comes from the "bundle" extra; with no bundle or no id key, id 0 is
        // requested.
        Bundle extras = getIntent().getBundleExtra("bundle");
        int id;
		id = extras != null ? extras.getInt("id", 0) : 0;
        // Fetches the game data by id; the request is tagged with this activity, and
        // ContextJsonConverter is given GameBean.class for the response body.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
            .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        Object body;
                        if (response != null) {
                            body = response.body();
                        } else {
                            body = null;
                        }
                        // gameBean is set only when a body was received; a null response or body
                        // shows server error 1 and finishes the activity.
                        if (body != null) {
                            if (response != null) {
                                body = response.body();
                            }  else{
                                body = null;
                            }
                            gameBean = (GameBean)body;
                            // Code 200 sets up the game and returns early; any other code shows
                            // the server's message and falls through to finish().
                            if (gameBean.getCode() == 200){
                                // Five entries, one per round; shuffling gives each game its own
                                // order over the first five images, so the image list needs at
                                // least five entries.
                                Integer[] ints = { 0, 1, 2, 3, 4 };
                                shuffledIndexes = new ArrayList<>(Arrays.asList(ints));
                                Collections.shuffle(shuffledIndexes);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.guize), ServerConfig.sysBg1ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.bj1),ServerConfig.sysBg4ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic), ServerConfig.sysRuleImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz0_img), ServerConfig.sysNum0ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz1_img), ServerConfig.sysNum1ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz2_img), ServerConfig.sysNum2ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz3_img), ServerConfig.sysNum3ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz4_img), ServerConfig.sysNum4ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz5_img), ServerConfig.sysNum5ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz6_img), ServerConfig.sysNum6ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz7_img), ServerConfig.sysNum7ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz8_img), ServerConfig.sysNum8ImageUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_xz9_img), ServerConfig.sysNum9ImageUrl);
                                // The first round is drawn right away, while showRule is still
                                // true.
                                updateRound();
                                playBackgroundMusic(gameBean.getData().getHrefPrefix()+gameBean.getData().getVoice());
                                // After 1.5 seconds the home voice follows the intro voice, unless
                                // the player has already dismissed the rules.
                                new Handler().postDelayed(new Runnable() {
                                    public final void run() {
                                        if (!showRule) {
                                            return;
                                        }
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix()+gameBean.getData().getVoiceHome());
                                    }
                                }, 1500L);
                                final ImageView guize_pic;
								guize_pic = (ImageView) findViewCached(R.id.guize_pic);
                                // Swaps guize_pic between the focused and normal rule images as it
                                // gains or loses focus.
                                guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(final View view, boolean b) {
                                        ImageView guize_pic = (ImageView) findViewCached(R.id.guize_pic);
                                        String guizeUrl;
                                        if (b) {
                                            //有焦点
                                            guizeUrl = ServerConfig.sysRuleFocusImageUrl;
                                        } else {
                                            guizeUrl = ServerConfig.sysRuleImageUrl;
                                        }
                                        ImageLoader.loadGif(guize_pic, guizeUrl);
                                    }
                                });
                                ((ImageView) findViewCached(R.id.guize_pic)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.guize)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz0)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz1)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz2)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz3)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz4)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz5)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz6)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz7)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz8)).setOnClickListener(SYS2_3Activity.this);
                                ((ImageView) findViewCached(R.id.sys2_3_xz9)).setOnClickListener(SYS2_3Activity.this);
                                // Returning here skips the finish() below, which every failure
                                // path reaches.
                                return;
                            }else{
                                ToastUtils.showMessage(gameBean.getMessage());
                            }
                        }else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
                    }

                    // A failed request shows server error 2 and closes the screen.
                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

}
