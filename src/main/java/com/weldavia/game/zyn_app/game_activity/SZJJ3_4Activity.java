/*
 * Runs a counting-addition game for a D-pad remote: two groups of pictures are shown, and the
 * player picks which of three answer rows holds as many pictures as both groups together. onCreate
 * fetches the game's data, fills the screen and leaves it in an intro mode with a voice track. The
 * first center press moves focus to the first answer row, and later presses pass the focused row
 * to handleAnswer. populateLayouts builds each round from the shared random generator and
 * imageIndex, and records the correct row in variant. handleAnswer scores the pick; after a
 * correct one it waits a second, then either rebuilds the round or, after the third round, submits
 * the score, with roundPending and finished gating key presses in between.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Round state lives in fields because the delayed Runnables and focus listeners read and change it
 * after the method that scheduled them has returned.
 */
public class SZJJ3_4Activity extends BaseGameActivity {

	/**
	 * Large picture that shows the intro images, is cleared on each center press, and shows the
	 * focus images once the game is won.
	 */
	@BindView(R.id.sdwdj_4_5_gz)
	ImageView sdwdj45Gz;
	/**
	 * Rules button. Focusing it swaps its picture, and a center press while it has focus returns
	 * the game to attract mode.
	 */
	@BindView(R.id.sdwdj_4_5_gz_pic)
	ImageView sdwdj45GzPic;
	@BindView(R.id.ssbb2_3_age)
	ImageView ssbb23Age;
	@BindView(R.id.bj)
	ImageView ssjj23Bj;
	@BindView(R.id.ssjj_2_3_add)
	ImageView ssjj_2_3_add;
	/**
	 * Holds the first addend group, rebuilt by populateLayouts each round.
	 */
	@BindView(R.id.ssjj_2_3_ll1)
	LinearLayout ssjj23Ll1;
	/**
	 * Holds the second addend group, rebuilt by populateLayouts each round.
	 */
	@BindView(R.id.ssjj_2_3_ll2)
	LinearLayout ssjj23Ll2;
	/**
	 * First answer row, correct when variant is 1; its focus listener shows the highlight image
	 * ssjj23Ll3Iv only while it has focus.
	 */
	@BindView(R.id.ssjj_2_3_ll3)
	LinearLayout ssjj23Ll3;
	@BindView(R.id.ssjj_2_3_ll3_iv)
	ImageView ssjj23Ll3Iv;
	/**
	 * Second answer row, correct when variant is 2.
	 */
	@BindView(R.id.ssjj_2_3_ll4)
	LinearLayout ssjj23Ll4;
	@BindView(R.id.ssjj_2_3_ll4_iv)
	ImageView ssjj23Ll4Iv;
	/**
	 * Third answer row, correct when variant is 3.
	 */
	@BindView(R.id.ssjj_2_3_ll5)
	LinearLayout ssjj23Ll5;
	@BindView(R.id.ssjj_2_3_ll5_iv)
	ImageView ssjj23Ll5Iv;
	/**
	 * Shows the final score once the third round is answered correctly.
	 */
	@BindView(R.id.lhpt2_3_tv)
	TextView lhpt23Tv;

	/**
	 * Stays null until the request returns code 200, so handleAnswer ignores presses made before
	 * loading finishes.
	 */
	private GameBean response;
	/**
	 * While true, a center press starts play instead of answering. The delayed home voice in
	 * onCreate also plays only if this is still true.
	 */
	private boolean attractMode = true;
	/**
	 * finished is set only by the final-round Runnable, and the next center press then closes the
	 * screen. firstRun makes only the first exit from attract mode reset totalAnswer and the
	 * timer, so visiting the rules later does not restart them.
	 */
	private boolean finished = false, firstRun = true;
	/**
	 * variant, from 1 to 3, names the answer row that holds the sum. imageIndex is both the round
	 * number, 0 to 2, and the index into the data's image list.
	 */
	private int variant = 0, imageIndex = 0, spareCount = 0;
	private boolean spareFlag = false;
	/**
	 * Set on a correct answer and cleared only after the next round is built, so presses during
	 * the one-second transition are ignored. It is never cleared after the final round.
	 */
	private boolean roundPending = false;

	/**
	 * Backgrounds for the addend and answer rows, plus the success and error overlays that
	 * handleAnswer plays and clears one second later.
	 */
	@BindView(R.id.ssjj_2_3_ll1_img) ImageView ssjj_2_3_ll1_img;
	@BindView(R.id.ssjj_2_3_ll2_img) ImageView ssjj_2_3_ll2_img;
	@BindView(R.id.ssjj_2_3_ll3_error) ImageView ssjj_2_3_ll3_error;
	@BindView(R.id.ssjj_2_3_ll3_succ) ImageView ssjj_2_3_ll3_succ;
	@BindView(R.id.ssjj_2_3_ll3_img) ImageView ssjj_2_3_ll3_img;
	@BindView(R.id.ssjj_2_3_ll4_error) ImageView ssjj_2_3_ll4_error;
	@BindView(R.id.ssjj_2_3_ll4_succ) ImageView ssjj_2_3_ll4_succ;
	@BindView(R.id.ssjj_2_3_ll4_img) ImageView ssjj_2_3_ll4_img;
	@BindView(R.id.ssjj_2_3_ll5_error) ImageView ssjj_2_3_ll5_error;
	@BindView(R.id.ssjj_2_3_ll5_succ) ImageView ssjj_2_3_ll5_succ;
	@BindView(R.id.ssjj_2_3_ll5_img) ImageView ssjj_2_3_ll5_img;

	/**
	 * Starts at 100 and loses 5 per wrong pick while above 60.
	 */
	private int score = 100;
	/**
	 * Assigned in onSuccess before the first populateLayouts call, which depends on it.
	 */
	private ThreadLocalRandom random;

	/**
	 * Builds one round: it clears all five rows, draws the two addends, and fills the answer rows
	 * with the sum and two distinct wrong counts. Every picture uses the image at imageIndex, and
	 * the pictures are wrapped four to a centered horizontal line.
	 */
	private void populateLayouts() {
        ssjj23Ll1.removeAllViews();
        ssjj23Ll2.removeAllViews();
        ssjj23Ll3.removeAllViews();
        ssjj23Ll4.removeAllViews();
        ssjj23Ll5.removeAllViews();
		
		View view;
		ImageView iv;
        int left, right;
        // left is 2 to 8. right is from 1 up to 10 - left, so the sum is 3 to 10 and right is at
        // most 8. For example, left 8 allows right only 1 or 2.
        left = random.nextInt(2, 9);
        right = random.nextInt(1, 11 - left);
		LinearLayout l1 = new LinearLayout(SZJJ3_4Activity.this);
		LinearLayout l4 = new LinearLayout(SZJJ3_4Activity.this);
		l1.setOrientation(LinearLayout.HORIZONTAL);
		l4.setOrientation(LinearLayout.HORIZONTAL);
		l1.setGravity(Gravity.CENTER);
		l4.setGravity(Gravity.CENTER);
		// The first four pictures go on line l1 and the rest on l4. Since left is at most 8, two
		// lines always suffice.
		for (int i = 0; i < left; i++) {
			view = View.inflate(SZJJ3_4Activity.this, R.layout.item_szjj3_4, null);
			iv = view.findViewById(R.id.item_szjj2_3_pic);
			ImageLoader.loadGif(iv, response.getData().getHrefPrefix() + response.getData().getImagesList().get(imageIndex).getImage());
			if (i < 4) {
                l1.addView(view);
            } else {
                l4.addView(view);
            }
		}
        ssjj23Ll1.addView(l1);
		// The second line is attached only when it has pictures, so a group of four or fewer
		// leaves no empty line.
		if (left > 4) {
            ssjj23Ll1.addView(l4);
        }
		LinearLayout l2 = new LinearLayout(SZJJ3_4Activity.this);
		LinearLayout l3 = new LinearLayout(SZJJ3_4Activity.this);
		l2.setOrientation(LinearLayout.HORIZONTAL);
		l3.setOrientation(LinearLayout.HORIZONTAL);
		l2.setGravity(Gravity.CENTER);
		l3.setGravity(Gravity.CENTER);
		// The second addend is at most 8 as well, so it gets the same two-line split.
		for (int i = 0; i < right; i++) {
			view = View.inflate(SZJJ3_4Activity.this, R.layout.item_szjj3_4, null);
			iv = view.findViewById(R.id.item_szjj2_3_pic);
			ImageLoader.loadGif(iv, response.getData().getHrefPrefix() + response.getData().getImagesList().get(imageIndex).getImage());
            if (i < 4) {
                l2.addView(view);
            } else {
                l3.addView(view);
            }
		}
        ssjj23Ll2.addView(l2);
		if (right > 4) {
            ssjj23Ll2.addView(l3);
        }
        // Returns 1, 2 or 3, choosing which answer row (ll3, ll4 or ll5) receives the true sum.
        variant = random.nextInt(1, 4);
		int total = left + right;
        // the answer row chosen by variant shows the sum, the other two show distinct wrong counts
        int l3b, l4b, l5b;
		switch (variant) {
            case 1:
                l4b = total;
                // Wrong counts are drawn from 2 to 6 and redrawn until they differ from the sum
                // and from each other. When the sum is 7 or more, only the clash between the two
                // wrong counts can cause a redraw. Example: sum 5, variant 1 gives l3b 5, l4b
                // perhaps 3, then l5b redrawn until it is neither 5 nor 3.
                while (l4b == total) {
                    l4b = random.nextInt(2, 7);
                }
                l5b = total;
                while (l5b == total || l5b == l4b) {
                    l5b = random.nextInt(2, 7);
                }
                l3b = total;
                break;
            case 2:
                l3b = total;
                while (l3b == total) {
                    l3b = random.nextInt(2, 7);
                }
                l5b = total;
                while (l5b == l3b || l5b == total) {
                    l5b = random.nextInt(2, 7);
                }
                l4b = total;
                break;
            // Any variant other than 1 or 2, which here means 3, puts the sum in the third answer
            // row.
            default:
                l3b = total;
                while (l3b == total) {
                    l3b = random.nextInt(2, 7);
                }
                l4b = total;
                while (l4b == l3b || l4b == total) {
                    l4b = random.nextInt(2, 7);
                }
                l5b = total;
                break;
        }
		// Fresh layouts are needed because the earlier ones are already attached. Answer rows can
		// hold up to 10 pictures, so they get a third line for pictures past the eighth.
		l1 = new LinearLayout(SZJJ3_4Activity.this);
		l2 = new LinearLayout(SZJJ3_4Activity.this);
		LinearLayout l5 = new LinearLayout(SZJJ3_4Activity.this);
		l1.setOrientation(LinearLayout.HORIZONTAL);
		l1.setGravity(Gravity.CENTER);
		l2.setOrientation(LinearLayout.HORIZONTAL);
		l5.setOrientation(LinearLayout.HORIZONTAL);
		l2.setGravity(Gravity.CENTER);
		l5.setGravity(Gravity.CENTER);
		// The first answer row uses the item_szjj3_4_1 layout rather than the addend layout, split
		// 4, 4 and the remainder.
		for (int i = 0; i < l3b; i++) {
			view = View.inflate(SZJJ3_4Activity.this, R.layout.item_szjj3_4_1, null);
			iv = view.findViewById(R.id.item_szjj2_3_pic);
			ImageLoader.loadGif(iv, response.getData().getHrefPrefix() + response.getData().getImagesList().get(imageIndex).getImage());
            if (i < 4) {
                l1.addView(view);
            } else if (i < 8) {
                l2.addView(view);
            } else {
                l5.addView(view);
            }
		}
        ssjj23Ll3.addView(l1);
		// A count of 10 attaches all three lines (4, 4, 2), while a wrong count of at most 6
		// attaches two lines.
		if (l3b > 4) {
            ssjj23Ll3.addView(l2);
        }
		if (l3b > 8) {
            ssjj23Ll3.addView(l5);
        }
		l1 = new LinearLayout(SZJJ3_4Activity.this);
		l2 = new LinearLayout(SZJJ3_4Activity.this);
		l5 = new LinearLayout(SZJJ3_4Activity.this);
		l1.setOrientation(LinearLayout.HORIZONTAL);
		l1.setGravity(Gravity.CENTER);
		l2.setOrientation(LinearLayout.HORIZONTAL);
		l5.setOrientation(LinearLayout.HORIZONTAL);
		l5.setGravity(Gravity.CENTER);
		l2.setGravity(Gravity.CENTER);
		// The second answer row is built the same way from l4b.
		for (int i = 0; i < l4b; i++) {
			view = View.inflate(SZJJ3_4Activity.this, R.layout.item_szjj3_4_1, null);
			iv = view.findViewById(R.id.item_szjj2_3_pic);
			ImageLoader.loadGif(iv, response.getData().getHrefPrefix() + response.getData().getImagesList().get(imageIndex).getImage());
            if (i < 4) {
                l1.addView(view);
            } else if (i < 8) {
                l2.addView(view);
            } else {
                l5.addView(view);
            }
		}
        ssjj23Ll4.addView(l1);
        if (l4b > 4) {
            ssjj23Ll4.addView(l2);
        }
        if (l4b > 8) {
            ssjj23Ll4.addView(l5);
        }
		l1 = new LinearLayout(SZJJ3_4Activity.this);
		l2 = new LinearLayout(SZJJ3_4Activity.this);
		l3 = new LinearLayout(SZJJ3_4Activity.this);
		l1.setOrientation(LinearLayout.HORIZONTAL);
		l1.setGravity(Gravity.CENTER);
		l2.setOrientation(LinearLayout.HORIZONTAL);
		l3.setOrientation(LinearLayout.HORIZONTAL);
		l3.setGravity(Gravity.CENTER);
		l2.setGravity(Gravity.CENTER);
		// The third answer row is built the same way from l5b, reusing l3 as its third line.
		for (int i = 0; i < l5b; i++) {
			view = View.inflate(SZJJ3_4Activity.this, R.layout.item_szjj3_4_1, null);
			iv = view.findViewById(R.id.item_szjj2_3_pic);
			ImageLoader.loadGif(iv, response.getData().getHrefPrefix() + response.getData().getImagesList().get(imageIndex).getImage());
            if (i < 4) {
                l1.addView(view);
            } else if (i < 8) {
                l2.addView(view);
            } else {
                l3.addView(view);
            } 
		}
        ssjj23Ll5.addView(l1);
		if (l5b > 4) {
            ssjj23Ll5.addView(l2);
        }
		if (l5b > 8) {
            ssjj23Ll5.addView(l3);
        }
	}

    /**
     * Judges the row that has focus when a center press arrives outside attract mode. It does
     * nothing while data is missing or a correct-answer transition is running.
     */
    @SuppressLint("SetTextI18n")
    private void handleAnswer() {
        if (response == null || roundPending) {
            return;
        }
        // The choice comes from whichever view holds window focus, not from a click listener.
        View vie = getWindow().getDecorView().findFocus();
        // Selecting the rules button restores the intro image and voice and returns early, before
        // totalAnswer is counted.
        if (vie.getId() == R.id.sdwdj_4_5_gz_pic) {
            attractMode = true;
            ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
            playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
            return;
        }

        // Every non-rules press counts as an answer, right or wrong.
        totalAnswer++;
        switch (vie.getId()) {
            case R.id.ssjj_2_3_ll3:
                if (variant == 1) {
                    // Set at once, before the one-second delay, so repeated presses cannot score
                    // the same round twice.
                    roundPending = true;
                    // imageIndex 2 is the third and last round. It ends the game instead of
                    // building another round.
                    if (imageIndex == 2) {
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll3_succ, ServerConfig.lhptSuccessFocusGifUrl);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ssjj_2_3_ll3_succ.setImageBitmap(null);
                                ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                                // After this runs, the next center press in onKeyDown closes the
                                // screen.
                                finished = true;
                                submitGameResult(score);
                                lhpt23Tv.setText(score + "");
                            }
                        }, 1000);
                    } else {
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll3_succ, ServerConfig.lhptSuccessFocusGifUrl);
                        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // imageIndex is advanced before populateLayouts so the new round
                                // uses the next image, and roundPending is cleared only once the
                                // new rows exist.
                                imageIndex++;
                                ssjj_2_3_ll3_succ.setImageBitmap(null);
                                populateLayouts();
                                roundPending = false;
                            }
                        }, 1000);
                    }
                } else {
                    // The penalty stops at a floor of 60. Starting from 100, eight wrong picks
                    // reach 60, and later wrong picks leave it there.
                    if (score > 60) {
                        score -= 5;
                    }
                    ImageLoader.loadGifAutoStart(ssjj_2_3_ll3_error, ServerConfig.lhptErrorFocusGifUrl);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
                    // Only the overlay is cleared. roundPending stays false, so the player may
                    // pick again at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ssjj_2_3_ll3_error.setImageBitmap(null);
                        }
                    }, 1000);
                }

                break;
            // Same flow as the first answer row, correct only when variant is 2.
            case R.id.ssjj_2_3_ll4:
                if (variant == 2) {
                    roundPending = true;
                    if (imageIndex == 2) {
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll4_succ, ServerConfig.lhptSuccessFocusGifUrl);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ssjj_2_3_ll4_succ.setImageBitmap(null);
                                ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                                finished = true;
                                submitGameResult(score);
                                lhpt23Tv.setText(score + "");
                            }
                        }, 1000);
                    } else {
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll4_succ, ServerConfig.lhptSuccessFocusGifUrl);
                        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imageIndex++;
                                ssjj_2_3_ll4_succ.setImageBitmap(null);
                                populateLayouts();
                                roundPending = false;
                            }
                        }, 1000);
                    }
                } else {
                    if (score > 60) {
                        score -= 5;
                    }
                    ImageLoader.loadGifAutoStart(ssjj_2_3_ll4_error, ServerConfig.lhptErrorFocusGifUrl);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ssjj_2_3_ll4_error.setImageBitmap(null);
                        }
                    }, 1000);
                }
                break;
            // Same flow, correct only when variant is 3.
            case R.id.ssjj_2_3_ll5:
                if (variant == 3) {
                    roundPending = true;
                    if (imageIndex == 2) {
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll5_succ, ServerConfig.lhptSuccessFocusGifUrl);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ssjj_2_3_ll5_succ.setImageBitmap(null);
                                ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                                finished = true;
                                submitGameResult(score);
                                lhpt23Tv.setText(score + "");
                            }
                        }, 1000);
                    } else {
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll5_succ, ServerConfig.lhptSuccessFocusGifUrl);
                        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imageIndex++;
                                ssjj_2_3_ll5_succ.setImageBitmap(null);
                                populateLayouts();
                                roundPending = false;
                            }
                        }, 1000);
                    }
                } else {
                    if (score > 60) {
                        score -= 5;
                    }
                    ImageLoader.loadGifAutoStart(ssjj_2_3_ll5_error, ServerConfig.lhptErrorFocusGifUrl);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ssjj_2_3_ll5_error.setImageBitmap(null);
                        }
                    }, 1000);
                }
                break;
        }
    }

    /**
     * Requests the game data and sets up the screen only once it arrives. Every other outcome
     * shows a message and closes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_szjj3_4);
        ButterKnife.bind(this);
        // Requires the starting intent to carry a bundle extra named "bundle" holding an int "id",
        // which is sent as the request parameter.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            // Only code 200 sets up the game. Any other code shows the server
                            // message, and a missing body shows an error toast; both then fall
                            // through to finish.
                            if (response.body().getCode() == 200) {
                                SZJJ3_4Activity.this.response = response.body();
                                // The generator must be set before populateLayouts below, which
                                // draws every count from it.
                                random = ThreadLocalRandom.current();
                                ImageLoader.loadGif(sdwdj45Gz, SZJJ3_4Activity.this.response.getData().getHrefPrefix() + SZJJ3_4Activity.this.response.getData().getImages());
                                ImageLoader.loadGif(ssbb23Age, SZJJ3_4Activity.this.response.getData().getHrefPrefix() + SZJJ3_4Activity.this.response.getData().getLogo());
                                ImageLoader.loadGif(ssjj23Bj, SZJJ3_4Activity.this.response.getData().getHrefPrefix() + SZJJ3_4Activity.this.response.getData().getBgImages());
                                ImageLoader.loadGif(ssjj_2_3_add, ServerConfig.szjjPlusFocusImageUrl);
                                ImageLoader.loadGif(ssjj_2_3_ll1_img, ServerConfig.szjjRecom3BgImageUrl);
                                ImageLoader.loadGif(ssjj_2_3_ll2_img, ServerConfig.szjjRecom3BgImageUrl);
                                ImageLoader.loadGif(ssjj_2_3_ll3_img, ServerConfig.szjjRecom4BgImageUrl);
                                ImageLoader.loadGif(ssjj_2_3_ll4_img, ServerConfig.szjjRecom4BgImageUrl);
                                ImageLoader.loadGif(ssjj_2_3_ll5_img, ServerConfig.szjjRecom4BgImageUrl);
                                populateLayouts();
                                ImageLoader.loadGif(ssjj23Ll3Iv, ServerConfig.szjjFocus23GifUrl);
                                ImageLoader.loadGif(ssjj23Ll4Iv, ServerConfig.szjjFocus23GifUrl);
                                ImageLoader.loadGif(ssjj23Ll5Iv, ServerConfig.szjjFocus23GifUrl);
                                // Each answer row shows its highlight image only while it has
                                // focus, so the player can see which row a center press will
                                // choose.
                                ssjj23Ll3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ssjj23Ll3Iv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                                    }
                                });
                                ssjj23Ll4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ssjj23Ll4Iv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                                    }
                                });
                                ssjj23Ll5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ssjj23Ll5Iv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                                    }
                                });
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(sdwdj45GzPic, hasFocus ? ServerConfig.ruleFocusImageUrl : ServerConfig.ruleImageUrl);
                                    }
                                });
                                // Plays the intro voice, then after 1.5 seconds switches to the
                                // home voice, but only if the player has not already left attract
                                // mode.
                                playBackgroundMusic(SZJJ3_4Activity.this.response.getData().getHrefPrefix() + SZJJ3_4Activity.this.response.getData().getVoice());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!attractMode) {
                                            return;
                                        }
                                        playBackgroundMusic(SZJJ3_4Activity.this.response.getData().getHrefPrefix() + SZJJ3_4Activity.this.response.getData().getVoiceHome());
                                    }
                                }, 500 + 1000);
                                // Returning here skips the finish call that handles the failure
                                // paths.
                                return;
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Only the center key is handled here. All other keys are left to the default handling.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) {
                    finish();
                } else {
                    // The first center press leaves attract mode: it focuses the first answer row,
                    // clears the intro image and stops the current sound without judging an
                    // answer.
                    if (attractMode) {
                        ssjj23Ll3.requestFocus();
                        if (firstRun) {
                            totalAnswer = 0;
                            resetTimer();
                            firstRun = false;
                        }
                        attractMode = false;
                        sdwdj45Gz.setImageBitmap(null);
                        mediaPlayer.stop();
                    } else {
                        // Later presses clear the intro image again, in case the rules branch
                        // restored it, and judge the focused row.
                        sdwdj45Gz.setImageBitmap(null);
                        SZJJ3_4Activity.this.handleAnswer();
                    }
                }
                break;
            default:
                break;
        }
        // Every key, including a handled center press, is also passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
