/*
 * Runs a three-round picture-choice game. It fetches game data for the id passed in the launching
 * intent, shows a rules overlay, then shows one picture and two option images per round and scores
 * taps on them. initViews loads the data and calls startRound for the first round.
 * onContentClicked sends option taps to checkAnswer, which hands off to playCorrectFeedback or
 * showWrongFeedback, and these re-enable taps after a delay. The correct path either raises step
 * and calls startRound, or after round 3 submits the score and shows the result, with the shared
 * clickable flag blocking taps while feedback plays.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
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
import java.util.concurrent.ThreadLocalRandom;

public final class BDX2_3Activity extends BaseGameV2Activity {
    /**
     * Cleared at the start of every handled tap and set again only by the branch or delayed
     * feedback that finishes handling it, so taps during feedback are ignored.
     */
    private boolean clickable = true;
    /**
     * Set once round 3 is answered correctly; the next tap on the overlay then closes the
     * activity.
     */
    private boolean finished;
    /**
     * True until the rules overlay is first dismissed; that first dismissal resets the answer
     * count and the timer.
     */
    private boolean introPlayed = true;
    /**
     * True while the rules overlay waits to be dismissed by a tap; the delayed home voice in
     * initViews is skipped once it is false.
     */
    private boolean roundActive = true;
    private boolean restartPending;
    /**
     * Current round, 1 to 3, used as step - 1 to index the images list.
     */
    private int step = 1;
    private GameBean gameBean;
    private ArrayList<GameBean.GameData.GameImage.ExtraItem> choices;
    private CountDownTimer countDownTimer;
    private int stepCount = 1;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it stays between 60 and
     * 100.
     */
    private int score = 100;
    private ThreadLocalRandom random;
    /**
     * Raw map from view id to the view found for it, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Counts an answer and judges choice i, where 0 and 1 match the two option views. Either way
     * the chosen image is shown in pic8; on a right choice pic3 and pic4 are moved and pic2 tilted
     * before feedback plays on succ.
     */
    private final void checkAnswer(int i, ImageView succ, ImageView error) {
        totalAnswer++;
        // a seq of 1 marks the right choice
        if ((int) Double.parseDouble(String.valueOf(choices.get(i).getSeq())) == 1) {
            ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_pic8),
                    gameBean.getData().getHrefPrefix() + choices.get(i).getImage());
            // Moves pic3 to the dp_130 top margin and pic4 to dp_210, the reverse of the layout
            // that playCorrectFeedback restores before the next round.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                    ((ImageView) findCachedView(R.id.bdx2_3_pic3)).getLayoutParams();
            if (lp != null) {
                lp.topMargin = (int) getResources().getDimension(R.dimen.dp_130);
            }
            if (lp != null) {
                lp.leftMargin = (int) getResources().getDimension(R.dimen.dp_90);
            }
            ImageView bdx2_3_pic3 = (ImageView) findCachedView(R.id.bdx2_3_pic3);
            bdx2_3_pic3.setLayoutParams(lp);

            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams)
                    ((ImageView) findCachedView(R.id.bdx2_3_pic4)).getLayoutParams();
            if (lp2 != null) {
                lp2.topMargin = (int) getResources().getDimension(R.dimen.dp_210);
            }
            if (lp2 != null) {
                lp2.leftMargin = (int) getResources().getDimension(R.dimen.dp_300);
            }
            ImageView bdx2_3_pic4 = (ImageView) findCachedView(R.id.bdx2_3_pic4);
            bdx2_3_pic4.setLayoutParams(lp2);


            ImageView bdx2_3_pic2 = (ImageView) findCachedView(R.id.bdx2_3_pic2);
            // Tilts pic2 to 20 degrees; the next round sets it back to -20.
            bdx2_3_pic2.setRotation(20F);
            playCorrectFeedback(succ);
        } else {
            // A wrong pick still shows its image in pic8 until showWrongFeedback clears it a
            // second later.
            ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_pic8),
                    gameBean.getData().getHrefPrefix() + choices.get(i).getImage());
            showWrongFeedback(error);
        }

    }

    /**
     * Shuffles the correct-voice list and plays its first entry, so each correct answer gets a
     * random clip, then shows the correct image on b. Three seconds later it clears b and either
     * ends the game on round 3 or resets the layout and starts the next round.
     */
    private final void playCorrectFeedback(ImageView b) {
        Collections.shuffle(gameBean.getData().getVoiceCorrectList());
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadFeedbackImage(b, ServerConfig.BDX2_3_CORRECT_IMG);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                b.setImageBitmap(null);
                // the third round ends the game
                if (step == 3) {
                    // Cancels the countdown if one exists, then marks the game finished so the
                    // next overlay tap closes the activity.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    finished = true;
                    // The submitted score lies between 60 and 100, for example 85 after three
                    // wrong taps.
                    submitGameResult(score);
                    clickable = true;
                    // The rules overlay doubles as the result screen; clickable was set true above
                    // so the closing tap on it gets through.
                    ImageView guize = (ImageView) findCachedView(R.id.guize);
                    guize.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), ServerConfig.BDX2_3_RESULT_IMG);
                    TextView fenshu = (TextView) findCachedView(R.id.fenshu);
                    // The label text is followed by the final score number.
                    fenshu.setText((CharSequence) ("本次得分∶" + String.valueOf(score)));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());

                } else {
                    // Restores pic3 to the dp_210 top margin and pic4 to dp_130, undoing the move
                    // made in checkAnswer.
                    ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams)
                            ((ImageView) findCachedView(R.id.bdx2_3_pic3)).getLayoutParams();
                    if (lp1 != null) {
                        lp1.topMargin = (int) getResources().getDimension(R.dimen.dp_210);
                    }
                    if (lp1 != null) {
                        lp1.leftMargin = (int) getResources().getDimension(R.dimen.dp_90);
                    }
                    ImageView bdx2_3_pic3 = (ImageView) findCachedView(R.id.bdx2_3_pic3);
                    bdx2_3_pic3.setLayoutParams(lp1);

                    ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams)
                            ((ImageView) findCachedView(R.id.bdx2_3_pic4)).getLayoutParams();
                    if (lp2 != null) {
                        lp2.topMargin = (int) getResources().getDimension(R.dimen.dp_130);
                    }
                    if (lp2 != null) {
                        lp2.leftMargin = (int) getResources().getDimension(R.dimen.dp_300);
                    }
                    ImageView bdx2_3_pic4 = (ImageView) findCachedView(R.id.bdx2_3_pic4);
                    bdx2_3_pic4.setLayoutParams(lp2);

                    ImageView bdx2_3_pic2 = (ImageView) findCachedView(R.id.bdx2_3_pic2);
                    bdx2_3_pic2.setRotation(-20F);
                    ((ImageView) findCachedView(R.id.bdx2_3_pic8)).setImageBitmap(null);
                    clickable = true;

                    // Must come before startRound, which indexes the images list by step - 1; step
                    // 1 becomes 2, so the second shuffled image is used next.
                    step++;
                    startRound();
                }

            }
        }, 3000L);
    }

    /**
     * Deducts 5 only while score is above 60, so 65 becomes 60 but 60 stays 60. After one second
     * it clears b and pic8 and re-enables taps so the same round can be retried.
     */
    private final void showWrongFeedback(ImageView b) {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadFeedbackImage(b, ServerConfig.BDX2_3_ERROR_IMG);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                b.setImageBitmap(null);
                ((ImageView) findCachedView(R.id.bdx2_3_pic8)).setImageBitmap(null);
                clickable = true;
            }
        }, 1000L);

    }

    /**
     * Builds the two options for the current round from images list entry step - 1, which needs at
     * least three extras. Because initViews shuffles the images list, the rounds use its first
     * three entries in random order.
     */
    private final void startRound() {
        // the first extra is always offered, paired with one of the next two
        choices = new ArrayList<>(Arrays.asList(gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0),
                gameBean.getData().getImagesList().get(step - 1).getExtraList().get(random.nextInt(1, 3))));
        // Puts the two options in random slots; nextInt(1, 3) above yields 1 or 2 because its
        // upper bound is excluded.
        Collections.shuffle(choices);

        // pic7 shows the round's main picture.
        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_pic7),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImage());

        // Slot 0 feeds the xz1 views and slot 1 the xz2 views, matching the index checkAnswer
        // receives for each tap.
        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_xz1_img),
                gameBean.getData().getHrefPrefix() + choices.get(0).getImage());
        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_xz2_img),
                gameBean.getData().getHrefPrefix() + choices.get(1).getImage());

        // The focus images go to the pic1 view of each option.
        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_xz1_pic1),
                gameBean.getData().getHrefPrefix() + choices.get(0).getImageFocus());
        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_xz2_pic1),
                gameBean.getData().getHrefPrefix() + choices.get(1).getImageFocus());


    }

    @Override
    protected void onContentClicked(View view) {
        // Taps arriving while clickable is false are dropped.
        if (clickable) {
            clickable = false;
            // An overlay tap closes the activity when finished, restarts when a restart is
            // pending, or dismisses the rules.
            if (view == (ImageView) findCachedView(R.id.guize)) {
                if (finished) {
                    finish();
                } else if (restartPending) {
                    restartPending = false;
                    roundActive = true;
                    introPlayed = true;
                    step = 1;
                    // initViews fetches the data again, reshuffles the rounds and rebinds
                    // listeners, starting over at step 1.
                    initViews();
                } else if (roundActive) {
                    // Only the first dismissal resets the answer count and timer; later
                    // dismissals, after the rules are reopened via guize_pic, skip this.
                    if (introPlayed) {
                        totalAnswer = 0;
                        resetTimer();
                        introPlayed = false;
                    }
                    clickable = true;
                    roundActive = false;
                    ImageView guize = (ImageView) findCachedView(R.id.guize);
                    guize.setVisibility(View.GONE);

                    // Stops the rules voice as the overlay hides.
                    mediaPlayer.stop();

                }
            } else if (view == (ImageView) findCachedView(R.id.guize_pic)) {
                // Reopens the rules overlay; roundActive set true lets the next overlay tap hide
                // it again.
                roundActive = true;
                clickable = true;
                ImageView guize = (ImageView) findCachedView(R.id.guize);
                guize.setVisibility(View.VISIBLE);
                ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), ServerConfig.BDX2_3_RULE_IMG);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            } else if (view == (ImageView) findCachedView(R.id.bdx2_3_xz1)) {
                // Each option passes its own succ and error views so feedback appears on the
                // tapped option.
                ImageView bdx2_3_xz1_succ = (ImageView) findCachedView(R.id.bdx2_3_xz1_succ);
                ImageView bdx2_3_xz1_error = (ImageView) findCachedView(R.id.bdx2_3_xz1_error);
                checkAnswer(0, bdx2_3_xz1_succ, bdx2_3_xz1_error);

            } else if (view == (ImageView) findCachedView(R.id.bdx2_3_xz2)) {
                ImageView bdx2_3_xz2_succ = (ImageView) findCachedView(R.id.bdx2_3_xz2_succ);
                ImageView bdx2_3_xz2_error = (ImageView) findCachedView(R.id.bdx2_3_xz2_error);
                checkAnswer(1, bdx2_3_xz2_succ, bdx2_3_xz2_error);

            }
        }

    }

    /**
     * Looks up each id once and keeps the view in viewCache; an id with no view stores null, which
     * reads as a miss, so it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bdx2_3;
    }

    @Override
    protected void initViews() {
        // Used by startRound to pick the second option.
        random = ThreadLocalRandom.current();
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // A missing bundle sends id 0 in the request.
        int id = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        // The request is tagged with this activity, and the response is parsed into a GameBean by
        // ContextJsonConverter.
        OkGo.<GameBean>get(ServerConfig.GAME_INFO_URL).tag(this)
                .params("id", id,
                        new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {


                if ((response != null ? response.body() : null) != null) {
                    BDX2_3Activity.this.gameBean = response.body();
                    // Only code 200 sets up the game; another code shows the server message and an
                    // empty body shows a server error, and both fall through to finish.
                    if (BDX2_3Activity.this.gameBean.getCode() == 200) {

                        // Shuffling here gives each play a different set and order of rounds.
                        Collections.shuffle(gameBean.getData().getImagesList());


                        ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), ServerConfig.BDX2_3_RULE_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bj), ServerConfig.BDX2_3_BG_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bj1), ServerConfig.BDX2_3_BG1_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.guize_pic), ServerConfig.BDX2_3_RULE_BUTTON_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_pic1), ServerConfig.BDX2_3_PIC1_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_pic2), ServerConfig.BDX2_3_PIC2_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_pic3), ServerConfig.BDX2_3_PIC3_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_pic4), ServerConfig.BDX2_3_PIC4_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_pic5), ServerConfig.BDX2_3_PIC5_IMG);
                        // pic6 uses the same image as pic5.
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_pic6), ServerConfig.BDX2_3_PIC5_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_xz1_pic), ServerConfig.BDX2_3_OPTION_BG_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_xz2_pic), ServerConfig.BDX2_3_OPTION_BG_IMG);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bdx2_3_xz1), ServerConfig.BDX2_3_OPTION1_IMG);

                        startRound();

                        // Plays the intro voice; 1.5 seconds later the home voice follows only if
                        // the rules overlay is still waiting.
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {

                                if (!roundActive) return;
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        ((ImageView) findCachedView(R.id.guize)).setOnClickListener((View.OnClickListener) BDX2_3Activity.this);
                        ((ImageView) findCachedView(R.id.guize_pic)).setOnClickListener((View.OnClickListener) BDX2_3Activity.this);
                        ((ImageView) findCachedView(R.id.bdx2_3_xz1)).setOnClickListener((View.OnClickListener) BDX2_3Activity.this);
                        ((ImageView) findCachedView(R.id.bdx2_3_xz2)).setOnClickListener((View.OnClickListener) BDX2_3Activity.this);
                        // Skips the finish below, which runs on every failure path.
                        return;
                    } else {
                        ToastUtils.showMessage(gameBean.getMessage());
                    }

                } else {
                    ToastUtils.showServerError(1);
                }
                finish();
            }


            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure shows an error and closes the activity.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }
}
