/*
 * Runs a three-level picture-matching game driven by the remote's center key. loadGame fetches the
 * game data for the intent's id, shuffles the order of three groups of four images and calls
 * showRound, which shows the four choice slots of the current group. onKeyDown first dismisses the
 * rule screen, then sends each press through handleKeyPress to checkAnswer, which expects the
 * group's four slots to be picked in order. The fields step, column, numbers and canSelect carry
 * the progress between calls: a fourth correct pick goes to onCorrectAnswer, which advances the
 * level or ends the game, and a wrong pick goes to onWrongAnswer. canSelect drops presses while an
 * answer is being handled.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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

/**
 * Relies on members inherited from BaseGameActivity: mediaPlayer, playBackgroundMusic, resetTimer,
 * submitGameResult and the totalAnswer counter.
 */
public final class ZYZ5_6Activity extends BaseGameActivity {


	/**
	 * Set in loadGame's success callback and read by every image and sound lookup after that. Its
	 * images list is indexed 0-11 with four consecutive entries per group, so group g uses entries
	 * g*4 to g*4+3.
	 */
	private GameBean gameBean;

	//当前关卡，共三关
	private int step = 1;
	//当前轮数，共四轮
	private int column = 1;
	//是否正在展示规则
	private boolean inputEnabled = true;
	//第一次游戏
	private boolean firstRound = true;
	//游戏结束
	private boolean gameOver;
	//游戏重开
	private boolean restart;
	//防止重复接收点击事件
	private boolean canSelect = true;
	//当前分数，答错-5
	private int score = 100;
	//随机数
	private ThreadLocalRandom random;
	private CountDownTimer countDownTimer;
	//已查找过的控件缓存
	private HashMap<Integer, View> viewCache;

	//真随机结果列表，用于0、1、2
	private ArrayList<Integer> numbers;
	//全部的选择列表，0-11
	private ArrayList<ImageView> imageViews;

	/**
	 * 验证点击结果，并进行答案显示
	 *
	 * @param index 选择的答案（0-11）
	 */
	private void checkAnswer(int index) {

		//查看选择是不是正确的，用numbers获取当前选择以及关卡的乱序结果
		//乘4是因为，真正的正确选择因该乘以4
		//加上现在是第几轮是正确答案-1，是目前应该选择的坐标
		if (numbers.get(step - 1) * 4 + column - 1 == index) {
			//当前选择的结果图
			ImageView iv = imageViews.get(index);
			// The expected index above is group*4 + column - 1; for example, with numbers =
			// [2,0,1], step 1 and column 1 it is 8. On a match, the chosen slot's result view
			// shows that item's revealed image, because imageViews shares the 0-11 indexing.
			ImageLoader.loadGif(iv, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(index).getImageShow());
			// The fourth correct pick completes the group. Column goes back to 1 before
			// onCorrectAnswer, so the next showRound starts on the group's first item.
			if (column == 4) {
				//当前关卡结束，轮数重置
				column = 1;
				onCorrectAnswer();
			} else {
				column++;

				// Column has already been advanced, so the hint loads the next expected item. For
				// example, in group 1, column 2 becomes 3 and the hint is entry 1*4+3-1 = 6.
				ImageView pic2 = (ImageView) findCachedView(R.id.zyz_pic2);
				ImageLoader.loadGif(pic2, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(numbers.get(step - 1) * 4 + column - 1).getImage());
				//成功之后，可以继续选择
				canSelect = true;
			}
		} else {
			// Any other slot counts as wrong, including a slot of the same group picked out of
			// order. Column stays unchanged, so the same item is still expected on the next press.
			onWrongAnswer();
		}
	}


	/**
	 * Requests the game data and, once it arrives, builds all per-game state and draws the first
	 * level. It runs again on restart, so each call reshuffles numbers and registers every
	 * listener again.
	 */
	private void loadGame() {
		// id stays 0 when the intent carries no bundle, and 0 is still sent as the query
		// parameter.
		int id = 0;
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			id = bundle.getInt("id");
		}
		//获取网路游戏数据
		OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
				.tag(this)
				.params("id", id)
				.execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
					@Override
					public void onSuccess(Response<GameBean> response) {
						//拿到接口的数据
						if (response != null && response.body() != null) {
							gameBean = response.body();

							//请求成功
							if (gameBean.getCode() == 200) {
								// A fresh list is made on each load. Until this assignment numbers
								// is null, which onKeyDown treats as the data not being ready.
								numbers = CollectionsKt.arrayListOf(0, 1, 2);
								// The result views are listed in slot order, so imageViews.get(i)
								// matches images list entry i and the zyz_xz(i+1) choice view.
								imageViews = CollectionsKt.arrayListOf((ImageView) findCachedView(R.id.zyz_xz1_pic2), (ImageView) findCachedView(R.id.zyz_xz2_pic2), (ImageView) findCachedView(R.id.zyz_xz3_pic2), (ImageView) findCachedView(R.id.zyz_xz4_pic2), (ImageView) findCachedView(R.id.zyz_xz5_pic2), (ImageView) findCachedView(R.id.zyz_xz6_pic2), (ImageView) findCachedView(R.id.zyz_xz7_pic2), (ImageView) findCachedView(R.id.zyz_xz8_pic2), (ImageView) findCachedView(R.id.zyz_xz9_pic2), (ImageView) findCachedView(R.id.zyz_xz10_pic2), (ImageView) findCachedView(R.id.zyz_xz11_pic2), (ImageView) findCachedView(R.id.zyz_xz12_pic2));
								//打乱三个关卡的顺序
								Collections.shuffle(numbers);

								// The rule image goes into guize, the same view that onKeyDown
								// clears to dismiss the rules and that onCorrectAnswer reuses for
								// the score screen.
								ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
								ImageLoader.loadGif((ImageView) findCachedView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
								playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
								// After 1.5 seconds the voice switches to the home voice, but only
								// if the rules are still showing; a player who dismissed them
								// sooner hears nothing new.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										if (!inputEnabled) {
											return;
										}
										//规则仍在显示时播放首页语音
										playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
									}
								}, 1500);

								//规则图片焦点变化监听
								findCachedView(R.id.guize_pic).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											// The rule button shows a fixed focus image from
											// ServerConfig while it has focus and is emptied when
											// focus leaves.
											ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.zyzRuleFocusImageUrl);
										} else {
											((ImageView) findCachedView(R.id.guize_pic)).setImageBitmap(null);
										}
									}
								});


								//0号位置
								findCachedView(R.id.zyz_xz1_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									// This listener and the eleven below follow one pattern: slot
									// i shows entry i's focus image while it has focus and its
									// blur image otherwise, which highlights the slot during
									// remote navigation.
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz1_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz1_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageBlur());
										}
									}
								});

								//1号位置
								findCachedView(R.id.zyz_xz2_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz2_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz2_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageBlur());
										}
									}
								});

								//2号位置
								findCachedView(R.id.zyz_xz3_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageBlur());
										}
									}
								});

								//3号位置
								findCachedView(R.id.zyz_xz4_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz4_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz4_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImageBlur());
										}
									}
								});

								//4号位置
								findCachedView(R.id.zyz_xz5_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz5_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz5_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImageBlur());
										}
									}
								});

								//5号位置
								findCachedView(R.id.zyz_xz6_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz6_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(5).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz6_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(5).getImageBlur());
										}
									}
								});

								//6号位置
								findCachedView(R.id.zyz_xz7_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz7_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(6).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz7_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(6).getImageBlur());
										}
									}
								});

								//7号位置
								findCachedView(R.id.zyz_xz8_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz8_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(7).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz8_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(7).getImageBlur());
										}
									}
								});

								//8号位置
								findCachedView(R.id.zyz_xz9_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz9_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(8).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz9_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(8).getImageBlur());
										}
									}
								});

								//9号位置
								findCachedView(R.id.zyz_xz10_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz10_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(9).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz10_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(9).getImageBlur());
										}
									}
								});

								//10号位置
								findCachedView(R.id.zyz_xz11_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz11_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(10).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz11_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(10).getImageBlur());
										}
									}
								});

								//11号位置
								findCachedView(R.id.zyz_xz12_pic1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
									@Override
									public void onFocusChange(View view, boolean hasFocus) {
										if (hasFocus) {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz12_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(11).getImageFocus());
										} else {
											ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz12_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(11).getImageBlur());
										}
									}
								});

								// The listeners are registered before the first level is drawn,
								// because showRound moves focus onto a slot.
								showRound();
							} else {
								// A non-200 code shows the server's message and closes the screen.
								ToastUtils.showMessage(gameBean.getMessage());
								finish();
							}
						} else {
							// A missing response or body closes the screen with error code 1,
							// which keeps this case apart from the failed request below, shown
							// with code 2.
							ToastUtils.showServerError(1);
							finish();
						}
					}

					@Override
					public void onError(Response<GameBean> response) {
						ToastUtils.showServerError(2);
						finish();
					}
				});
	}

	/**
	 * 显示游戏UI
	 */
	private void showRound() {

		//获取底部真图写入
		ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(numbers.get(step - 1) * 4).getBgImage());

		// Entry g*4 is the first of the group's four items and matches checkAnswer's expected
		// index when column is 1; for group 2 this loads entry 8.
		ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(numbers.get(step - 1) * 4).getImage());

		//所有选择改为不显示
		findCachedView(R.id.zyz_xz1_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz2_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz3_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz4_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz5_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz6_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz7_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz8_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz9_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz10_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz11_pic1).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz12_pic1).setVisibility(View.GONE);

		// The result views are hidden along with the choice views, so only the current group's
		// eight views stay visible.
		findCachedView(R.id.zyz_xz1_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz2_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz3_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz4_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz5_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz6_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz7_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz8_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz9_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz10_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz11_pic2).setVisibility(View.GONE);
		findCachedView(R.id.zyz_xz12_pic2).setVisibility(View.GONE);

		// Each branch below picks the slot that gets initial focus: the fourth slot for group 0,
		// the second for group 1 and the third for group 2. Any value other than 0 or 1 falls into
		// the last branch.
		int focusViewId;

		//切换当前情况
		if (numbers.get(step - 1) == 0) {

			//1号位置
			findCachedView(R.id.zyz_xz1_pic1).setVisibility(View.VISIBLE);
			//2号位置
			findCachedView(R.id.zyz_xz2_pic1).setVisibility(View.VISIBLE);
			//3号位置
			findCachedView(R.id.zyz_xz3_pic1).setVisibility(View.VISIBLE);
			//4号位置
			findCachedView(R.id.zyz_xz4_pic1).setVisibility(View.VISIBLE);

			//1号位置
			findCachedView(R.id.zyz_xz1_pic2).setVisibility(View.VISIBLE);
			//2号位置
			findCachedView(R.id.zyz_xz2_pic2).setVisibility(View.VISIBLE);
			//3号位置
			findCachedView(R.id.zyz_xz3_pic2).setVisibility(View.VISIBLE);
			//4号位置
			findCachedView(R.id.zyz_xz4_pic2).setVisibility(View.VISIBLE);

			//1号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz1_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageBlur());

			//2号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz2_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageBlur());

			//3号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageBlur());

			//4号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz4_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImageBlur());


			focusViewId = R.id.zyz_xz4_pic1;

		} else if (numbers.get(step - 1) == 1) {
			//5号位置
			findCachedView(R.id.zyz_xz5_pic1).setVisibility(View.VISIBLE);
			//6号位置
			findCachedView(R.id.zyz_xz6_pic1).setVisibility(View.VISIBLE);
			//7号位置
			findCachedView(R.id.zyz_xz7_pic1).setVisibility(View.VISIBLE);
			//8号位置
			findCachedView(R.id.zyz_xz8_pic1).setVisibility(View.VISIBLE);

			//5号位置
			findCachedView(R.id.zyz_xz5_pic2).setVisibility(View.VISIBLE);
			//6号位置
			findCachedView(R.id.zyz_xz6_pic2).setVisibility(View.VISIBLE);
			//7号位置
			findCachedView(R.id.zyz_xz7_pic2).setVisibility(View.VISIBLE);
			//8号位置
			findCachedView(R.id.zyz_xz8_pic2).setVisibility(View.VISIBLE);

			//5号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz5_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImageBlur());

			//6号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz6_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(5).getImageBlur());

			//7号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz7_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(6).getImageBlur());

			//8号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz8_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(7).getImageBlur());

			focusViewId = R.id.zyz_xz6_pic1;
		} else {
			//9号位置
			findCachedView(R.id.zyz_xz9_pic1).setVisibility(View.VISIBLE);
			//10号位置
			findCachedView(R.id.zyz_xz10_pic1).setVisibility(View.VISIBLE);
			//11号位置
			findCachedView(R.id.zyz_xz11_pic1).setVisibility(View.VISIBLE);
			//12号位置
			findCachedView(R.id.zyz_xz12_pic1).setVisibility(View.VISIBLE);

			//9号位置
			findCachedView(R.id.zyz_xz9_pic2).setVisibility(View.VISIBLE);
			//10号位置
			findCachedView(R.id.zyz_xz10_pic2).setVisibility(View.VISIBLE);
			//11号位置
			findCachedView(R.id.zyz_xz11_pic2).setVisibility(View.VISIBLE);
			//12号位置
			findCachedView(R.id.zyz_xz12_pic2).setVisibility(View.VISIBLE);

			//9号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz9_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(8).getImageBlur());

			//10号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz10_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(9).getImageBlur());

			//11号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz11_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(10).getImageBlur());

			//12号位置
			ImageLoader.loadGif((ImageView) findCachedView(R.id.zyz_xz12_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(11).getImageBlur());

			focusViewId = R.id.zyz_xz11_pic1;
		}
		//设置默认焦点
		((ImageView) findCachedView(focusViewId)).requestFocus();

	}

	/**
	 * Looks each view up once and keeps it in viewCache, creating the map on first use. Every view
	 * access in this class goes through here.
	 */
	public View findCachedView(int viewId) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = viewCache.get(viewId);
		// A null result from findViewById is stored as well, but get then returns null again, so
		// the lookup repeats on later calls.
		if (view == null) {
			view = findViewById(viewId);
			viewCache.put(viewId, view);
		}
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before loadGame, because its callbacks resolve views from it.
		setContentView(R.layout.act_zyz5_6);
		random = ThreadLocalRandom.current();
		// The request runs asynchronously, so the layout shows without game data until onSuccess
		// runs.
		loadGame();
	}

	/**
	 * Only the center key drives the game. Every path, including other keys, still ends in the
	 * base handler.
	 */
	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			// After the final level, the next press closes the screen.
			if (gameOver) {
				finish();
				return super.onKeyDown(keyCode, event);
			}

			// Restart brings the rule screen back, marks the next dismissal as a first round and
			// reloads everything from the server.
			if (restart) {
				restart = false;
				inputEnabled = true;
				firstRound = true;
				step = 1;
				loadGame();
				return super.onKeyDown(keyCode, event);
			}

			// While the rules are showing, a press only dismisses them and never counts as an
			// answer.
			if (inputEnabled) {
				// Presses are ignored until loadGame has succeeded.
				if (numbers == null) {
					return super.onKeyDown(keyCode, event);
				}
				// Only the first dismissal resets totalAnswer and the timer. Later dismissals,
				// after the rules were reopened from the rule button, keep both.
				if (firstRound) {
					totalAnswer = 0;
					resetTimer();
					firstRound = false;
				}
				// Reopening the rules from the rule button leaves canSelect false, so it is set
				// true here before play resumes.
				canSelect = true;
				inputEnabled = false;
				((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
				// Silences the rule or home voice before play begins.
				mediaPlayer.stop();
			} else {
				((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
				// Presses during feedback are dropped: canSelect stays false from here until
				// checkAnswer or a feedback delay sets it true again.
				if (canSelect) {
					canSelect = false;
					handleKeyPress();
				}
			}
		}
		return super.onKeyDown(keyCode, event);


	}

	/**
	 * Maps the focused view to a slot index 0-11 for checkAnswer; the rule button reopens the
	 * rules instead.
	 */
	private void handleKeyPress() {
		View focusView = getWindow().getDecorView().findFocus();
		// Every press except one on the rule button counts, wrong picks included, so totalAnswer
		// counts attempts, not correct answers.
		if (focusView.getId() != R.id.guize_pic) {
			totalAnswer++;
		}
		switch (focusView.getId()) {

			case R.id.zyz_xz1_pic1:
				checkAnswer(0);
				break;
			case R.id.zyz_xz2_pic1:
				checkAnswer(1);
				break;
			case R.id.zyz_xz3_pic1:
				checkAnswer(2);
				break;
			case R.id.zyz_xz4_pic1:
				checkAnswer(3);
				break;
			case R.id.zyz_xz5_pic1:
				checkAnswer(4);
				break;
			case R.id.zyz_xz6_pic1:
				checkAnswer(5);
				break;
			case R.id.zyz_xz7_pic1:
				checkAnswer(6);
				break;
			case R.id.zyz_xz8_pic1:
				checkAnswer(7);
				break;
			case R.id.zyz_xz9_pic1:
				checkAnswer(8);
				break;
			case R.id.zyz_xz10_pic1:
				checkAnswer(9);
				break;
			case R.id.zyz_xz11_pic1:
				checkAnswer(10);
				break;
			case R.id.zyz_xz12_pic1:
				checkAnswer(11);
				break;
			// Setting inputEnabled makes the next press take onKeyDown's dismissal branch instead
			// of coming here.
			case R.id.guize_pic:
				//规则栏
				inputEnabled = true;
				ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
				playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
				break;
		}
	}

	/**
	 * Ends a level after its fourth correct pick. It plays the correct voice and the success
	 * animation, then after one second either finishes the game or draws the next level.
	 */
	private void onCorrectAnswer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
		ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.zyz_succ), ServerConfig.zyzSuccessFocusGifUrl);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				((ImageView) findCachedView(R.id.zyz_succ)).setImageBitmap(null);

				// Step 3 is the last level, since numbers holds three groups. The score shown and
				// submitted is whatever value onWrongAnswer left.
				if (step == 3) {
					gameOver = true;
					submitGameResult(score);
					//显示分数界面
					ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
					((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
					playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
				} else {
					// canSelect stays false through the one-second delay, so presses during the
					// animation are dropped.
					canSelect = true;
					step++;
					//进入下一关
					showRound();
				}
			}
		}, 1000);
	}

	/**
	 * Each wrong pick costs 5 points while the score is above 60, so the score never drops below
	 * 60. It falls from 100 to 60 after eight mistakes and stays there.
	 */
	private void onWrongAnswer() {
		if (score > 60) {
			score -= 5;
		}
		ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.zyz_error), ServerConfig.zyzErrorFocusGifUrl);
		playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
		// Selection is enabled again only after one second, when the error animation is cleared.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				((ImageView) findCachedView(R.id.zyz_error)).setImageBitmap(null);
				canSelect = true;
			}
		}, 1000);
	}

}
