/*
 * Runs a three-round counting game driven by the d-pad centre key. It fetches the game's
 * configuration by the id passed in the launching intent and shows a rule screen with music. Each
 * round then lays out two to six random pictures whose point values the player must sum and type
 * with focusable digit keys. onKeyDown either leaves the rule screen or hands the key to
 * handleInput, which edits the answer text and, on confirm, checks it against the targetSum set by
 * setupRound. setupRound may only run after the success callback has set response and random.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 算对网点计- ---最多六个图
 */
public class SDWDJ5_6Activity extends BaseGameActivity {



	/**
	 * Game configuration from the server, null until the info request succeeds; handleInput, the
	 * adapter and the delayed tasks all read it, so they rely on that callback having run.
	 */
	private GameBean response;
	@BindView(R.id.sdwdj_4_5_bj)
	ImageView sdwdj45Bj;
	@BindView(R.id.sdwdj_4_5_pic)
	ImageView sdwdj45Pic;
	@BindView(R.id.sdwdj_4_5_num)
	TextView sdwdj45Num;
	@BindView(R.id.sdwdj_4_5_jg_succ)
	ImageView sdwdj45JgSucc;
	@BindView(R.id.sdwdj_4_5_jg_erroe)
	ImageView sdwdj45JgErroe;
	@BindView(R.id.sdwdj_4_5_1)
	TextView sdwdj_4_5_1;
	@BindView(R.id.sdwdj_4_5_rv)
	RecyclerView sdwdj45Rv;
	@BindView(R.id.ssbb2_3_age)
	ImageView ssbb23Age;
	@BindView(R.id.sdwdj_4_5_pic1)
	ImageView sdwdj_4_5_pic1;
	@BindView(R.id.sdwdj_4_5_pic2)
	ImageView sdwdj_4_5_pic2;
	@BindView(R.id.sdwdj_4_5_gz_pic)
	ImageView sdwdj45GzPic;
	private ThreadLocalRandom random;

	private ImageAdapter adapter;

	// 实际值
	private int targetSum;


	@BindView(R.id.sdwdj_4_5_gz)
	ImageView sdwdj45Gz;
	@BindView(R.id.sdwdj_4_5_pic3)
	ImageView sdwdj_4_5_pic3;
	@BindView(R.id.lhpt2_3_tv)
	TextView lhpt2_3_tv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sdwdj4_5);
		ButterKnife.bind(this);

		// The launcher must put a Bundle under "bundle" holding an int "id"; that id selects which
		// game's configuration is fetched.
		Bundle b = getIntent().getBundleExtra("bundle");

		OkGo.<GameBean>get(ServerConfig.gameInfoUrl).tag(this)
				.params("id", b.getInt("id"))
				.execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
					@Override
					public void onSuccess(Response<GameBean> result) {
						// A null body or any code other than 200 ends the activity before response
						// is stored, so nothing below runs with missing data.
						if (result.body() == null) {
							ToastUtils.showServerError(1);
							finish();
							return;
						} else if (result.body().getCode() != 200) {
							ToastUtils.showMessage(result.body().getMessage());
							finish();
							return;
						}
						response = result.body();
						// random must be set before setupRound, which draws both the picture count
						// and the picture indices from it.
						random = ThreadLocalRandom.current();
						//初始化界面，显示规则gif图，音效
						ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
						ImageLoader.loadGif(ssbb23Age, response.getData().getHrefPrefix() + response.getData().getLogo());
						ImageLoader.loadGif(sdwdj45Bj,response.getData().getHrefPrefix() + response.getData().getBgImages());
						ImageLoader.loadGif(sdwdj45Pic,ServerConfig.frameImageUrl);
						ImageLoader.loadGif(sdwdj45GzPic,ServerConfig.ruleImageUrl);

						// Indices 0, 2 and 5 are one picture from each value group that setupRound
						// scores as 2, 4 and 6. setupRound draws indices up to 6, so the list must
						// hold at least seven entries.
						ImageLoader.loadGif(sdwdj_4_5_pic1,response.getData().getHrefPrefix() + response.getData().getImagesList().get(0).getImageShow());
						ImageLoader.loadGif(sdwdj_4_5_pic2,response.getData().getHrefPrefix() + response.getData().getImagesList().get(2).getImageShow());
						ImageLoader.loadGif(sdwdj_4_5_pic3,response.getData().getHrefPrefix() + response.getData().getImagesList().get(5).getImageShow());

						//开始播放首页音效
						playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoice());

						// 生成题目
						setupRound();

						//规则动态更改
						sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View v, boolean hasFocus) {
								ImageLoader.loadGif(sdwdj45GzPic,hasFocus ? ServerConfig.ruleFocusImageUrl : ServerConfig.ruleImageUrl);
							}
						});

						//播放声音
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {

								if (!homeVoiceOn) {
									return;
								}
								playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());

							}
						}, 1500);
					}

					@Override
					public void onError(Response<GameBean> result) {
						super.onError(result);
						ToastUtils.showServerError(2);
						finish();
					}
				});
	}

	/**
	 * True while the rule screen is showing; onKeyDown uses it to decide whether the centre key
	 * leaves the rules or acts on the focused key.
	 */
	private boolean homeVoiceOn = true;//首页声音是否打开
	/**
	 * Set once the third round is answered correctly; the next centre key press then closes the
	 * activity.
	 */
	private boolean finished = false;

	/**
	 * Makes the answer counter and timer reset only on the first exit from the rule screen, not
	 * when the player comes back from revisiting the rules.
	 */
	private boolean firstRun = true;

	/**
	 * Draws numOfDisplays distinct indices from 0–6 without replacement, queues their images and
	 * adds each one's value to targetSum. For example, picking 1, 3 and 6 gives 2 + 4 + 6 = 12.
	 * Two or four pictures use a two-column grid, while three, five or six use three columns.
	 * Re-enabling input at the end lets the next confirm be judged.
	 */
	private void setupRound() {
		targetSum = 0;
		//随机序列，下面每次根据这个序列随机取出元素
		List<Integer> numList = new ArrayList<Integer>();
		numList.add(0);
		numList.add(1);
		numList.add(2);
		numList.add(3);
		numList.add(4);
		numList.add(5);
		numList.add(6);

		//要显示到屏幕上的图片列表
		List<String> imgs = new ArrayList<>();
		//随机显示多少个图片
		int numOfDisplays = random.nextInt(2, 7);
		for (int i = 0; i < numOfDisplays; ++i) {
			//随机元素位置
			int idx = random.nextInt(0, numList.size());

			//放入图片
			imgs.add(response.getData().getImagesList().get(numList.get(idx)).getImage());

			int value;
			//计算值
			if (numList.get(idx) < 2) {
				value = 2;
			} else if (numList.get(idx) < 5) {
				value = 4;
			} else {
				value = 6;
			}

			targetSum += value;
			// Removing the drawn entry keeps later draws in this round from repeating a picture.
			numList.remove(idx);
		}

		adapter = new ImageAdapter(R.layout.item_sdwdj, imgs);
		sdwdj45Rv.setLayoutManager(new GridLayoutManager(this, (numOfDisplays == 2 || numOfDisplays == 4) ? 2 : 3));
		sdwdj45Rv.setAdapter(adapter);
		inputEnabled = true;
	}

	/**
	 * round runs from 1 to 3; points starts at 100 and changes only on wrong answers.
	 */
	private int round = 1;
	private int points = 100;

	@SuppressLint("SetTextI18n")
	private void handleInput() {
		View view = getWindow().getDecorView().findFocus();
		if (view.getId() == R.id.sdwdj_4_5_gz_pic) {//规则页跳转

			homeVoiceOn = true;
			ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());

			playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
			return;
		} else {//  输入框
			switch (view.getId()) {
				case R.id.sdwdj_4_5_clear:
					sdwdj45Num.setText("");
					break;
				case R.id.sdwdj_4_5_0:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "0");
					break;
				case R.id.sdwdj_4_5_1:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "1");
					break;
				case R.id.sdwdj_4_5_2:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "2");
					break;
				case R.id.sdwdj_4_5_3:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "3");
					break;
				case R.id.sdwdj_4_5_4:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "4");
					break;
				case R.id.sdwdj_4_5_5:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "5");
					break;
				case R.id.sdwdj_4_5_6:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "6");
					break;
				case R.id.sdwdj_4_5_7:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "7");
					break;
				case R.id.sdwdj_4_5_8:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "8");
					break;
				case R.id.sdwdj_4_5_9:
					sdwdj45Num.setText(sdwdj45Num.getText().toString() + "9");
					break;
				case R.id.sdwdj_4_5_qd: {
					// The counter is raised before the inputEnabled check, so confirms pressed
					// during the one-second feedback are counted as well.
					++totalAnswer;
					if (inputEnabled) {
						// Clearing the flag blocks further judging until the miss delay re-enables
						// it or setupRound starts the next round.
						inputEnabled = false;
						//总数
						if (sdwdj45Num.getText().toString().equals(targetSum + "")) {//正确
							if (round == 3) {//最后一轮
								ImageLoader.loadGifAutoStart(sdwdj45JgSucc, ServerConfig.successImageUrl);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										sdwdj45JgSucc.setImageBitmap(null);
										ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
										playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());

										// With finished set, the score is submitted and shown, and
										// the next centre press closes the activity.
										finished = true;
										submitGameResult(points);
										lhpt2_3_tv.setText(points + "");
									}
								}, 1000);
							} else {//进入下一轮
								ImageLoader.loadGifAutoStart(sdwdj45JgSucc, ServerConfig.successImageUrl);
								playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										round++;
										sdwdj45JgSucc.setImageBitmap(null);
										sdwdj45Num.setText("");
										setupRound();
									}
								}, 1000);

							}
						} else {//错误
							// Each miss costs 5 points but never goes below 60: after eight misses
							// 100 has fallen to 60 and stays there.
							if (points > 60) {
								points -= 5;
							}
							ImageLoader.loadGifAutoStart(sdwdj45JgErroe, ServerConfig.errorImageUrl);
							playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									sdwdj45JgErroe.setImageBitmap(null);
									sdwdj45Num.setText("");
									// A miss keeps the same round and targetSum, so the player
									// retries the same pictures.
									inputEnabled = true;
								}
							}, 1000);


						}

					}

					break;
				}
			}
		}


	}

	//输入只能进行一次
	private boolean inputEnabled = false;

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the centre key is handled here; every key, handled or not, is still passed to the
		// superclass.
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER://确认键
				if (finished) {//游戏结束
					finish();
					break;
				}
				//点击确认键时
				if (homeVoiceOn) {//在首页规则界面
					// Leaving the rule screen puts focus on the digit-1 key so the keypad can be
					// navigated at once.
					sdwdj_4_5_1.requestFocus();
					if (firstRun) {
						totalAnswer = 0;
						resetTimer();
						firstRun = false;
					}
					homeVoiceOn = false;//关闭首页音乐
					sdwdj45Gz.setImageBitmap(null);

					mediaPlayer.stop();//关闭首页音乐
					break;
				} else {
					sdwdj45Gz.setImageBitmap(null);//设置为空
					handleInput();
				}
				break;
			case KeyEvent.KEYCODE_ENTER:

				break;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Fills each grid cell by prefixing the image path with the configuration's hrefPrefix; it
	 * reads response, so it is built only by setupRound once the data has arrived.
	 */
	class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

		public ImageAdapter(int layoutResId, List<String> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, String item) {
			ImageLoader.loadGif((ImageView) helper.getView(R.id.item_sdwdj_pic), response.getData().getHrefPrefix() + item);
		}
	}
}
