/*
 * Runs a card-picking round driven by the D-pad center key: focus moves over thirteen card views,
 * and a press picks the focused one. A pick is correct when its number is in matchList, which
 * starts as 2, 4, 6, 8, 10, 11 and 13. loadGameData fetches a GameBean, loads every picture and
 * voice URL from it and installs the focus listeners; after that, onKeyDown drives play through
 * the ready, firstStart, canTap, restart and allMatched flags. A correct pick animates the card
 * away and only then removes its number, while a wrong pick may lower the score and reopens input
 * after a second. An empty matchList submits the score; if the 60-second countdown runs out first,
 * zero is uploaded and a restart that reloads the data is armed.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Holds all round state in the fields below, which key events, the network callback, the countdown
 * and the delayed Handler posts read and change.
 */
public final class ZMZ6_7Activity extends BaseGameActivity {

    private int stage = 1; 
    private int level = 1; 
    private HashMap viewCache; 
    /**
     * True while the next center press should leave the guize overlay and enter play rather than
     * pick a card; loadGameData's reset and the guize_pic branch of handleEnterPress set it again.
     */
    private boolean ready = true; 
    /**
     * True until the first start press of a round; only that press starts the countdown, so
     * returning from the guize_pic branch to play does not restart the running timer.
     */
    private boolean firstStart = true; 
    /**
     * Set when matchList empties. onKeyDown tests it before every other state, so from then on the
     * center key only finishes the activity.
     */
    private boolean allMatched; 
    /**
     * Last parsed response; every remote URL is its getHrefPrefix() followed by one of its data
     * fields. It is assigned before matchList in the same callback, so it is non-null whenever
     * matchList is.
     */
    private GameBean gameBean; 
    /**
     * Numbers 0 to 4 in shuffled order, rebuilt on every successful load.
     */
    private ArrayList<Integer> pendingList; 
    /**
     * Card numbers still to be found, one entry removed per finished correct-pick animation. It is
     * null until the first successful load, and onKeyDown uses that to ignore early presses.
     */
    private ArrayList<Integer> matchList; 
    /**
     * Gate for card picks: cleared by each accepted pick press and set again only when that pick's
     * feedback ends, so presses during a success or error sequence are dropped.
     */
    private boolean canTap = true; 
    private boolean timerRunning; 
    /**
     * The 60-second round countdown; startCountdown replaces it, and it is cancelled on the last
     * correct pick and in onDestroy.
     */
    private CountDownTimer gameTimer; 
    /**
     * Cancelled by the countdown's onFinish when it has been assigned.
     */
    private CountDownTimer flashTimer; 
    private ThreadLocalRandom random; 
    /**
     * Starts at 100 and drops by 5 per wrong pick only while above 60, so it never goes below 60;
     * it is submitted when every card is matched.
     */
    private int score = 100; 
    /**
     * Set when the countdown runs out; the next center press resets the round fields and calls
     * loadGameData again.
     */
    private boolean restart; 

    /**
     * Returns the view for an id through viewCache, so findViewById runs only on a miss. A null
     * lookup is stored as well, but a null entry reads as a miss, so the next call queries the
     * layout again.
     */
    public View findView(int cardId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(cardId);
        if (view == null) {
            view = findViewById(cardId);
            viewCache.put(cardId, view);
        }
        return view;
    }

    /**
     * Inflates the layout and starts the fetch; nothing is playable until the success callback
     * fills matchList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zmz6_7);
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * Cancels the countdown before teardown so its onFinish does not later upload a zero score or
     * load pictures into this screen's views.
     */
    @Override
    protected void onDestroy() {
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles only the center key and tests states in a fixed order: round won, timer expired,
     * data not loaded, ready, then an in-game pick. The order matters because flags overlap; after
     * a timeout, restart is true while ready is usually false, and restart must win over the pick
     * branch.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (allMatched) {
                finish();
            } else if (restart) {
                // Puts the flags back to their first-start values so the press after the reload
                // starts a fresh round. matchList, pendingList, the card visibility and the time
                // text are restored by loadGameData when its response arrives.
                restart = false;
                ready = true;
                firstStart = true;
                stage = 1;
                score = 100;
                loadGameData();
            } else if (matchList == null) {
                // The game data has not arrived yet, so the press is ignored.
            } else if (ready) {
                ((ImageView) findView(R.id.zmz4_5_xz1)).requestFocus();
                // Only the first start of a round zeroes the inherited totalAnswer, calls
                // resetTimer and starts the 60-second countdown. A later start after the guize_pic
                // branch skips this, so the countdown keeps running in the ready state.
                if (firstStart) {
                    totalAnswer = 0;
                    resetTimer();
                    firstStart = false;
                    startCountdown();
                }
                // Entering play reopens picks and clears ready, so the delayed getVoiceHome post
                // in loadGameData does nothing. The guize overlay is then removed and the current
                // sound stops.
                canTap = true;
                ready = false;
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // canTap is cleared before the pick runs so further presses are ignored until
                // handleWrong or animateCardAway set it again; after the guize_pic branch, it is
                // the ready branch above that sets it.
                if (canTap) {
                    canTap = false;
                    handleEnterPress();
                }
            }
        }
        // The superclass result is returned for every key, the center key included.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the game definition for the int "id" in the intent's "bundle" extra and, on code
     * 200, resets the round lists, loads every picture and binds the focus listeners. A non-200
     * code, a null body or a failed request shows a toast and finishes the activity. It runs again
     * on restart; setOnFocusChangeListener replaces the previous listener rather than adding one,
     * so repeated loads do not stack listeners.
     */
    private void loadGameData() {
        Bundle extras = getIntent().getBundleExtra("bundle");
        // With no "bundle" extra, the request is sent with id 0.
        int gameId = extras != null ? extras.getInt("id") : 0;
        ((GetRequest) ((GetRequest) OkGo.get(ServerConfig.seriesGameApiUrl).tag(this))
                .params("id", gameId, new boolean[0]))
                .execute((Callback) new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    // Success callback for the parsed response; each of the two failure branches
                    // ends the activity, so play only starts with a 200 response.
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null response and a null body both take the showServerError(1) branch.
                        GameBean body = response != null ? (GameBean) response.body() : null;
                        if (body != null) {
                            // Stored before the code check so the non-200 branch can read its
                            // message.
                            gameBean = body;
                            if (gameBean.getCode() == 200) {
                                // Fresh lists on every load. matchList holds the seven correct
                                // card numbers, the same seven that showStartCards shows and that
                                // animateCardAway has cases for.
                                pendingList = new ArrayList<>(Arrays.asList(Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4)));
                                matchList = new ArrayList<>(Arrays.asList(Integer.valueOf(2), Integer.valueOf(4), Integer.valueOf(6), Integer.valueOf(8), Integer.valueOf(10), Integer.valueOf(11), Integer.valueOf(13)));
                                // Shuffled with Collections' own random source; the random field
                                // is not used here.
                                Collections.shuffle(pendingList);
                                
                                // guize shows the getImages picture until a start press clears it;
                                // the countdown end, the guize_pic branch and a win load other
                                // pictures into the same view.
                                ImageView guize = (ImageView) findView(R.id.guize);
                                StringBuilder sb2 = new StringBuilder();
                                String hrefPrefix = gameBean.getData().getHrefPrefix();
                                GameBean.GameData data = gameBean.getData();
                                ImageLoader.loadGif(guize, sb2.append(hrefPrefix).append(data.getImages()).toString());
                                
                                // The getBgImages picture goes into bj.
                                ImageView bj = (ImageView) findView(R.id.bj);
                                StringBuilder sb5 = new StringBuilder();
                                String hrefPrefix4 = gameBean.getData().getHrefPrefix();
                                GameBean.GameData data4 = gameBean.getData();
                                ImageLoader.loadGif(bj, sb5.append(hrefPrefix4).append(data4.getBgImages()).toString());
                                
                                // guize_pic starts with the zmzRuleImageUrl picture; its focus
                                // listener below swaps it for the focus variant.
                                ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.zmzRuleImageUrl);
                                
                                // The getLogo picture goes into age.
                                ImageView age = (ImageView) findView(R.id.age);
                                StringBuilder sb6 = new StringBuilder();
                                String hrefPrefix5 = gameBean.getData().getHrefPrefix();
                                GameBean.GameData data5 = gameBean.getData();
                                ImageLoader.loadGif(age, sb6.append(hrefPrefix5).append(data5.getLogo()).toString());
                                
                                // These decorative views and the time icon use fixed ServerConfig
                                // URLs, not fields of the response.
                                ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_pic1), ServerConfig.zmzPic1ImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_pic2), ServerConfig.zmz67AnimalImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_pic3), ServerConfig.zmz67TitleImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_pic4), ServerConfig.zmzTree1ImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_pic5), ServerConfig.zmzTree2ImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_pic6), ServerConfig.zmzTree3ImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_pic7), ServerConfig.zmzTree4ImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_time_iv), ServerConfig.kldjyTimeImageUrl);
                                
                                String imageList;
                                ImageView imgView;
                                String url;
                                // Card N uses entry N - 1 of getImagesList(), so the list needs at
                                // least 13 entries or get throws. Card 1 starts with its
                                // getImageShow picture because it is the view given focus when
                                // play starts.
                                imgView = (ImageView) findView(R.id.zmz4_5_xz1);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(0).getImageShow();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                // Cards 2 to 13 start unfocused and so start with the plain
                                // getImage picture.
                                imgView = (ImageView) findView(R.id.zmz4_5_xz2);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(1).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz3);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(2).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz4);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(3).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz5);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(4).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz6);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(5).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz7);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(6).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz8);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(7).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz9);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(8).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz10);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(9).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz11);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(10).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz12);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(11).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                imgView = (ImageView) findView(R.id.zmz4_5_xz13);
                                url = gameBean.getData().getHrefPrefix();
                                imageList = gameBean.getData().getImagesList().get(12).getImage();
                                ImageLoader.loadGif(imgView, url + imageList);
                                
                                // The zmzPointGifUrl pointer starts under card 1; each card's
                                // focus listener loads it into its own overlay on focus and clears
                                // it on blur, so it follows the focus.
                                ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz1_img), ServerConfig.zmzPointGifUrl);
                                
                                // The text starts at 60 to match the 60000 ms countdown, which
                                // only starts on the first center press.
                                TextView timeText = (TextView) findView(R.id.zmz4_5_time_tv);
                                timeText.setText("60");
                                
                                // 恢复卡片显示
                                showStartCards();
                                
                                // 播放游戏开始语音
                                StringBuilder sb7 = new StringBuilder();
                                // The getVoice sound plays as soon as the data is bound; the
                                // getVoiceHome sound follows 1500 ms later.
                                String hrefPrefix6 = gameBean.getData().getHrefPrefix();
                                GameBean.GameData data6 = gameBean.getData();
                                playBackgroundMusic(sb7.append(hrefPrefix6).append(data6.getVoice()).toString());
                                
                                // 延迟1.5秒后播放首页语音
                                new Handler().postDelayed((java.lang.Runnable) new java.lang.Runnable() {
                                    // Plays getVoiceHome only if ready is still set; once a start
                                    // press has cleared ready, the post does nothing and the sound
                                    // in progress is left alone.
                                    public final void run() {
                                        if (!ready) {
                                            return;
                                        }
                                        StringBuilder sb8 = new StringBuilder();
                                        String hrefPrefix6 = gameBean.getData().getHrefPrefix();
                                        GameBean.GameData data6 = gameBean.getData();
                                        playBackgroundMusic(sb8.append(hrefPrefix6).append(data6.getVoiceHome()).toString());
                                    }
                                }, 1500L);
                                
                                // Swaps guize_pic between the zmzRuleFocusImageUrl picture while
                                // focused and the zmzRuleImageUrl picture otherwise.
                                ImageView guize_pic = (ImageView) findView(R.id.guize_pic);
                                guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.guize_pic);
                                            String imageUrl = ServerConfig.zmzRuleFocusImageUrl;
                                            ImageLoader.loadGif(view, imageUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.guize_pic);
                                            String imageUrl = ServerConfig.zmzRuleImageUrl;
                                            ImageLoader.loadGif(view, imageUrl);
                                        }
                                    }
                                });
                                
                                // 卡片1焦点变化处理
                                ImageView xz1 = (ImageView) findView(R.id.zmz4_5_xz1);
                                // While focused, a card shows its getImageShow picture and the
                                // pointer in its overlay; otherwise it shows its plain getImage
                                // picture with an empty overlay. Cards 2 to 13 repeat this with
                                // their own list index.
                                xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz1);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            // gameBean is read when focus changes, not when the
                                            // listener is installed, so after a restart reload the
                                            // newest response is used.
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(0).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz1_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz1);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(0).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz1_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片2焦点变化处理
                                ImageView xz2 = (ImageView) findView(R.id.zmz4_5_xz2);
                                // Card 2 uses list index 1; each later card shifts the index by
                                // one, up to card 13 at index 12.
                                xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz2);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(1).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz2_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz2);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(1).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz2_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片3焦点变化处理
                                ImageView xz3 = (ImageView) findView(R.id.zmz4_5_xz3);
                                xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz3);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(2).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz3_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz3);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(2).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz3_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片4焦点变化处理
                                ImageView xz4 = (ImageView) findView(R.id.zmz4_5_xz4);
                                xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz4);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(3).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz4_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz4);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(3).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz4_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片5焦点变化处理
                                ImageView xz5 = (ImageView) findView(R.id.zmz4_5_xz5);
                                xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz5);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(4).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz5_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz5);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(4).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz5_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片6焦点变化处理
                                ImageView xz6 = (ImageView) findView(R.id.zmz4_5_xz6);
                                xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz6);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(5).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz6_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz6);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(5).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz6_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片7焦点变化处理
                                ImageView xz7 = (ImageView) findView(R.id.zmz4_5_xz7);
                                xz7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz7);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(6).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz7_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz7);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(6).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz7_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片8焦点变化处理
                                ImageView xz8 = (ImageView) findView(R.id.zmz4_5_xz8);
                                xz8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz8);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(7).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz8_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz8);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(7).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz8_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片9焦点变化处理
                                ImageView xz9 = (ImageView) findView(R.id.zmz4_5_xz9);
                                xz9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz9);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(8).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz9_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz9);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(8).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz9_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片10焦点变化处理
                                ImageView xz10 = (ImageView) findView(R.id.zmz4_5_xz10);
                                xz10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz10);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(9).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz10_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz10);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(9).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz10_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片11焦点变化处理
                                ImageView xz11 = (ImageView) findView(R.id.zmz4_5_xz11);
                                xz11.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz11);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(10).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz11_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz11);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(10).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz11_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片12焦点变化处理
                                ImageView xz12 = (ImageView) findView(R.id.zmz4_5_xz12);
                                xz12.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz12);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(11).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz12_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz12);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(11).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz12_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                                
                                // 卡片13焦点变化处理
                                ImageView xz13 = (ImageView) findView(R.id.zmz4_5_xz13);
                                xz13.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz13);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(12).getImageShow();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ImageLoader.loadGif((ImageView) findView(R.id.zmz4_5_xz13_img), ServerConfig.zmzPointGifUrl);
                                        } else {
                                            ImageView view = (ImageView) findView(R.id.zmz4_5_xz13);
                                            StringBuilder urlBuilder = new StringBuilder();
                                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                                            GameBean.GameData data = gameBean.getData();
                                            String image = data.getImagesList().get(12).getImage();
                                            ImageLoader.loadGif(view, urlBuilder.append(hrefPrefix).append(image).toString());
                                            ((ImageView) findView(R.id.zmz4_5_xz13_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                            } else {
                                // Non-200 code: the response's message is shown and the activity
                                // closes without starting play.
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            // No parsed body: server error toast 1, then close.
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    // Failed request: server error toast 2, then close.
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Makes the seven correct cards visible again. These are the only views animateCardAway hides,
     * so after a reload following a timeout every card is shown.
     */
    private void showStartCards() {
        ImageView card2 = (ImageView) findView(R.id.zmz4_5_xz2);
        card2.setVisibility(View.VISIBLE);
        ImageView card4 = (ImageView) findView(R.id.zmz4_5_xz4);
        card4.setVisibility(View.VISIBLE);
        ImageView card6 = (ImageView) findView(R.id.zmz4_5_xz6);
        card6.setVisibility(View.VISIBLE);
        ImageView card8 = (ImageView) findView(R.id.zmz4_5_xz8);
        card8.setVisibility(View.VISIBLE);
        ImageView card10 = (ImageView) findView(R.id.zmz4_5_xz10);
        card10.setVisibility(View.VISIBLE);
        ImageView card11 = (ImageView) findView(R.id.zmz4_5_xz11);
        card11.setVisibility(View.VISIBLE);
        ImageView card13 = (ImageView) findView(R.id.zmz4_5_xz13);
        card13.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels any running countdown first, so two timers never both write the time text or both
     * run onFinish.
     */
    private void startCountdown() {
        CountDownTimer prevTimer = gameTimer;
        if (prevTimer != null) {
            prevTimer.cancel();
        }
        
        // 60000 ms in total with onTick about every 1000 ms.
        gameTimer = new CountDownTimer(60000L, 1000L) {
            // A timeout ends the round as a loss: restart is armed so the next center press
            // reloads, a zero score is uploaded, and the getVoiceFail sound and the
            // getImagesCurrent picture are shown. It does not run after the last correct pick,
            // because handleCorrect cancels the timer when one match remains.
            public void onFinish() {
                restart = true;
                ZMZ6_7Activity.this.uploadScore(0);
                // Cancelled only if it has been assigned.
                CountDownTimer flashTimerRef = flashTimer;
                if (flashTimerRef != null) {
                    flashTimerRef.cancel();
                }
                timerRunning = false;
                
                // 播放游戏失败语音
                StringBuilder sb = new StringBuilder();
                String hrefPrefix = gameBean.getData().getHrefPrefix();
                GameBean.GameData data = gameBean.getData();
                playBackgroundMusic(sb.append(hrefPrefix).append(data.getVoiceFail()).toString());
                
                // 加载当前提示图
                ImageView guize = (ImageView) findView(R.id.guize);
                StringBuilder sb2 = new StringBuilder();
                String hrefPrefix2 = gameBean.getData().getHrefPrefix();
                GameBean.GameData data2 = gameBean.getData();
                ImageLoader.loadGif(guize, sb2.append(hrefPrefix2).append(data2.getImagesCurrent()).toString());
            }

            // Shows whole seconds left by integer division; for example, 42700 ms left shows 42.
            public void onTick(long millisUntilFinished) {
                TextView timeText = (TextView) findView(R.id.zmz4_5_time_tv);
                timeText.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }.start();
    }

    /**
     * Wrong-pick feedback: lowers the score, plays the error animation and the getVoiceError
     * sound, then clears the overlay and reopens input after 1000 ms. The score goes 100, 95 and
     * so on: at 65 the test passes and the score drops to 60, at 60 it fails, so eight wrong picks
     * reach the floor.
     */
    private void handleWrong(ImageView errorImg) {
        if (score > 60) {
            score -= 5;
        }
        
        // The animation plays in the picked card's own error overlay view, which the delayed run
        // below clears.
        ImageLoader.loadGifAutoStart(errorImg, ServerConfig.zmzErrorFocusGifUrl);
        
        // 播放错误语音
        StringBuilder sb = new StringBuilder();
        String hrefPrefix = gameBean.getData().getHrefPrefix();
        GameBean.GameData data = gameBean.getData();
        playBackgroundMusic(sb.append(hrefPrefix).append(data.getVoiceError()).toString());
        
        // 1秒后清除错误图片并允许继续选择
        new Handler().postDelayed((java.lang.Runnable) new java.lang.Runnable() {
            // For a wrong pick, canTap is restored only here, so input stays closed for the whole
            // second.
            public final void run() {
                errorImg.setImageBitmap(null);
                canTap = true;
            }
        }, 1000L);
    }

    /**
     * Maps the focused view to a card number and passes it to handlePick, or takes the guize_pic
     * branch back to the ready state. Each of the thirteen card ids appears in exactly one of the
     * lookups below, so one press triggers at most one pick.
     */
    private void handleEnterPress() {
        Window window = getWindow();
        // The focus is looked up across the whole window, so some view has to hold focus when the
        // key arrives.
        View focusView = window.getDecorView().findFocus();
        
        // guize_pic branch: sets ready and reloads the getImages picture and the getVoiceHome
        // sound. canTap stays false here; the next center press goes through onKeyDown's ready
        // branch, which sets it again.
        if (focusView.getId() == R.id.guize_pic) {
            ready = true;
            ImageView guize = (ImageView) findView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            String hrefPrefix = gameBean.getData().getHrefPrefix();
            GameBean.GameData data = gameBean.getData();
            ImageLoader.loadGif(guize, sb.append(hrefPrefix).append(data.getImages()).toString());
            
            StringBuilder sb2 = new StringBuilder();
            String hrefPrefix2 = gameBean.getData().getHrefPrefix();
            GameBean.GameData data2 = gameBean.getData();
            playBackgroundMusic(sb2.append(hrefPrefix2).append(data2.getVoiceHome()).toString());
            return;
        }

        // Cards 13 down to 10, so index i stands for card 13 - i; the success and error overlay
        // arrays follow the same order.
        int[] xzResourceIds = {R.id.zmz4_5_xz13, R.id.zmz4_5_xz12, R.id.zmz4_5_xz11, R.id.zmz4_5_xz10};
        int[] xzSuccessResourceIds = {R.id.zmz4_5_xz13_succ, R.id.zmz4_5_xz12_succ, 
                                      R.id.zmz4_5_xz11_succ, R.id.zmz4_5_xz10_succ};
        int[] xzErrorResourceIds = {R.id.zmz4_5_xz13_error, R.id.zmz4_5_xz12_error, 
                                    R.id.zmz4_5_xz11_error, R.id.zmz4_5_xz10_error};
        
        for (int i = 0; i < xzResourceIds.length; i++) {
            if (focusView.getId() == xzResourceIds[i]) {
                // For example, focus on xz11 is found at i = 2, giving card 13 - 2 = 11, which is
                // in the starting matchList.
                int cardPosition = 13 - i;
                ImageView xzCard = (ImageView) findView(xzSuccessResourceIds[i]);
                ImageView xzError = (ImageView) findView(xzErrorResourceIds[i]);
                handlePick(cardPosition, xzCard, xzError);
                // break leaves only this loop; the later checks still run but cannot match the
                // same id.
                break;
            }
        }

        // Cards 9 down to 5, so index j stands for card 9 - j.
        int[] xzSmallResourceIds = {R.id.zmz4_5_xz9, R.id.zmz4_5_xz8, R.id.zmz4_5_xz7, R.id.zmz4_5_xz6, R.id.zmz4_5_xz5};
        int[] xzSmallSuccessResourceIds = {R.id.zmz4_5_xz9_succ, R.id.zmz4_5_xz8_succ, 
                                           R.id.zmz4_5_xz7_succ, R.id.zmz4_5_xz6_succ, 
                                           R.id.zmz4_5_xz5_succ};
        int[] xzSmallErrorResourceIds = {R.id.zmz4_5_xz9_error, R.id.zmz4_5_xz8_error, 
                                         R.id.zmz4_5_xz7_error, R.id.zmz4_5_xz6_error, 
                                         R.id.zmz4_5_xz5_error};
        
        for (int j = 0; j < xzSmallResourceIds.length; j++) {
            if (focusView.getId() == xzSmallResourceIds[j]) {
                // For example, xz7 is found at j = 2, giving card 9 - 2 = 7, which is not in
                // matchList and so is a wrong pick.
                int cardPosition = 9 - j;
                ImageView xzCard = (ImageView) findView(xzSmallSuccessResourceIds[j]);
                ImageView xzError = (ImageView) findView(xzSmallErrorResourceIds[j]);
                handlePick(cardPosition, xzCard, xzError);
                break;
            }
        }

        // Cards 4 to 1 are checked one by one, each passing its own number.
        if (focusView.getId() == R.id.zmz4_5_xz4) {
            ImageView xzCard = (ImageView) findView(R.id.zmz4_5_xz4_succ);
            ImageView xzError = (ImageView) findView(R.id.zmz4_5_xz4_error);
            handlePick(4, xzCard, xzError);
            return;
        }
        if (focusView.getId() == R.id.zmz4_5_xz3) {
            ImageView xzCard = (ImageView) findView(R.id.zmz4_5_xz3_succ);
            ImageView xzError = (ImageView) findView(R.id.zmz4_5_xz3_error);
            handlePick(3, xzCard, xzError);
            return;
        }
        if (focusView.getId() == R.id.zmz4_5_xz2) {
            ImageView xzCard = (ImageView) findView(R.id.zmz4_5_xz2_succ);
            ImageView xzError = (ImageView) findView(R.id.zmz4_5_xz2_error);
            handlePick(2, xzCard, xzError);
            return;
        }
        if (focusView.getId() == R.id.zmz4_5_xz1) {
            ImageView xzCard = (ImageView) findView(R.id.zmz4_5_xz1_succ);
            ImageView xzError = (ImageView) findView(R.id.zmz4_5_xz1_error);
            handlePick(1, xzCard, xzError);
        }
    }

    /**
     * Counts every pick in the inherited totalAnswer, then decides by whether cardId is still in
     * matchList. A matched card leaves the list only after its animation, but it cannot be picked
     * twice, because canTap stays false until then.
     */
    private void handlePick(int cardId, ImageView correctIcon, ImageView errorIcon) {
        totalAnswer++;
        if (matchList.contains(Integer.valueOf(cardId))) {
            handleCorrect(cardId, correctIcon);
        } else {
            handleWrong(errorIcon);
        }
    }

    /**
     * For the last remaining card, the countdown is cancelled now rather than when the list
     * empties: removal comes 4000 ms later (1000 + 2000 + 1000 ms of posts), and the timer could
     * otherwise expire in between and arm a restart on a won round.
     */
    private void handleCorrect(int cardId, ImageView correctIcon) {
        if (matchList.size() == 1) {
            CountDownTimer gameTimerRef = gameTimer;
            if (gameTimerRef != null) {
                gameTimerRef.cancel();
            }
        }
        
        // 播放正确语音
        StringBuilder sb = new StringBuilder();
        // Plays the getVoiceCorrect sound and the success animation in the card's success overlay,
        // then 1000 ms later clears the overlay and starts the card's exit.
        String hrefPrefix = gameBean.getData().getHrefPrefix();
        GameBean.GameData data = gameBean.getData();
        playBackgroundMusic(sb.append(hrefPrefix).append(data.getVoiceCorrect()).toString());
        
        // 加载成功的GIF动画
        ImageLoader.loadGifAutoStart(correctIcon, ServerConfig.zmzSuccessFocusGifUrl);
        
        // 1秒后清除成功图标并执行卡片动画
        new Handler().postDelayed((java.lang.Runnable) new java.lang.Runnable() {
            // Starts the exit only after the success overlay has shown for one second.
            public final void run() {
                correctIcon.setImageBitmap(null);
                animateCardAway(cardId);
            }
        }, 1000L);
    }

    /**
     * Moves the picked card by a fixed per-card offset over 1500 ms, fades it, hides it and
     * removes its number from matchList, which either ends the round or reopens input. Type 0 in
     * the TranslateAnimation constructors is Animation.ABSOLUTE, so the offsets, passed through
     * DisplayUtils.toPxFloat, are distances from the card's own position.
     */
    private void animateCardAway(int cardId) {
        float startTranslateX;
        float startTranslateY;
        
        // Kept only by the default case, which also uses zero offsets; every number in the
        // starting matchList has its own case below.
        ImageView cardView = (ImageView) findView(R.id.zmz4_5_xz2);

        // For example, card 10 moves by (-430, 140) before converting: left and down, since view y
        // grows downward.
        switch (cardId) {
            case 2:
                cardView = (ImageView) findView(R.id.zmz4_5_xz2);
                startTranslateX = -30.0f;
                startTranslateY = 280.0f;
                break;
            case 4:
                cardView = (ImageView) findView(R.id.zmz4_5_xz4);
                startTranslateX = -230.0f;
                startTranslateY = 260.0f;
                break;
            case 6:
                cardView = (ImageView) findView(R.id.zmz4_5_xz6);
                startTranslateX = 0.0f;
                startTranslateY = 140.0f;
                break;
            case 8:
                cardView = (ImageView) findView(R.id.zmz4_5_xz8);
                startTranslateX = -240.0f;
                startTranslateY = 80.0f;
                break;
            case 10:
                cardView = (ImageView) findView(R.id.zmz4_5_xz10);
                startTranslateX = -430.0f;
                startTranslateY = 140.0f;
                break;
            case 11:
                cardView = (ImageView) findView(R.id.zmz4_5_xz11);
                startTranslateX = -350.0f;
                startTranslateY = 170.0f;
                break;
            case 13:
                cardView = (ImageView) findView(R.id.zmz4_5_xz13);
                startTranslateX = -460.0f;
                startTranslateY = 20.0f;
                break;
            default:
                startTranslateX = 0.0f;
                startTranslateY = 0.0f;
                break;
        }

        // cardView is reassigned in the switch, so this single-assignment copy is what the Handler
        // runnables capture.
        ImageView animCard = cardView;
        animCard.setFocusable(true);
        animCard.setFocusableInTouchMode(true);
        
        // Moves from the card's place to the converted offsets; setFillAfter keeps it at the end
        // point once the 1500 ms are over.
        TranslateAnimation translateAnim = new TranslateAnimation(0, 0.0f, 
                                                                  0, DisplayUtils.toPxFloat(startTranslateX),
                                                                  0, 0.0f, 
                                                                  0, DisplayUtils.toPxFloat(startTranslateY));
        translateAnim.setDuration(1500L);
        translateAnim.setFillAfter(true);
        animCard.startAnimation(translateAnim);
        
        // 2秒后开始淡出动画
        new Handler().postDelayed((java.lang.Runnable) new java.lang.Runnable() {
            // Runs 2000 ms after the move began, 500 ms after it ended; the fade then waits
            // another 500 ms and lasts 1000 ms.
            public final void run() {
                AlphaAnimation fadeAnim = new AlphaAnimation(1.0f, 0.0f);
                fadeAnim.setStartOffset(500L);
                fadeAnim.setDuration(1000L);
                // The fade replaces the translate set with fillAfter, so a translate that holds the
                // end point runs with it.
                TranslateAnimation holdAnim = new TranslateAnimation(0, DisplayUtils.toPxFloat(startTranslateX), 0, DisplayUtils.toPxFloat(startTranslateX),
                                                                     0, DisplayUtils.toPxFloat(startTranslateY), 0, DisplayUtils.toPxFloat(startTranslateY));
                holdAnim.setDuration(1500L);
                // false lets each child keep its own interpolator; the hold lasts 1500 ms while
                // the fade covers 500 to 1500 ms of the set.
                AnimationSet fadeSet = new AnimationSet(false);
                fadeSet.addAnimation(holdAnim);
                fadeSet.addAnimation(fadeAnim);
                animCard.startAnimation(fadeSet);
                
                // 1秒后隐藏卡片
                new Handler().postDelayed((java.lang.Runnable) new java.lang.Runnable() {
                    // Runs 1000 ms after the fade set started, halfway through the fade, and sets
                    // the card GONE so it no longer takes part in layout or focus.
                    public final void run() {
                        animCard.setVisibility(View.GONE);
                        // Integer.valueOf makes this remove(Object). remove(int) would treat
                        // cardId as an index; for example, remove(13) on the seven-entry list
                        // would throw instead of removing card 13.
                        matchList.remove(Integer.valueOf(cardId));
                        
                        // 检查是否所有配对都完成
                        if (matchList.size() == 0) {
                            // The round is won: canTap stays false, and allMatched turns the next
                            // center press into finish().
                            allMatched = true;
                            // submitGameResult receives the current score, somewhere from 60 to
                            // 100.
                            submitGameResult(score);
                            
                            ImageView guize = (ImageView) findView(R.id.guize);
                            StringBuilder sb = new StringBuilder();
                            String hrefPrefix = gameBean.getData().getHrefPrefix();
                            GameBean.GameData data = gameBean.getData();
                            ImageLoader.loadGif(guize, sb.append(hrefPrefix).append(data.getImagesFocus()).toString());
                            
                            // The final score goes into fenshu, over the getImagesFocus picture
                            // just loaded into guize.
                            TextView fenshu = (TextView) findView(R.id.fenshu);
                            fenshu.setText(String.valueOf(score));
                            
                            StringBuilder sb2 = new StringBuilder();
                            String hrefPrefix2 = gameBean.getData().getHrefPrefix();
                            GameBean.GameData data2 = gameBean.getData();
                            playBackgroundMusic(sb2.append(hrefPrefix2).append(data2.getVoiceSuccess()).toString());
                        } else {
                            // Cards remain: input reopens only now, after this card is hidden and
                            // its number removed.
                            canTap = true;
                        }
                    }
                }, 1000L);
            }
        }, 2000L);
    }
}
