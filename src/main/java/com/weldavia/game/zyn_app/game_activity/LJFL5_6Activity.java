/*
 * Runs a timed game in which the player picks correct tiles from twelve focusable choice images,
 * over four levels with three correct picks each; only key code 23 is handled here. onCreate
 * fetches the game data over HTTP. On a 200 code the callback loads the rule and background art,
 * clears the success markers, marks level 1, starts the intro voice and gives each tile a focus
 * listener that shows its highlight image. Key presses then move through shared flags: the first
 * press on the rule screen starts a 90-second countdown, and later presses go through handleClick
 * to checkSelect, which routes to onSelectRight or onSelectWrong. canOperate blocks input until
 * those delayed follow-ups finish, and they advance round and level or deduct score. A win submits
 * the score, and a timeout uploads 0 so that the next press reloads and restarts.
 */
package com.weldavia.game.zyn_app.game_activity;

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
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * All game progress lives in the fields below. The key handler, the Handler runnables and the
 * CountDownTimer callbacks read and change them, so what a key press does depends on which of
 * those has already run.
 */
public final class LJFL5_6Activity extends BaseGameActivity {
    /**
     * 关卡
     */
    private int level = 1;
    /**
     * 回合
     */
    private int round = 1;
    /**
     * true 使用指导
     */
    private boolean isGuide = true;
    /**
     * true 开始游戏
     */
    private boolean canStart = true;
    /**
     * 游戏数据
     */
    private GameBean gameBean;
    /**
     * true 可以选择
     */
    private boolean canOperate = true;
    /**
     * 是否操作
     */
    private boolean operated;
    /**
     * 得分
     */
    private int score = 100;
    /**
     * There is only one live countdown at a time. startCountDown cancels any earlier timer before
     * replacing it, and the win path and onDestroy also cancel it so that onFinish cannot run
     * afterwards.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the indexes (0 to 11) of tiles already picked correctly in this play. It stays null
     * until game data arrives, which checkSelect treats as not ready. Each successful load
     * replaces it with an empty list.
     */
    private ArrayList<Integer> selectedList;
    /**
     * true 倒计时结束
     */
    private boolean isTimeOut;
    /**
     * true 游戏胜利
     */
    private boolean isWin;
    private ThreadLocalRandom random;
    /**
     * A raw map from view id to View, filled lazily by findView so that listeners and runnables
     * don't repeat findViewById for the same id.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before requestGameData's callback and the listeners start
        // looking up these view ids.
        setContentView(R.layout.act_ljfl5_6);
        this.random = ThreadLocalRandom.current();
        // Every other part of the game is set up from this request's success callback, so key
        // presses before the response find selectedList null and do nothing.
        this.requestGameData();
    }

    /**
     * 获取游戏数据
     */
    private void requestGameData() {
        int gameId;
        // The launching intent may carry the game id inside a bundle extra named "bundle"; without
        // that bundle the request is sent with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            gameId = bundle.getInt("id");
        } else {
            gameId = 0;
        }
        // ContextJsonConverter parses the body into a GameBean. Every path through onSuccess and
        // onError ends in finish() except a response whose code is 200.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", gameId, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    /**
                     * 联网成功
                     */
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        GameBean t = null;
                        // A null response or a null body counts as server error variant 1 and
                        // closes the screen. Only a non-null body reaches the code check.
                        if ((response != null ? response.body() : null) != null) {
                            LJFL5_6Activity lJFL5_6Activity = LJFL5_6Activity.this;
                            if (response != null) {
                                t = response.body();
                            }
                            // Stores the body in the activity field, because every listener,
                            // runnable and timer callback below reads gameBean.getData() from
                            // there.
                            lJFL5_6Activity.gameBean = t;
                            // Only code 200 builds the game. Any other code shows the server's own
                            // message and then falls through to finish().
                            if (LJFL5_6Activity.this.gameBean.getCode() == 200) {
                                // A fresh list on each successful load forgets the picks of an
                                // earlier play. This matters because a timeout restart calls
                                // requestGameData again.
                                LJFL5_6Activity.this.selectedList = new ArrayList();
                                // Image URLs are the server's hrefPrefix joined to a relative path
                                // from the data: the rule view guize gets prefix plus getImages(),
                                // and the background bj gets prefix plus getBgImages().
                                ImageView imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.guize);
                                GameBean gameBean = LJFL5_6Activity.this.gameBean;
                                String hrefPrefix = gameBean.getData().getHrefPrefix();
                                gameBean = LJFL5_6Activity.this.gameBean;
                                ImageLoader.loadGif(imageView, hrefPrefix + gameBean.getData().getImages());
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.bj);
                                gameBean = LJFL5_6Activity.this.gameBean;
                                hrefPrefix = gameBean.getData().getHrefPrefix();
                                gameBean = LJFL5_6Activity.this.gameBean;
                                ImageLoader.loadGif(imageView, hrefPrefix + gameBean.getData().getBgImages());
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.kldjy5_6_time_iv);
                                // The timer artwork comes from a fixed ServerConfig URL rather
                                // than from the game data.
                                ImageLoader.loadGif(imageView, ServerConfig.kldjyTimeImageUrl);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz1_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz2_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz3_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz4_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz5_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz6_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz7_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz8_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz9_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz10_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz11_succ)).setImageBitmap(null);
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz12_succ)).setImageBitmap(null);
                                // The twelve success markers are blanked just above and the level
                                // indicator is redrawn here, so a restarted game shows no marks
                                // from the last play and points at level 1 again.
                                LJFL5_6Activity.this.refreshLevelPic();
                                LJFL5_6Activity activity = LJFL5_6Activity.this;
                                GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                String hrefPrefix2 = gameBean2.getData().getHrefPrefix();
                                GameBean gameBean3 = LJFL5_6Activity.this.gameBean;
                                // The main voice starts at once, built from hrefPrefix plus
                                // getVoice().
                                activity.playBackgroundMusic(hrefPrefix2 + gameBean3.getData().getVoice());
                                // After 1500 ms the home voice plays only if the rule screen is
                                // still up. If the player has already pressed the key to start,
                                // isGuide is false and the runnable does nothing.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public final void run() {
                                        // isGuide is read when the runnable fires, not when it was
                                        // posted.
                                        if (LJFL5_6Activity.this.isGuide) {
                                            LJFL5_6Activity baseGameActivity = LJFL5_6Activity.this;
                                            GameBean gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            baseGameActivity.playBackgroundMusic(hrefPrefix + gameBean2.getData().getVoiceHome());
                                        }
                                    }
                                }, 1500);
                                // The rules button shows a fixed focus GIF while it has focus and
                                // is blanked when it loses focus, so only the focused control
                                // carries a highlight.
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.guize_pic);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) LJFL5_6Activity.this.findView(R.id.guize_pic), ServerConfig.ljflRuleFocusImageUrl);
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.guize_pic)).setImageBitmap(null);
                                    }
                                });
                                // All twelve tiles follow the same pattern. On gaining focus, tile
                                // N loads the focus image of getImagesList() entry N-1 (prefix
                                // plus getImageFocus()), and on losing focus it clears itself.
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz1);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz1);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            // List entries are read as Object and cast to
                                            // GameData.GameImage. Tile 1 uses index 0.
                                            Object gameImage = gameBean2.getData().getImagesList().get(0);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz1)).setImageBitmap(null);
                                    }
                                });
                                // Tile 2 reads index 1, and the same offset of one holds for each
                                // tile down to tile 12.
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz2);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz2);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(1);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz2)).setImageBitmap(null);
                                    }
                                });
                                // Tile 3 reads index 2. Index 2 is one of the three correct picks
                                // at level 3 in checkSelect.
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz3);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz3);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(2);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz3)).setImageBitmap(null);
                                    }
                                });
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz4);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz4);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(3);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz4)).setImageBitmap(null);
                                    }
                                });
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz5);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz5);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(4);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz5)).setImageBitmap(null);
                                    }
                                });
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz6);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz6);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(5);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz6)).setImageBitmap(null);
                                    }
                                });
                                // Tile 7 reads index 6, which is a correct pick at level 1.
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz7);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz7);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(6);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz7)).setImageBitmap(null);
                                    }
                                });
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz8);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz8);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(7);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz8)).setImageBitmap(null);
                                    }
                                });
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz9);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz9);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(8);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz9)).setImageBitmap(null);
                                    }
                                });
                                // Tile 10 reads index 9, the last correct pick of level 3.
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz10);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz10);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(9);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz10)).setImageBitmap(null);
                                    }
                                });
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz11);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz11);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(10);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz11)).setImageBitmap(null);
                                    }
                                });
                                // Tile 12 reads index 11, the highest index, so getImagesList()
                                // must hold at least twelve entries or this get call throws when
                                // tile 12 gains focus.
                                imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz12);
                                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        GameBean gameBean;
                                        if (z) {
                                            imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz12);
                                            gameBean = LJFL5_6Activity.this.gameBean;
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                                            Object gameImage = gameBean2.getData().getImagesList().get(11);
                                            ImageLoader.loadGif(imageView, hrefPrefix + ((GameData.GameImage) gameImage).getImageFocus());
                                            return;
                                        }
                                        ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz12)).setImageBitmap(null);
                                    }
                                });
                                ((ImageView) LJFL5_6Activity.this.findView(R.id.ljfl5_6_xz1)).requestFocus();
                                // Focus is moved to tile 1 just before this return, so its focus
                                // listener loads its highlight. The return skips the finish()
                                // below.
                                return;
                            }
                            // Reached only when a body is present but its code is not 200.
                            ToastUtils.showMessage(LJFL5_6Activity.this.gameBean.getMessage());
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        // Both failure branches above end here and close the screen.
                        LJFL5_6Activity.this.finish();
                    }

                    /**
                     * 联网失败
                     */
                    @Override
                    public void onError(Response<GameBean> response) {
                        // A network or parse failure shows error variant 2, distinct from variant
                        // 1 used for a null body, and then leaves the game.
                        ToastUtils.showServerError(2);
                        LJFL5_6Activity.this.finish();
                    }
                });
    }

    /**
     * 刷新图片
     */
    private void refreshLevelPic() {
        ((ImageView) findView(R.id.ljfl5_6_pic1)).setImageBitmap(null);
        ((ImageView) findView(R.id.ljfl5_6_pic2)).setImageBitmap(null);
        ((ImageView) findView(R.id.ljfl5_6_pic3)).setImageBitmap(null);
        ((ImageView) findView(R.id.ljfl5_6_pic4)).setImageBitmap(null);
        // All four level markers are cleared above, and only the one for the current level gets
        // the focus GIF. Levels 1 to 3 map to pic1 to pic3, and any other value, including 4,
        // falls to pic4.
        switch (this.level) {
            case 1:
                ImageLoader.loadGif((ImageView) findView(R.id.ljfl5_6_pic1), ServerConfig.ljfl2FocusGifUrl);
                return;
            case 2:
                ImageLoader.loadGif((ImageView) findView(R.id.ljfl5_6_pic2), ServerConfig.ljfl2FocusGifUrl);
                return;
            case 3:
                ImageLoader.loadGif((ImageView) findView(R.id.ljfl5_6_pic3), ServerConfig.ljfl2FocusGifUrl);
                return;
            default:
                ImageLoader.loadGif((ImageView) findView(R.id.ljfl5_6_pic4), ServerConfig.ljfl2FocusGifUrl);
                return;
        }
    }

    /**
     * Each press of key code 23 is routed by priority: win first, then timeout, then the rule
     * screen, and last a tile selection.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Every other key skips the game logic and goes to the base handler.
        if (i != 23) {
            return super.onKeyDown(i, keyEvent);
        }
        // After a win the press only closes the screen. isWin is never cleared, so this instance
        // allows no further play.
        if (this.isWin) {
            finish();
        } else if (this.isTimeOut) {
            // A press after timeout restarts from scratch. Score goes back to 100, level and round
            // to 1, and the rule screen returns with canStart set, so the next press starts a new
            // countdown. The data is then fetched again to rebuild markers and listeners.
            this.isTimeOut = false;
            this.score = 100;
            this.operated = false;
            this.isGuide = true;
            this.canStart = true;
            this.level = 1;
            this.round = 1;
            requestGameData();
        } else if (this.isGuide) {
            // canStart is true only for the first dismissal after a load. Reopening the rules
            // through the rules button and dismissing them again therefore neither restarts the
            // 90-second timer nor zeroes totalAnswer.
            if (this.canStart) {
                // totalAnswer and resetTimer come from BaseGameActivity. They are reset just
                // before the countdown begins.
                this.totalAnswer = 0;
                resetTimer();
                this.canStart = false;
                startCountDown();
            }
            ((ImageView) findView(R.id.ljfl5_6_xz1)).requestFocus();
            // Leaving the rule screen re-enables selection, including after the rules button's
            // handleClick left canOperate false.
            this.canOperate = true;
            this.isGuide = false;
            ((ImageView) findView(R.id.guize)).setImageBitmap(null);
            // Stops whichever voice the rule screen was playing, the intro or the home voice.
            this.mediaPlayer.stop();
        } else {
            ((ImageView) findView(R.id.guize)).setImageBitmap(null);
            // canOperate is cleared before handleClick, so later presses are ignored until a
            // delayed runnable sets it true again: 1000 ms after a wrong pick and 2000 ms after a
            // right one that does not win.
            if (this.canOperate) {
                this.canOperate = false;
                handleClick();
            }
        }
        // Handled presses are still passed on to the base implementation afterwards.
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * 处理点击
     */
    private void handleClick() {
        ImageView imageView;
        GameBean gameBean;
        // The view that currently has focus decides the action. Each tile id is paired with its
        // own success marker view and with index N-1.
        View findFocus = getWindow().getDecorView().findFocus();
        switch (findFocus.getId()) {
            // Choosing the rules button reopens the rule screen. isGuide goes back to true and the
            // rule art and home voice load again, so the next press takes the rule-screen branch
            // of onKeyDown.
            case R.id.guize_pic:
                this.isGuide = true;
                ImageView imageView2 = (ImageView) findView(R.id.guize);
                gameBean = this.gameBean;
                String hrefPrefix = gameBean.getData().getHrefPrefix();
                gameBean = this.gameBean;
                ImageLoader.loadGif(imageView2, hrefPrefix + gameBean.getData().getImages());
                LJFL5_6Activity activity = this;
                gameBean = this.gameBean;
                String hrefPrefix2 = gameBean.getData().getHrefPrefix();
                GameBean gameBean2 = this.gameBean;
                activity.playBackgroundMusic(hrefPrefix2 + gameBean2.getData().getVoiceHome());
                return;
            // The cases are ordered by id name, not by index. xz10, xz11 and xz12 map to 9, 10 and
            // 11, and the rest map to their number minus one.
            case R.id.ljfl5_6_xz1:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz1_succ);
                checkSelect(0, imageView);
                return;
            case R.id.ljfl5_6_xz10:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz10_succ);
                checkSelect(9, imageView);
                return;
            case R.id.ljfl5_6_xz11:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz11_succ);
                checkSelect(10, imageView);
                return;
            case R.id.ljfl5_6_xz12:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz12_succ);
                checkSelect(11, imageView);
                return;
            case R.id.ljfl5_6_xz2:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz2_succ);
                checkSelect(1, imageView);
                return;
            case R.id.ljfl5_6_xz3:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz3_succ);
                checkSelect(2, imageView);
                return;
            case R.id.ljfl5_6_xz4:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz4_succ);
                checkSelect(3, imageView);
                return;
            case R.id.ljfl5_6_xz5:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz5_succ);
                checkSelect(4, imageView);
                return;
            case R.id.ljfl5_6_xz6:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz6_succ);
                checkSelect(5, imageView);
                return;
            case R.id.ljfl5_6_xz7:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz7_succ);
                checkSelect(6, imageView);
                return;
            case R.id.ljfl5_6_xz8:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz8_succ);
                checkSelect(7, imageView);
                return;
            case R.id.ljfl5_6_xz9:
                imageView = (ImageView) findView(R.id.ljfl5_6_xz9_succ);
                checkSelect(8, imageView);
                return;
            default:
                return;
        }
    }

    /**
     * 判断所选是否正确
     * @param index 所选的哪一个
     */
    private void checkSelect(int index, final ImageView view) {
        // With no list yet, because data has not loaded, the press is dropped and input is
        // re-enabled.
        if (this.selectedList == null) {
            this.canOperate = true;
            return;
        }
        // Counted before the duplicate check, so pressing an already chosen tile again still adds
        // to totalAnswer.
        this.totalAnswer++;
        // A tile already picked correctly is ignored with no penalty, even when it is chosen again
        // in a later level.
        if (this.selectedList.contains(index)) {
            this.canOperate = true;
            return;
        }
        // 每关有三个正确选项
        if (this.level == 1 && (index == 0 || index == 3 || index == 6)
                || this.level == 2 && (index == 1 || index == 5 || index == 8)
                || this.level == 3 && (index == 2 || index == 4 || index == 9)
                || this.level == 4 && (index == 7 || index == 10 || index == 11)) {
            // The four sets of correct indexes don't overlap and together cover all twelve tiles.
            // A tile that is correct for a different level counts as wrong here: at level 2, index
            // 3 goes to onSelectWrong.
            this.selectedList.add(Integer.valueOf(index));
            StringBuilder sb = new StringBuilder();
            GameBean gameBean = this.gameBean;
            String hrefPrefix = gameBean.getData().getHrefPrefix();
            gameBean = this.gameBean;
            Object gameImage = gameBean.getData().getImagesList().get(index);
            // The tile's own voice plays from hrefPrefix plus that list entry's getVoice() value.
            playBackgroundMusic(sb.append(hrefPrefix).append(((GameData.GameImage) gameImage).getVoice().toString()).toString());
            onSelectRight(view);
            return;
        }
        // Any index outside the current level's set costs points and plays the error feedback.
        onSelectWrong(view);
    }

    /**
     * 正确
     */
    private void onSelectRight(final ImageView view) {
        // The success GIF appears on the marker view at once. Progress waits 2000 ms, during which
        // canOperate stays false.
        ImageLoader.loadGif(view, ServerConfig.ljflSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The win test reads level and round when the delay ends. The third correct pick
                // of level 4 is the twelfth overall, since each correct pick advances round.
                if (LJFL5_6Activity.this.level == 4 && LJFL5_6Activity.this.round == 3) {
                    // Cancelling the countdown here stops onFinish from later setting isTimeOut
                    // and uploading 0 over a win.
                    CountDownTimer countDownTimer = LJFL5_6Activity.this.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    LJFL5_6Activity.this.isWin = true;
                    // Submits the score left after deductions, a value between 60 and 100. The
                    // rule view then shows getImagesFocus() art and the fenshu text shows the same
                    // number.
                    LJFL5_6Activity.this.submitGameResult(LJFL5_6Activity.this.score);
                    ImageView imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.guize);
                    GameBean gameBean = LJFL5_6Activity.this.gameBean;
                    String hrefPrefix = gameBean.getData().getHrefPrefix();
                    gameBean = LJFL5_6Activity.this.gameBean;
                    ImageLoader.loadGif(imageView, hrefPrefix + gameBean.getData().getImagesFocus());
                    TextView textView = (TextView) LJFL5_6Activity.this.findView(R.id.fenshu);
                    textView.setText(String.valueOf(LJFL5_6Activity.this.score));
                    LJFL5_6Activity activity = LJFL5_6Activity.this;
                    gameBean = LJFL5_6Activity.this.gameBean;
                    String hrefPrefix2 = gameBean.getData().getHrefPrefix();
                    GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                    // canOperate is left false after a win, so further presses reach only the
                    // isWin branch of onKeyDown.
                    activity.playBackgroundMusic(hrefPrefix2 + gameBean2.getData().getVoiceSuccess());
                    return;
                }
                // In every other case input reopens. round counts correct picks within the level:
                // round 3 means this was the third.
                LJFL5_6Activity.this.canOperate = true;
                if (LJFL5_6Activity.this.round == 3) {
                    LJFL5_6Activity lJFL5_6Activity = LJFL5_6Activity.this;
                    // Moving to the next level resets round and relights the indicator. For
                    // example, level 2 round 3 becomes level 3 round 1 with pic3 lit.
                    lJFL5_6Activity.level = lJFL5_6Activity.level + 1;
                    LJFL5_6Activity.this.round = 1;
                    LJFL5_6Activity.this.refreshLevelPic();
                    return;
                }
                LJFL5_6Activity lJFL5_6Activity = LJFL5_6Activity.this;
                // Correct picks in rounds 1 and 2 only advance the round.
                lJFL5_6Activity.round = lJFL5_6Activity.round + 1;
            }
        }, 2000);
    }

    /**
     * 选择错误
     */
    private void onSelectWrong(final ImageView imageView) {
        // Each wrong pick costs 5 points while the score is above 60. The score goes 100, 95 and
        // so on down to 65, then 60, and stays at 60 after the eighth mistake.
        if (this.score > 60) {
            this.score -= 5;
        }
        // The error animation plays on the tile's marker view through loadGifAutoStart, followed
        // by the error voice.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.ljflErrorGifUrl);
        LJFL5_6Activity activity = this;
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        String hrefPrefix = gameBean.getData().getHrefPrefix();
        gameBean = this.gameBean;
        activity.playBackgroundMusic(sb.append(hrefPrefix).append(gameBean.getData().getVoiceError()).toString());
        // After 1000 ms the marker is cleared and input reopens together, so a wrong-pick marker
        // never stays on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                LJFL5_6Activity.this.canOperate = true;
            }
        }, 1000);
    }

    /**
     * 开始游戏开始计时
     */
    private void startCountDown() {
        TextView textView = (TextView) findView(R.id.kldjy5_6_time_tv);
        // The text is preset to 90 so the display is right before the first tick arrives.
        textView.setText("90");
        // Cancelling any earlier timer first means that two timers never update the text or fire
        // onFinish.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 90000 ms with 1000 ms steps.
        this.countDownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // Timeout sets isTimeOut, which onKeyDown checks before the selection branch. From
                // then on a press restarts the game instead of choosing a tile.
                LJFL5_6Activity.this.isTimeOut = true;
                // On timeout, 0 is uploaded instead of the running score.
                LJFL5_6Activity.this.uploadScore(0);
                LJFL5_6Activity baseGameActivity = LJFL5_6Activity.this;
                GameBean gameBean = LJFL5_6Activity.this.gameBean;
                String hrefPrefix = gameBean.getData().getHrefPrefix();
                GameBean gameBean2 = LJFL5_6Activity.this.gameBean;
                baseGameActivity.playBackgroundMusic(hrefPrefix + gameBean2.getData().getVoiceFail());
                ImageView imageView = (ImageView) LJFL5_6Activity.this.findView(R.id.guize);
                GameBean gameBean3 = LJFL5_6Activity.this.gameBean;
                String hrefPrefix2 = gameBean3.getData().getHrefPrefix();
                GameBean gameBean4 = LJFL5_6Activity.this.gameBean;
                // Plays the fail voice and shows the getImagesCurrent() art on the rule view.
                ImageLoader.loadGif(imageView, hrefPrefix2 + gameBean4.getData().getImagesCurrent());
            }

            @Override
            public void onTick(long j) {
                TextView textView = (TextView) LJFL5_6Activity.this.findView(R.id.kldjy5_6_time_tv);
                // Shows whole seconds by integer division: 89600 ms left shows 89.
                textView.setText(String.valueOf(j / 1000));
            }
        };
        this.countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns the view for an id, using the cache so findViewById runs at most once per id that
     * resolves.
     */
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The cache is keyed by boxed Integer ids. A stored null reads back as null, so a missing
        // view is looked up again on the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
