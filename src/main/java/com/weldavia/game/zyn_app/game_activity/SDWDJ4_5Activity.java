/*
 * Runs a sum-the-pictures quiz driven by a D-pad. After the game data arrives from the server,
 * each round shows 2 to 5 pictures, and the player enters their total value with focusable digit
 * keys and the centre button. onCreate fetches the data and builds the first grid with setupGrid.
 * onKeyDown sends each centre press either to closing the rules overlay or to handleKeyInput,
 * which edits the typed number and checks it. round, points, ready and finished are shared between
 * these methods and the one-second Handler callbacks they post. Three correct rounds end the game
 * and submit the score.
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

public class SDWDJ4_5Activity extends BaseGameActivity {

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
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.sdwdj_4_5_pic3)
    ImageView sdwdj_4_5_pic3;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt2_3_tv;

    /**
     * Set only when the request returns code 200. Every later step reads its URL prefix, images
     * and sounds from it.
     */
    private GameBean gameData;
    /**
     * True while the rules overlay is up, either at start or after the rule picture is chosen. A
     * centre press then closes the overlay instead of acting on the focused key, and the delayed
     * home voice in onCreate plays only while this is still true.
     */
    private boolean homeVoiceOn = true;
    /**
     * Makes only the first overlay dismissal reset totalAnswer and the timer.
     */
    private boolean firstRun = true;
    /**
     * Set after the third correct round, so the next centre press closes the activity.
     */
    private boolean finished = false;
    private ImageAdapter adapter;
    private ThreadLocalRandom random;
    private int targetSum = 0;
    /**
     * Runs from 1 to 3 and advances only after a correct answer.
     */
    private int round = 1;
    /**
     * Each wrong answer takes 5 off while the score is above 60, so it goes 100, 95, and so on
     * down to 60, then stays there.
     */
    private int points = 100;
    /**
     * Locks the confirm key while a result animation plays, so repeated presses in that second are
     * ignored. setupGrid and the wrong-answer callback reopen it.
     */
    private boolean ready = false;

    /**
     * Draws distinct indices from 0 to 4 and sums their worth into targetSum. For example, a count
     * of 3 picking indices 1, 3 and 4 gives 2 + 4 + 4 = 10 and a three-column grid. Because any
     * index up to 4 can be drawn, the images list needs at least five entries.
     */
    private void setupGrid() {
        targetSum = 0;
        List<Integer> indexPool = new ArrayList<>();
        indexPool.add(0);
        indexPool.add(1);
        indexPool.add(2);
        indexPool.add(3);
        indexPool.add(4);
        List<String> imagePool = new ArrayList<>();
        // The upper bound is exclusive, so count is 2 to 5.
        int count = random.nextInt(2, 6);
        for (int i = 0; i < count; i++) {
            // Drawing a position from the shrinking pool and then removing it keeps the chosen
            // images distinct.
            int pick = random.nextInt(0, indexPool.size());
            imagePool.add(gameData.getData().getImagesList().get(indexPool.get(pick)).getImage());
            // the first two images are worth 2, the others 4
            targetSum += indexPool.get(pick) < 2 ? 2 : 4;
            indexPool.remove(pick);
        }
        adapter = new ImageAdapter(R.layout.item_sdwdj, imagePool);
        // 2 or 4 images get two columns, giving a 2x1 or 2x2 layout; 3 or 5 images get three
        // columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, (count == 2 || count == 4) ? 2 : 3);
        sdwdj45Rv.setLayoutManager(layoutManager);
        sdwdj45Rv.setAdapter(adapter);
        ready = true;
    }

    /**
     * Loads each grid item as a GIF under the server's URL prefix.
     */
    class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageLoader.loadGif((ImageView) helper.getView(R.id.item_sdwdj_pic), gameData.getData().getHrefPrefix() + item);
        }
    }

    /**
     * Acts on whichever view holds focus when the centre key reaches it.
     */
    @SuppressLint("SetTextI18n")
    private void handleKeyInput() {
        View focusedView = getWindow().getDecorView().findFocus();
        // Choosing the rule picture reopens the rules overlay and its voice. Setting homeVoiceOn
        // makes the next centre press close the overlay rather than reach the keypad.
        if (focusedView.getId() == R.id.sdwdj_4_5_gz_pic) {
            homeVoiceOn = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
            return;
        }
        switch (focusedView.getId()) {
            case R.id.sdwdj_4_5_1:
                // Digits are appended, so pressing 1 then 0 builds the answer 10.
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
            case R.id.sdwdj_4_5_0:
                sdwdj45Num.setText(sdwdj45Num.getText().toString() + "0");
                break;
            case R.id.sdwdj_4_5_clear:
                sdwdj45Num.setText("");
                break;
            case R.id.sdwdj_4_5_qd:
                // Counts every confirm press, even those ignored while ready is false.
                this.totalAnswer++;
                if (ready) {
                    // blocks further answers until the result has been shown
                    ready = false;
                    // The check compares text, not numbers, so "010" does not match a target of 10
                    // and an empty entry never matches.
                    if (sdwdj45Num.getText().toString().equals(targetSum + "")) {
                        // On the final round ready is left false, which keeps the keypad locked
                        // until the activity closes.
                        if (round == 3) {
                            ImageLoader.loadGifAutoStart(sdwdj45JgSucc, ServerConfig.lhptSuccessFocusGifUrl);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sdwdj45JgSucc.setImageBitmap(null);
                                    ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                                    // From here on, the next centre press leaves the activity, and
                                    // the final points are both sent and shown.
                                    finished = true;
                                    submitGameResult(points);
                                    lhpt2_3_tv.setText(points + "");
                                }
                            }, 1000);
                        } else {
                            ImageLoader.loadGifAutoStart(sdwdj45JgSucc, ServerConfig.lhptSuccessFocusGifUrl);
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // round advances only after the delay. setupGrid then draws a
                                    // new grid with a new target and reopens the gate.
                                    round++;
                                    sdwdj45JgSucc.setImageBitmap(null);
                                    sdwdj45Num.setText("");
                                    setupGrid();
                                }
                            }, 1000);
                        }
                    } else {
                        if (points > 60) {
                            points -= 5;
                        }
                        ImageLoader.loadGifAutoStart(sdwdj45JgErroe, ServerConfig.lhptErrorFocusGifUrl);
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sdwdj45JgErroe.setImageBitmap(null);
                                sdwdj45Num.setText("");
                                // The grid and target stay the same, so the player retries the
                                // same sum.
                                ready = true;
                            }
                        }, 1000);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sdwdj4_5);
        ButterKnife.bind(this);
        sdwdj_4_5_pic3.setVisibility(View.GONE);

        // The game id comes from the "bundle" extra of the launching intent.
        Bundle extras = getIntent().getBundleExtra("bundle");
        int gameId = extras.getInt("id");

        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", gameId, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null body or a code other than 200 shows a message and closes the
                        // activity, so nothing below runs without gameData.
                        if (response.body() == null) {
                            ToastUtils.showServerError(1);
                            finish();
                            return;
                        }

                        if (response.body().getCode() == 200) {
                            gameData = response.body();
                            // random is set only here, so setupGrid cannot run before the data has
                            // arrived.
                            random = ThreadLocalRandom.current();
                        } else {
                            ToastUtils.showMessage(response.body().getMessage());
                            finish();
                            return;
                        }

                        ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                        ImageLoader.loadGif(ssbb23Age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                        ImageLoader.loadGif(sdwdj45Bj, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45Pic, ServerConfig.frameImageUrl);
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                        // Entries 0 and 2 supply the two sample pictures, one from the worth-2
                        // pair and one from the worth-4 group.
                        ImageLoader.loadGif(sdwdj_4_5_pic1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                        ImageLoader.loadGif(sdwdj_4_5_pic2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageShow());

                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                        // The first grid is built while the rules overlay still covers it.
                        setupGrid();

                        // Swaps the rule picture between its focused and normal images as focus
                        // moves.
                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                                }
                            }
                        });

                        // After 1.5 seconds the home voice replaces the intro voice, unless the
                        // player has already closed the overlay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!homeVoiceOn) return;
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                            }
                        }, 1500);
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
     * Handles only the centre key, in three states: a finished game closes; with the overlay up,
     * the press moves focus to the 1 key, hides the overlay and stops the sound; otherwise the
     * press goes to handleKeyInput. Every key, this one included, is still passed to the
     * superclass.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) finish();
                else if (homeVoiceOn) {
                    // Focus lands on the 1 key so the keypad is ready as soon as the overlay
                    // closes.
                    sdwdj_4_5_1.requestFocus();
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    homeVoiceOn = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the overlay's voice so it does not run on into play.
                    mediaPlayer.stop();
                } else {
                    // Clears any overlay image before the key press is handled.
                    sdwdj45Gz.setImageBitmap(null);
                    handleKeyInput();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
