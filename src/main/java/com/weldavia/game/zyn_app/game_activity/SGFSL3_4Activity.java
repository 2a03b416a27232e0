/*
 * A six-tile sequence game screen. It fetches its configuration by id from the series game API,
 * shows a target picture for each step, and lets the player pick answer tiles with the D-pad
 * centre key. A correct pick fills the next of three picture slots and moves that tile on to
 * another image. A wrong pick costs points, and the game ends after the third correct answer of
 * step 3. The fields step, round, indices and inputEnabled are shared between the key handler, the
 * answer checks and the delayed Handler callbacks, which unlock input again after one second of
 * feedback.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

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
import java.util.concurrent.ThreadLocalRandom;

public final class SGFSL3_4Activity extends BaseGameActivity {
	/**
	 * The six answer tiles in xz1..xz6 order; a position here is the same position in indices, so
	 * checkAnswer uses one index for both.
	 */
	private ArrayList<ImageView> answerViews;
	private boolean gameOver;
	private GameBean gameBean;
	/**
	 * For each tile position 0..5, which imagesList entry that tile currently shows. It starts as
	 * two copies each of 0, 1 and 2, shuffled, and a tile's value changes each time it is answered
	 * correctly.
	 */
	private ArrayList<Integer> indices;
	/**
	 * The three result slots pic2..pic4, filled in order by round and cleared by showQuestion.
	 */
	private ArrayList<ImageView> pictureViews;
	private boolean replayPending;
	private HashMap viewCache;
	private CountDownTimer countDownTimer;
	private ThreadLocalRandom random;
	/**
	 * One-based current step; it selects imagesList.get(step - 1) as the target and runs from 1 to
	 * 3.
	 */
	private int step = 1;
	/**
	 * Correct answers given in the current step, also used as the index into pictureViews;
	 * showQuestion sets it back to 0.
	 */
	private int round = 1;
	private boolean guideVisible = true;
	private boolean firstTime = true;
	/**
	 * Input lock: onKeyDown clears it before dispatching a press, and the one-second feedback
	 * runnables set it again, so only one answer is handled at a time.
	 */
	private boolean inputEnabled = true;
	/**
	 * Starts at 100 and loses 5 for each wrong answer while still above 60.
	 */
	private int score = 100;

	/**
	 * Reads the game id from the "bundle" extra (0 if absent) and issues a GET to
	 * seriesGameApiUrl. The converter's callbacks build the screen on success; every failure path
	 * shows a toast and closes the activity.
	 */
	private void loadGame() {
		ContextJsonConverter convert;
		int id = 0;
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			id = bundle.getInt("id");
		}
		convert = new ContextJsonConverter<GameBean>(this, GameBean.class) {

			@Override
			public void onSuccess(Response<GameBean> response) {
				// A null response or body is reported as server error 1 and falls through to
				// finish().
				if (response != null ? response.body() != null : false) {
					gameBean = response != null ? response.body() : null;
					// Only code 200 builds the game; any other code shows the server's message and
					// then finishes.
					if (gameBean.getCode() == 200) {
						// Both view lists are created only here, so checkAnswer cannot work until
						// a successful response has arrived.
						pictureViews = CollectionsKt.arrayListOf(new ImageView[] {
								(ImageView) getCachedView(R.id.sgfsl2_3_pic2),
								(ImageView) getCachedView(R.id.sgfsl2_3_pic3),
								(ImageView) getCachedView(R.id.sgfsl2_3_pic4) });
						answerViews = CollectionsKt
								.arrayListOf(new ImageView[] {
										(ImageView) getCachedView(R.id.sgfsl2_3_xz1),
										(ImageView) getCachedView(R.id.sgfsl2_3_xz2),
										(ImageView) getCachedView(R.id.sgfsl2_3_xz3),
										(ImageView) getCachedView(R.id.sgfsl2_3_xz4),
										(ImageView) getCachedView(R.id.sgfsl2_3_xz5),
										(ImageView) getCachedView(R.id.sgfsl2_3_xz6) });
						// The rule overlay, background and logo are each loaded from hrefPrefix
						// followed by the image path from the response.
						ImageView guizePicture = (ImageView) getCachedView(R.id.guize);
						GameBean.GameData data = gameBean.getData();
						StringBuilder builder = new StringBuilder();
						String hrefPrefix = data.getHrefPrefix();
						data = gameBean.getData();
						ImageLoader.loadGif(guizePicture,
								builder.append(hrefPrefix).append(data.getImages()).toString());
						ImageView background = (ImageView) getCachedView(R.id.bj);
						data = gameBean.getData();
						builder = new StringBuilder();
						hrefPrefix = data.getHrefPrefix();
						data = gameBean.getData();
						ImageLoader.loadGif(background,
								builder.append(hrefPrefix).append(data.getBgImages()).toString());
						ImageView logo = (ImageView) getCachedView(R.id.age);
						data = gameBean.getData();
						builder = new StringBuilder();
						hrefPrefix = data.getHrefPrefix();
						data = gameBean.getData();
						ImageLoader.loadGif(logo,
								builder.append(hrefPrefix).append(data.getLogo()).toString());
						ImageLoader.loadGif((ImageView) getCachedView(R.id.guize_pic),
								ServerConfig.sgfslRuleImageUrl);
						playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix())
								.append(gameBean.getData().getVoice()).toString());
						// Switch to the home voice unless the player has already left the rule screen.
						new Handler().postDelayed(new Runnable() {
							@Override
							public final void run() {
								if (!guideVisible) {
									return;
								}
								playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix())
										.append(gameBean.getData().getVoiceHome()).toString());
							}
						}, 1500);
						// The rule button switches between its focused and normal artwork as focus
						// moves.
						getCachedView(R.id.guize_pic).setOnFocusChangeListener(
								new View.OnFocusChangeListener() {
									@Override
									public final void onFocusChange(View view, boolean hasFocus) {
										ImageLoader.loadGif((hasFocus ?
														(ImageView) getCachedView(R.id.guize_pic) :
														(ImageView) getCachedView(R.id.guize_pic))
														,
												hasFocus ? ServerConfig.sgfslRuleFocusImageUrl :
														ServerConfig.sgfslRuleImageUrl);
									}
								});
						// Each of the three image sequences appears on two answer tiles, in random order.
						indices = CollectionsKt
								.arrayListOf(new Integer[] { Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(1),
										Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(2) });
						// For example, a shuffle result of [2,0,1,1,0,2] makes tile xz1 show the
						// first extra image of imagesList[2], and tile xz2 that of imagesList[0].
						Collections.shuffle(indices);
						// Each tile shows the first extra image of the imagesList entry named by
						// its indices value.
						ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz1),
								new StringBuilder().append(gameBean.getData().getHrefPrefix())
										.append(gameBean
														.getData()
														.getImagesList()
														.get(((Number) indices
																.get(0)).intValue()).getExtraList()
																.get(0).getImage())
										.toString());
						ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz2),
								new StringBuilder().append(gameBean.getData().getHrefPrefix())
										.append(gameBean
														.getData()
														.getImagesList()
														.get(((Number) indices
																.get(1)).intValue()).getExtraList()
																.get(0).getImage())
										.toString());
						ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz3),
								new StringBuilder().append(gameBean.getData().getHrefPrefix())
										.append(gameBean
														.getData()
														.getImagesList()
														.get(((Number) indices
																.get(2)).intValue()).getExtraList()
																.get(0).getImage())
										.toString());
						ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz4),
								new StringBuilder().append(gameBean.getData().getHrefPrefix())
										.append(gameBean
														.getData()
														.getImagesList()
														.get(((Number) indices
																.get(3)).intValue()).getExtraList()
																.get(0).getImage())
										.toString());
						ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz5),
								new StringBuilder().append(gameBean.getData().getHrefPrefix())
										.append(gameBean
														.getData()
														.getImagesList()
														.get(((Number) indices
																.get(4)).intValue()).getExtraList()
																.get(0).getImage())
										.toString());
						final ImageView answerView1 = (ImageView) getCachedView(R.id.sgfsl2_3_xz6);
						final GameBean.GameData answerImages1 = gameBean.getData();
						final StringBuilder gifBuilder1 = new StringBuilder();
						final String hrefPrefix1 = answerImages1.getHrefPrefix();
						final String imagePath1 = gameBean
								.getData()
								.getImagesList()
								.get(((Number) indices
										.get(5)).intValue()).getExtraList()
								.get(0).getImage();
						ImageLoader.loadGif(answerView1,
								gifBuilder1.append(hrefPrefix1).append(imagePath1).toString());
						// Each tile shows a pointing-finger animation in its matching _sz overlay
						// while it has focus, and clears it when focus leaves.
						getCachedView(R.id.sgfsl2_3_xz1).setOnFocusChangeListener(
								new View.OnFocusChangeListener() {
									@Override
									public final void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz1_sz), ServerConfig.sgfslFingerImageUrl);
										} else {
											((ImageView) getCachedView(R.id.sgfsl2_3_xz1_sz))
													.setImageBitmap(null);
										}
									}
								});
						getCachedView(R.id.sgfsl2_3_xz2).setOnFocusChangeListener(
								new View.OnFocusChangeListener() {
									@Override
									public final void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz2_sz), ServerConfig.sgfslFingerImageUrl);
										} else {
											((ImageView) getCachedView(R.id.sgfsl2_3_xz2_sz))
													.setImageBitmap(null);
										}
									}
								});
						getCachedView(R.id.sgfsl2_3_xz3).setOnFocusChangeListener(
								new View.OnFocusChangeListener() {
									@Override
									public final void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz3_sz), ServerConfig.sgfslFingerImageUrl);
										} else {
											((ImageView) getCachedView(R.id.sgfsl2_3_xz3_sz))
													.setImageBitmap(null);
										}
									}
								});
						getCachedView(R.id.sgfsl2_3_xz4).setOnFocusChangeListener(
								new View.OnFocusChangeListener() {
									@Override
									public final void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz4_sz), ServerConfig.sgfslFingerImageUrl);
										} else {
											((ImageView) getCachedView(R.id.sgfsl2_3_xz4_sz))
													.setImageBitmap(null);
										}
									}
								});
						getCachedView(R.id.sgfsl2_3_xz5).setOnFocusChangeListener(
								new View.OnFocusChangeListener() {
									@Override
									public final void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz5_sz), ServerConfig.sgfslFingerImageUrl);
										} else {
											((ImageView) getCachedView(R.id.sgfsl2_3_xz5_sz))
													.setImageBitmap(null);
										}
									}
								});
						getCachedView(R.id.sgfsl2_3_xz6).setOnFocusChangeListener(
								new View.OnFocusChangeListener() {
									@Override
									public final void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_xz6_sz), ServerConfig.sgfslFingerImageUrl);
										} else {
											((ImageView) getCachedView(R.id.sgfsl2_3_xz6_sz))
													.setImageBitmap(null);
										}
									}
								});
						// Setup is complete once the first target is shown; the return skips the
						// finish() below.
						showQuestion();
						return;
					}
					ToastUtils.showMessage(gameBean.getMessage());
				} else {
					ToastUtils.showServerError(1);
				}
				// Reached on both the null-body path and the non-200 path.
				finish();
			}

			@Override
			public void onError(Response<GameBean> response) {
				ToastUtils.showServerError(2);
				finish();
			}
		};
		// The request is tagged with this activity so it can be looked up by that tag.
		OkGo.get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(convert);
	}

	/**
	 * Starts a step: resets round, empties the three result slots and shows the target picture for
	 * the current step in pic1.
	 */
	private void showQuestion() {
		round = 0;
		ImageView pictureView1 = (ImageView) getCachedView(R.id.sgfsl2_3_pic2),
				pictureView2 = (ImageView) getCachedView(R.id.sgfsl2_3_pic3),
				pictureView3 = (ImageView) getCachedView(R.id.sgfsl2_3_pic4);
		pictureView1.setImageBitmap(null);
		pictureView2.setImageBitmap(null);
		pictureView3.setImageBitmap(null);
		ImageView pictureView = (ImageView) getCachedView(R.id.sgfsl2_3_pic1);
		StringBuilder builder = new StringBuilder();
		builder.append(gameBean.getData().getHrefPrefix());
		builder.append(gameBean.getData().getImagesList().get(step - 1).getImage());
		ImageLoader.loadGif(pictureView, builder.toString());
	}

	/**
	 * Acts on whichever view holds focus when the centre key is pressed. The rule button reopens
	 * the guide, tiles xz1..xz6 become answer indices 0..5, and any other id does nothing.
	 */
	private void handleFocusedView() {
		Window window = getWindow();
		View decorView = window.getDecorView();
		View focusedView = decorView.findFocus();
		switch (focusedView.getId()) {
			case R.id.guize_pic:
				// Setting guideVisible routes the next centre press to the guide branch of
				// onKeyDown, which also sets inputEnabled again.
				guideVisible = true;
				ImageView guizePicture = (ImageView) getCachedView(R.id.guize);
				StringBuilder builder = new StringBuilder();
				GameBean.GameData data = gameBean.getData();
				String hrefPrefix2 = (String) ((GameBean.GameData) data).getHrefPrefix();
				data = gameBean.getData();
				ImageLoader.loadGif(guizePicture,
						builder.append(hrefPrefix2).append(((GameBean.GameData) data).getImages())
								.toString());
				builder = new StringBuilder();
				data = gameBean.getData();
				builder.append(((GameBean.GameData) data).getHrefPrefix());
				data = gameBean.getData();
				playBackgroundMusic(builder.append(((GameBean.GameData) data).getVoiceHome())
						.toString());
				return;
			case R.id.sgfsl2_3_xz1:
				checkAnswer(0);
				return;
			case R.id.sgfsl2_3_xz2:
				checkAnswer(1);
				return;
			case R.id.sgfsl2_3_xz3:
				checkAnswer(2);
				return;
			case R.id.sgfsl2_3_xz4:
				checkAnswer(3);
				return;
			case R.id.sgfsl2_3_xz5:
				checkAnswer(4);
				return;
			case R.id.sgfsl2_3_xz6:
				checkAnswer(5);
				return;
		}

	}

	/**
	 * Counts the attempt in totalAnswer and tests the chosen tile against the current step. For
	 * example, at step 1, if tile 2 holds value 0 and the first extra item of imagesList[0] has
	 * seq 1, the answer is correct and that image goes into slot pictureViews[round].
	 */
	private void checkAnswer(int index) {
		++totalAnswer;
		// An answer is correct when step equals the seq of the first extra item of the image the
		// tile currently shows.
		if (step == ((GameBean.GameData.GameImage.ExtraItem) gameBean.getData().getImagesList()
				.get(((Number) indices.get(index)).intValue()).getExtraList().get(0)).getSeq()) {
			// The slot is chosen by round, so correct answers fill pic2, pic3 and pic4 from left
			// to right within a step.
			ImageView pictureView = (ImageView) pictureViews.get(round);
			StringBuilder builder = new StringBuilder();
			builder.append(gameBean.getData().getHrefPrefix());
			builder.append(
					gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImage());
			ImageLoader.loadGif(pictureView, builder.toString());
			// Advance the chosen tile to the next image, wrapping to the first once all steps are used.
			indices.set(index, gameBean.getData().getImagesList().size() > step ? Integer
					.valueOf(((Number) indices.get(index)).intValue() + 1) : Integer.valueOf(0));
			ImageView answerView = (ImageView) answerViews.get(index);
			StringBuilder builder1 = new StringBuilder();
			builder1.append(gameBean.getData().getHrefPrefix());
			builder1.append(gameBean.getData().getImagesList().get(((Number) indices.get(index))
					.intValue()).getExtraList().get(0).getImage());
			ImageLoader.loadGif(answerView, builder1.toString());
			// The tile's new image fades in over 1000 ms, the same length as the feedback delay.
			android.view.animation.AlphaAnimation alpha = new android.view.animation.AlphaAnimation(0, 1);
			alpha.setDuration(1000);
			((ImageView) answerViews.get(index)).startAnimation(alpha);
			onCorrectAnswer();
			return;
		}
		onWrongAnswer();
	}

	/**
	 * Plays the correct voice and shows the success overlay, then after one second either ends the
	 * game or advances round and step.
	 */
	private void onCorrectAnswer() {
		StringBuilder localStringBuilder = new StringBuilder();
		String hrefPrefix = gameBean.getData().getHrefPrefix();
		localStringBuilder.append(hrefPrefix).append(gameBean.getData().getVoiceCorrect());
		playBackgroundMusic(localStringBuilder.toString());
		ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_succ),
				ServerConfig.sgfslSuccessFocusImageUrl);
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				((ImageView) getCachedView(R.id.sgfsl2_3_succ)).setImageBitmap(null);
				// This branch is the third correct answer at step 3: round was 0 and 1 for the
				// first two, so it is 2 here. It stops the timer, submits the score, shows the
				// final image and score text, and plays the success voice.
				if (step == 3 && round == 2) {
					CountDownTimer timer = countDownTimer;
					if (timer != null) {
						timer.cancel();
					}
					gameOver = true;
					submitGameResult(score);
					ImageView guize = (ImageView) getCachedView(R.id.guize);
					GameBean.GameData data = SGFSL3_4Activity.this.gameBean.getData();
					StringBuilder builder = new StringBuilder();
					builder.append(data.getHrefPrefix());
					data = SGFSL3_4Activity.this.gameBean.getData();
					ImageLoader.loadGif(guize, builder.append(data.getImagesFocus()).toString());
					TextView respectText = (TextView) getCachedView(R.id.fenshu);
					respectText.setText((CharSequence) String
							.valueOf(score));
					StringBuilder builder1 = new StringBuilder();
					data = SGFSL3_4Activity.this.gameBean.getData();
					builder1.append(data.getHrefPrefix());
					data = SGFSL3_4Activity.this.gameBean.getData();
					playBackgroundMusic(builder1.append(data.getVoiceSuccess()).toString());
				} else {
					++round;
					// At steps 1 and 2 the second correct answer brings round to 2 and advances
					// step. showQuestion then resets round to 0, so steps 1 and 2 take two correct
					// answers each and step 3 takes three.
					if (step == 1 && round == 2 || step == 2 && round == 2) {
						++step;
						showQuestion();
					}
					// Input is unlocked only on this branch; after the game ends, gameOver makes
					// the next centre press close the screen.
					inputEnabled = true;
				}
			}
		}, 1000L);
	}

	private void onWrongAnswer() {
		// Once the score is at 60 no more points are lost: 100 reaches 60 after eight wrong
		// answers and stays there.
		if (score > 60) {
			score -= 5;
		}
		StringBuilder localStringBuilder = new StringBuilder();
		String hrefPrefix = gameBean.getData().getHrefPrefix();
		localStringBuilder.append(hrefPrefix).append(gameBean.getData().getVoiceError());
		playBackgroundMusic(localStringBuilder.toString());
		ImageLoader.loadGif((ImageView) getCachedView(R.id.sgfsl2_3_succ), ServerConfig.sgfslErrorFocusImageUrl);
		// After one second the error overlay is cleared and input is unlocked; step and round are
		// unchanged, so the same target stays up.
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				((ImageView) getCachedView(R.id.sgfsl2_3_succ)).setImageBitmap(null);
				inputEnabled = true;
			}
		}, 1000L);
	}

	// Caches findViewById lookups by view id.
	public View getCachedView(int id) {
		// The map is created lazily on the first lookup.
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View cachedView = (View) viewCache.get(Integer.valueOf(id));
		// A null lookup result is stored too, but get returns null for it, so findViewById runs
		// again on the next call for that id.
		if (cachedView == null) {
			cachedView = findViewById(id);
			viewCache.put(id, cachedView);
		}
		return cachedView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before loadGame, because getCachedView resolves ids against it.
		setContentView(R.layout.act_sgfsl3_4);
		this.random = ThreadLocalRandom.current();
		loadGame();
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the centre key is handled here; every key, handled or not, is also passed to super.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			// The order of checks matters: an ended game closes first, then a pending replay, then
			// the guide, and only then an answer.
			if (gameOver) {
				finish();
			} else if (replayPending) {
				replayPending = false;
				guideVisible = true;
				firstTime = true;
				step = 1;
				loadGame();
			} else if (guideVisible) {
				((ImageView) getCachedView(R.id.sgfsl2_3_xz1)).requestFocus();
				if (firstTime) {
					totalAnswer = 0;
					resetTimer();
					firstTime = false;
				}
				inputEnabled = true;
				guideVisible = false;
				((ImageView) getCachedView(R.id.guize)).setImageBitmap(null);
				mediaPlayer.stop();
			} else {
				((ImageView) getCachedView(R.id.guize)).setImageBitmap(null);
				// A press before the game data has arrived is only passed to super.
				if (gameBean == null) return super.onKeyDown(keyCode, event);
				// The lock is taken before dispatching, so repeated presses during the one-second
				// feedback are ignored.
				if (inputEnabled) {
					inputEnabled = false;
					handleFocusedView();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
