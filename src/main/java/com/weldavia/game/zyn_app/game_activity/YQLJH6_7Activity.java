/*
 * Runs a seven-round choice game driven by the remote's centre key. loadGameData downloads the
 * game definition, draws the board and wires the focus highlights, and onKeyDown then handles
 * every press. The first press hides the guide, and on the first such press after a load it starts
 * a 90-second countdown. Later presses send the focused option to handleSelection, which turns it
 * into an index 0..6 for checkAnswer. A correct pick blooms that round's flower and, after one
 * second, either moves to the next round or ends the game and submits the score; a wrong pick
 * costs five points, down to 60. The fields level, score, guideActive, firstStart, inputEnabled,
 * finished and resetPending hold the state these methods read and flip, and an expired countdown
 * sets resetPending so the next press restarts from round one.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean2;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class YQLJH6_7Activity extends BaseGameActivity {
    /**
     * Created on first use by findCachedView; it maps view ids (autoboxed ints) to the View that
     * findViewById returned for them.
     */
    private HashMap viewCache;
	/**
	 * Stays null until loadGameData succeeds, which is why the guide branch of onKeyDown ignores
	 * the key while it is null.
	 */
	private GameBean2 gameBean ;
    private ThreadLocalRandom random;
    /**
     * Current round, 1 to 7. checkAnswer and resetImages choose their row of views by it, and a
     * correct answer while it is 7 ends the game.
     */
    private int level = 1;
    private int stage = 1;
    /**
     * True while the guide image is shown. The next centre press hides the guide and enables input
     * instead of answering, and handleSelection sets it again when the rule button is chosen.
     */
    private boolean guideActive = true;
    /**
     * True until the first guide dismissal after a load or reset; that dismissal clears the answer
     * count and starts the countdown. The timeout reset sets it back to true.
     */
    private boolean firstStart = true;
    /**
     * Blocks double answers. It is cleared when a selection is handled and set again only after
     * the one-second feedback delay or a guide dismissal.
     */
    private boolean inputEnabled = true;
    /**
     * The one active countdown. startCountdown replaces it, and both the final-round win and
     * onDestroy cancel it.
     */
    private CountDownTimer timer;
    /**
     * Starts at 100, loses 5 for each wrong answer while above 60, and is the value passed to
     * submitGameResult after round seven.
     */
    private int score = 100;
    /**
     * Holds 0..3 in shuffled order after each successful load; in this class it is only written
     * here and reached through getOrder and setOrder.
     */
    private ArrayList<Integer> order;
    /**
     * Set after the last round is won; the next centre press closes the activity before any other
     * branch runs.
     */
    private boolean finished;
    /**
     * Set when the countdown expires; the next centre press resets the state and downloads the
     * game again.
     */
    private boolean resetPending;

    // 每一关只有一个选项是正确答案
    private final void checkAnswer(int selection, ImageView selectedView) {
       // Counts every attempt, right or wrong, in the inherited totalAnswer, which the first guide
       // dismissal sets back to zero.
       totalAnswer++;
        int flowerViewId;
        // Each round accepts one fixed index: round 1 wants 1, round 2 wants 4, round 3 wants 5,
        // round 4 wants 6, round 5 wants 3, round 6 wants 2 and round 7 wants 0. The same index
        // picks the extra image from the first images-list entry. For example, round 2 with
        // selection 4 loads extraList.get(4) into img22 and blooms img23.
        if (level == 1 && selection == 1) {
            ImageView imageView = (ImageView) findCachedView(R.id.yqljh2_3_img12);
            ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(1).getImage());
            flowerViewId = R.id.yqljh2_3_img13;
        } else if (level == 2 && selection == 4) {
            ImageView imageView = (ImageView) findCachedView(R.id.yqljh2_3_img22);
            ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(4).getImage());
            flowerViewId = R.id.yqljh2_3_img23;
        } else if (level == 3 && selection == 5) {
            ImageView imageView = (ImageView) findCachedView(R.id.yqljh2_3_img32);
            ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(5).getImage());
            flowerViewId = R.id.yqljh2_3_img33;
        } else if (level == 4 && selection == 6) {
            ImageView imageView = (ImageView) findCachedView(R.id.yqljh2_3_img42);
            ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(6).getImage());
            flowerViewId = R.id.yqljh2_3_img43;
        } else if (level == 5 && selection == 3) {
            ImageView imageView = (ImageView) findCachedView(R.id.yqljh2_3_img52);
            ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(3).getImage());
            flowerViewId = R.id.yqljh2_3_img53;
        } else if (level == 6 && selection == 2) {
            ImageView imageView = (ImageView) findCachedView(R.id.yqljh2_3_img62);
            ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(2).getImage());
            flowerViewId = R.id.yqljh2_3_img63;
        } else if (level == 7 && selection == 0) {
            ImageView imageView = (ImageView) findCachedView(R.id.yqljh2_3_img72);
            ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(0).getImage());
            flowerViewId = R.id.yqljh2_3_img73;
        } else {
            // Any other pairing, including an index that is correct for a different round, counts
            // as wrong; returning here skips the bloom.
            playWrongAndContinue(selectedView);
            return;
        }
        // The bloom replaces the withered flower that loadGameData put in this round's img_3 view.
        ImageView flowerView = (ImageView) findCachedView(flowerViewId);
        ImageLoader.loadGif(flowerView, ServerConfig.yqljhFlowerBloomImageUrl);
        playCorrectAndAdvance(selectedView);
    }

    /**
     * Plays the correct sound and shows the success highlight on the option's _succ view, then
     * after one second either ends the game or moves on. inputEnabled stays false for that second,
     * so presses made during it are ignored.
     */
    private final void playCorrectAndAdvance(ImageView focusView) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif(focusView, ServerConfig.yqljhSuccessFocusImageUrl);
        new Handler().postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                // Clearing the highlight lets the same _succ view be reused in later rounds.
                focusView.setImageBitmap((Bitmap)null);
                // Round seven is the last. Cancelling the timer first keeps onFinish from later
                // setting resetPending and uploading a score of 0 after a win.
                if (level == 7) {
                    if (timer != null) {
                        timer.cancel();
                    }

                    finished = true;
                    submitGameResult(score);
                    // The guide area shows the focus image and the score text shows the final
                    // score.
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView scoreView = (TextView)findCachedView(R.id.fenshu);
                    Intrinsics.checkExpressionValueIsNotNull(scoreView, "fenshu");
                    scoreView.setText((CharSequence)String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Input is re-enabled and level raised; resetImages then moves the pointer and
                    // the dog to the new row.
                    inputEnabled = true;
                    ++level;
                    resetImages();
                }

            }
        }), 1000L);
    }

    /**
     * Takes off points, shows the error highlight and plays the error sound, then re-enables input
     * one second later. level is unchanged, so the player retries the same round.
     */
    private final void playWrongAndContinue(ImageView focusView) {
        // 答错扣5分，扣到60分为止
        score = score > 60 ? score - 5 : score;
        ImageLoader.loadGif(focusView, ServerConfig.yqljhErrorFocusImageUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        new Handler().postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                focusView.setImageBitmap((Bitmap)null);
                inputEnabled = true;
            }
        }), 1000L);
    }

    /**
     * Only keyCode 23, the DPAD centre key, is acted on. The branches are tried in the order
     * finished, resetPending, guideActive, then answering, and every key is still passed to the
     * superclass.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (keyCode == 23) {
            if (finished) {
                finish();
            } else if (resetPending) {
                // Timeout reset: restores round one, full score and the guide state, and clears
                // the seven answer images. loadGameData then redraws the withered flowers and
                // pointers, and the countdown restarts only at the next guide dismissal, because
                // firstStart is true again.
                resetPending = false;
                guideActive = true;
                firstStart = true;
                level = 1;
                score = 100;
                ((ImageView) findCachedView(R.id.yqljh2_3_img12)).setImageBitmap((Bitmap) null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img22)).setImageBitmap((Bitmap) null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img32)).setImageBitmap((Bitmap) null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img42)).setImageBitmap((Bitmap) null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img52)).setImageBitmap((Bitmap) null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img62)).setImageBitmap((Bitmap) null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img72)).setImageBitmap((Bitmap) null);
                loadGameData();
            } else if (guideActive) {
                // With no downloaded game there is nothing to start, so the key goes only to the
                // superclass.
                if (gameBean == null) return super.onKeyDown(keyCode, event);
                // Puts focus on the first option so the next press has a defined focused view to
                // answer with.
                ImageView imageView = (ImageView) findCachedView(R.id.yqljh2_3_xz1);
                imageView.requestFocus();
                // Only the first dismissal after a load starts the 90-second timer; reopening the
                // guide later with the rule button does not restart it.
                if (firstStart) {
                    totalAnswer = 0;
                    resetTimer();
                    firstStart = false;
                    startCountdown();
                }

                inputEnabled = true;
                guideActive = false;
                imageView = (ImageView) findCachedView(R.id.guize);
                imageView.setImageBitmap((Bitmap)null);
                mediaPlayer.stop();
            } else {
                ImageView imageView = (ImageView) findCachedView(R.id.guize);
                imageView.setImageBitmap((Bitmap)null);
                // inputEnabled is cleared before handleSelection, so further presses are dropped
                // until a feedback runnable or a guide dismissal sets it again.
                if (inputEnabled) {
                    inputEnabled = false;
                    handleSelection();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Routes the press by the focused view. The rule button reopens the guide with its image and
	 * home voice, and options xz1..xz7 become selections 0..6, each paired with its own _succ
	 * highlight view.
	 */
	private final void handleSelection() {
		Window window = getWindow();
		Intrinsics.checkExpressionValueIsNotNull(window, "window");
		View decorView = window.getDecorView();
		Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
		// The Kotlin intrinsic check throws if nothing in the window has focus.
		View focusView = decorView.findFocus();
		Intrinsics.checkExpressionValueIsNotNull(focusView, "focusView");
		if (focusView.getId() == R.id.guize_pic) {
			// Setting guideActive makes the next centre press hide the guide and re-enable input;
			// the countdown keeps running because firstStart is already false.
			guideActive = true;
			String path = gameBean.getData().getHrefPrefix() + gameBean.getData().getImages();
			ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), path);
			path = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome();
			playBackgroundMusic(path);
		} else {
			int focusId;
			int flowerViewId;
			focusId = focusView.getId();
			// Each selection number is the option's position minus one. For example, xz5 gives 4,
			// which is correct only in round 2.
			switch (focusId) {
				case R.id.yqljh2_3_xz2: {
					flowerViewId = 1;
					ImageView succView = (ImageView) findCachedView(R.id.yqljh2_3_xz2_succ);
					Intrinsics.checkExpressionValueIsNotNull(succView, "yqljh2_3_xz2_succ");
					checkAnswer(flowerViewId, succView);
					return;
				}
				case R.id.yqljh2_3_xz3: {
					flowerViewId = 2;
					ImageView succView = (ImageView) findCachedView(R.id.yqljh2_3_xz3_succ);
					Intrinsics.checkExpressionValueIsNotNull(succView, "yqljh2_3_xz3_succ");
					checkAnswer(flowerViewId, succView);
					return;
				}
				case R.id.yqljh2_3_xz4: {
					flowerViewId = 3;
					ImageView succView = (ImageView) findCachedView(R.id.yqljh2_3_xz4_succ);
					Intrinsics.checkExpressionValueIsNotNull(succView, "yqljh2_3_xz4_succ");
					checkAnswer(flowerViewId, succView);
					return;
				}
				case R.id.yqljh2_3_xz5: {
					flowerViewId = 4;
					ImageView succView = (ImageView) findCachedView(R.id.yqljh2_3_xz5_succ);
					Intrinsics.checkExpressionValueIsNotNull(succView, "yqljh2_3_xz5_succ");
					checkAnswer(flowerViewId, succView);
					return;
				}
				case R.id.yqljh2_3_xz6: {
					flowerViewId = 5;
					ImageView succView = (ImageView) findCachedView(R.id.yqljh2_3_xz6_succ);
					Intrinsics.checkExpressionValueIsNotNull(succView, "yqljh2_3_xz6_succ");
					checkAnswer(flowerViewId, succView);
                    break;
                }case R.id.yqljh2_3_xz7: {
					flowerViewId = 6;
					ImageView succView = (ImageView) findCachedView(R.id.yqljh2_3_xz7_succ);
					Intrinsics.checkExpressionValueIsNotNull(succView, "yqljh2_3_xz7_succ");
					checkAnswer(flowerViewId, succView);
					break;
				}case R.id.yqljh2_3_xz1: {
					flowerViewId = 0;
					ImageView succView = (ImageView) findCachedView(R.id.yqljh2_3_xz1_succ);
					Intrinsics.checkExpressionValueIsNotNull(succView, "yqljh2_3_xz1_succ");
					checkAnswer(flowerViewId, succView);
					break;
				}
			}
		}
	}

    /**
     * Shows 90 and replaces any running timer with a new 90-second CountDownTimer that ticks every
     * second. Cancelling the old one first stops it from also updating the label or firing
     * onFinish.
     */
    private void startCountdown() {
        TextView timeView = (TextView) this.findCachedView(R.id.yqljh2_3_time_tv);
        Intrinsics.checkExpressionValueIsNotNull(timeView, "yqljh2_3_time_tv");
        timeView.setText((CharSequence) "90");
        if (this.timer != null) {
            this.timer.cancel();
        }

        this.timer = (CountDownTimer) null;
        this.timer = (new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // A timeout does not close the activity. resetPending sends the next centre press
                // to the reset branch, a score of 0 is uploaded, and the fail voice and the
                // current image are shown.
                resetPending = true;
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView timeText = (TextView) findCachedView(R.id.yqljh2_3_time_tv);
                Intrinsics.checkExpressionValueIsNotNull(timeText, "yqljh2_3_time_tv");
                // Integer division drops the fraction of a second, so 89400 ms remaining shows 89.
                timeText.setText((CharSequence) String.valueOf(millisUntilFinished / 1000));
            }
        }).start();
    }

    /**
     * Fetches the game definition for the id in the intent's "bundle" extra (0 when that extra is
     * absent) and builds the board on success. An empty body, a non-200 code or a network error
     * shows a toast and closes the activity.
     */
    private void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int game_id = bundle != null ? bundle.getInt("id") : 0;
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this).params("id", game_id, new boolean[0]);
        request.execute((new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // A blank body skips parsing and falls through to server error 1 and finish.
                if (response.body() != null && !response.body().trim().isEmpty()) {
                    Gson obj = new Gson();
                     gameBean  = (GameBean2) obj.fromJson(response.body(), GameBean2.class);
                    // Only code 200 builds the board and returns early; any other code shows the
                    // server's message and closes the activity.
                    if (gameBean.getCode() == 200) {
                        //大图路径
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize),gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        //生成0到3的数组
                        order = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3});
                        //打乱图片列表
                        Collections.shuffle( gameBean.getData().getImagesList());
                    //打乱数组顺序
                        Collections.shuffle((List) order);
                        //加载第一组图片的路径
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_pic),gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                        //加载背景图
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bj),gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                        //加载第一个选项的焦点图
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_xz1),ServerConfig.yqljhFingerImageUrl);
                        //7个位置的初始图
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img13),ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img23),ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img33),ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img43),ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img53),ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img63),ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img73),ServerConfig.yqljhFlowerWitheredImageUrl);
                        //规则按钮的图片
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),ServerConfig.yqljhRuleImageUrl);
                        //logo图
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.age),gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                        // Draws the pointer and the dog on the current level's row, which is row 1
                        // both on the first load and after a timeout reset.
                        resetImages();
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() +gameBean.getData().getVoice());
                        // Plays the home voice after 1.5 seconds, but only if the player has not
                        // yet dismissed the guide.
                        new Handler().postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                if (!guideActive) {
                                    return ;
                                } else {
                                    String path = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome();
                                    playBackgroundMusic(path);
                                }
                            }
                        }), 1500L);
                        // The rule button switches between its normal and focused image as focus
                        // enters and leaves it.
                        ImageView guizeBtn = (ImageView)findCachedView(R.id.guize_pic);
                        Intrinsics.checkExpressionValueIsNotNull(guizeBtn, "guize_pic");
                        guizeBtn.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView ruleView;
                                String path;
                                if (hasFocus) {
                                    ruleView = (ImageView)findCachedView(R.id.guize_pic);
                                    path = ServerConfig.yqljhRuleFocusImageUrl;
                                } else {
                                    ruleView = (ImageView)findCachedView(R.id.guize_pic);
                                    path = ServerConfig.yqljhRuleImageUrl;
                                }
                                ImageLoader.loadGif(ruleView, path);

                            }
                        }));
                        // Each option shows the finger image only while it has focus, so the
                        // finger follows DPAD navigation across xz1..xz7.
                        ImageView button = (ImageView)findCachedView(R.id.yqljh2_3_xz1);
                        Intrinsics.checkExpressionValueIsNotNull(button, "yqljh2_3_xz1");
                        button.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)findCachedView(R.id.yqljh2_3_xz1), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.yqljh2_3_xz1)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        button = (ImageView)findCachedView(R.id.yqljh2_3_xz2);
                        Intrinsics.checkExpressionValueIsNotNull(button, "yqljh2_3_xz2");
                        button.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)findCachedView(R.id.yqljh2_3_xz2), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.yqljh2_3_xz2)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        button = (ImageView)findCachedView(R.id.yqljh2_3_xz3);
                        Intrinsics.checkExpressionValueIsNotNull(button, "yqljh2_3_xz3");
                        button.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)findCachedView(R.id.yqljh2_3_xz3), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.yqljh2_3_xz3)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        button = (ImageView)findCachedView(R.id.yqljh2_3_xz4);
                        Intrinsics.checkExpressionValueIsNotNull(button, "yqljh2_3_xz4");
                        button.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)findCachedView(R.id.yqljh2_3_xz4), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.yqljh2_3_xz4)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        button = (ImageView)findCachedView(R.id.yqljh2_3_xz5);
                        Intrinsics.checkExpressionValueIsNotNull(button, "yqljh2_3_xz5");
                        button.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)findCachedView(R.id.yqljh2_3_xz5), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.yqljh2_3_xz5)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        button = (ImageView)findCachedView(R.id.yqljh2_3_xz6);
                        Intrinsics.checkExpressionValueIsNotNull(button, "yqljh2_3_xz6");
                        button.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)findCachedView(R.id.yqljh2_3_xz6), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.yqljh2_3_xz6)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        button = (ImageView)findCachedView(R.id.yqljh2_3_xz7);
                        Intrinsics.checkExpressionValueIsNotNull(button, "yqljh2_3_xz7");
                        button.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)findCachedView(R.id.yqljh2_3_xz7), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.yqljh2_3_xz7)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        // Returning here skips the finish() below, which every failure path of
                        // onSuccess reaches.
                        return;
                    }

                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failure: shows server error 2, then closes the activity.
                ToastUtils.showServerError(2);
                finish();
            }
        }));
    }

    /**
     * Clears the pointer (img_1) and dog (img_4) views of all seven rows, then draws them again
     * only on the row for level. A level outside 1..7 leaves every row cleared.
     */
    private void resetImages() {
        ((ImageView) findCachedView(R.id.yqljh2_3_img11)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img21)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img31)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img41)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img51)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img61)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img71)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img14)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img24)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img34)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img44)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img54)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img64)).setImageBitmap((Bitmap) null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img74)).setImageBitmap((Bitmap) null);
        int targetViewId;
        // For example, level 3 puts the flower focus image on img31 and the dog on img34.
        switch (level) {
            case 1:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img11), ServerConfig.yqljhFlowerFocusImageUrl);
                targetViewId = R.id.yqljh2_3_img14;
                break;
            case 2:
               ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img21), ServerConfig.yqljhFlowerFocusImageUrl);
                targetViewId = R.id.yqljh2_3_img24;

                break;
            case 3:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img31), ServerConfig.yqljhFlowerFocusImageUrl);
                targetViewId = R.id.yqljh2_3_img34;

                break;
            case 4:
               ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img41), ServerConfig.yqljhFlowerFocusImageUrl);
                targetViewId = R.id.yqljh2_3_img44;

               break;
            case 5:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img51), ServerConfig.yqljhFlowerFocusImageUrl);
                targetViewId = R.id.yqljh2_3_img54;

                break;
            case 6:
               ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img61), ServerConfig.yqljhFlowerFocusImageUrl);
                targetViewId = R.id.yqljh2_3_img64;
                break;
            case 7:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img71), ServerConfig.yqljhFlowerFocusImageUrl);
                targetViewId = R.id.yqljh2_3_img74;
                break;
            default:
                return;
        }

       ImageLoader.loadGif((ImageView) findCachedView(targetViewId), ServerConfig.yqljhDogImageUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGameData, because its callbacks look up views through
        // findCachedView.
        this.setContentView(R.layout.act_yqljh6_7);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views or uploading a score after the
        // activity is destroyed.
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns the cached view for id, calling findViewById only when the cache holds no view for
     * it. A null lookup is stored as null, so the next call looks it up again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }



    /**
     * Throws an uninitialised-property exception instead of returning a null gameBean.
     */
    public static final GameBean2 getGameBean(YQLJH6_7Activity activity) {
        GameBean2 bean = activity.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        return bean;
    }



    /**
     * Changes only the field; nothing is redrawn until resetImages runs, for example through
     * callResetImages.
     */
    public static final void setLevel(YQLJH6_7Activity activity, int level) {
		activity.level = level;
	}

	public static final void setGameBean(YQLJH6_7Activity activity, GameBean2 bean) {
		activity.gameBean = bean;
	}

	public static final void setOrder(YQLJH6_7Activity activity, ArrayList order) {
		activity.order = order;
	}

	public static final void setResetPending(YQLJH6_7Activity activity, boolean resetPending) {
		activity.resetPending = resetPending;
	}

	/**
	 * Throws, under the name "list", when no successful load has set order yet.
	 */
	public static final ArrayList getOrder(YQLJH6_7Activity activity){
		ArrayList order = activity.order;
		if (order == null) {
			Intrinsics.throwUninitializedPropertyAccessException("list");
		}
		return order;
	}

	public static final void setFinished(YQLJH6_7Activity activity, boolean finished) {
		activity.finished = finished;
	}



	public static final boolean isGuideActive(YQLJH6_7Activity activity){
		return activity.guideActive;
	}

	public static final int getScore(YQLJH6_7Activity activity){
		return activity.score;
	}

	public static final int getLevel(YQLJH6_7Activity activity){
		return activity.level;
	}

	public static final CountDownTimer getTimer(YQLJH6_7Activity activity){
		return activity.timer;
	}

	/**
	 * Redraws the pointer and dog for the instance's current level, for example after setLevel.
	 */
	public static final void callResetImages(YQLJH6_7Activity activity){
		activity.resetImages();
	}

	/**
	 * Setting it to true lets the next centre press answer straight away.
	 */
	public static final void setInputEnabled(YQLJH6_7Activity activity, boolean inputEnabled){
		activity.inputEnabled = inputEnabled;
	}
}
