/*
 * Runs a two-round picture-matching game whose content is fetched from the server by an id taken
 * from the launching intent's "bundle" extra. initViews requests the GameBean, shuffles its image
 * list and a two-entry round order, loads the two answer choices and then calls createContentView,
 * which shows the two extra pictures for the current round. Each click goes through
 * onContentClicked, which gates input with the clickable flag and sends answer clicks to
 * checkAnswer, then to playCorrect or playWrong. A rule overlay (guize) is shown before play,
 * hidden on the first tap, and reused at the end to show the score. State is shared through the
 * step, score, ready, finished and clickable fields.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class BTDCJ2_3Activity extends BaseGameV2Activity {
    /**
     * Lazily created cache from view id to view, filled by findView.
     */
    private HashMap viewCache;

    /**
     * Round order: a shuffled permutation of 0 and 1, so list[step - 1] picks which entry of
     * imagesList is the target of the current round and each image is used once over the two
     * rounds.
     */
    private ArrayList<Integer> list;
    private GameBean gameBean;
    /**
     * Current round, 1-based; the game ends when a correct answer is given while it is 2.
     */
    private int step = 1;
    private int startStep = 1;
    /**
     * True while the rule overlay is showing and play has not begun; the delayed home voice only
     * plays while this is still true.
     */
    private boolean ready = true;
    private ThreadLocalRandom random;
    /**
     * When true, the next dismissal of the overlay resets totalAnswer and calls resetTimer, so
     * this happens once per start.
     */
    private boolean firstGuide = true;
    /**
     * Input gate: every accepted click clears it, and it is set again either at once or by the
     * delayed runnables, so taps during the one-second feedback are ignored.
     */
    private boolean clickable = true;
    private CountDownTimer timer;
    private boolean finished;
    /**
     * Starts at 100 and is lowered by playWrong; it is the value submitted and shown at the end.
     */
    private int score = 100;
    private boolean restart;

    /**
     * Returns the view for an id, looking it up once and then serving it from viewCache; a null
     * lookup is stored too, but since get then returns null the lookup runs again on the next
     * call.
     */
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.act_btdcj2_3;
    }




    @Override
    protected void onContentClicked(View view) {
        // Drops the click while feedback or a transition is pending.
        if (!this.clickable) {
            return;
        }
        this.clickable = false;
        if (e.a(view, (ImageView) findView(R.id.guize))) {
            // On the overlay: leave the activity once the game is over, start again from step 1
            // after a restart, or otherwise dismiss the rules and begin play.
            if (this.finished) {
                finish();
            } else if (this.restart) {
                this.restart = false;
                this.ready = true;
                this.firstGuide = true;
                this.step = 1;
                initViews();
            } else if (this.ready) {
                if (this.firstGuide) {
                    this.totalAnswer = 0;
                    resetTimer();
                    this.firstGuide = false;
                }
                // Clicks are re-enabled here at once because dismissing the overlay plays no
                // delayed animation.
                this.clickable = true;
                this.ready = false;
                ImageView guize = (ImageView) findView(R.id.guize);
                e.a(guize, "guize");
                guize.setVisibility(8);
                // Stops the rule narration so it does not play over the game.
                this.mediaPlayer.stop();
            }
        } else if (e.a(view, (ImageView) findView(R.id.guize_pic))) {
            // Showing the rules again puts the game back in the ready state, so the overlay tap
            // dismisses it and the delayed home voice logic treats it as waiting.
            this.ready = true;
            this.clickable = true;
            ImageView guize2 = (ImageView) findView(R.id.guize);
            e.a(guize2, "guize");
            guize2.setVisibility(0);
            // Reloads the first background into the overlay and replays the home voice.
            ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.btdxgBg1ImageUrl);
            StringBuilder append = new StringBuilder().append(gameBean.getData().getHrefPrefix());
            GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                e.b("gameBean");
            }
            GameBean.GameData data = gameBean.getData();
            e.a(data, "gameBean.data");
            playBackgroundMusic(append.append(data.getVoiceHome()).toString());
        } else if (e.a(view, (ImageView) findView(R.id.btdcj2_3_xz1))) {
            ImageView btdcj2_3_xz1_succ = (ImageView) findView(R.id.btdcj2_3_xz1_succ);
            e.a(btdcj2_3_xz1_succ, "btdcj2_3_xz1_succ");
            // Choice index 0 and 1 match imagesList[0] and imagesList[1], which initViews loaded
            // into xz1 and xz2; the matching _succ view receives the feedback animation.
            this.checkAnswer(0, btdcj2_3_xz1_succ);
        } else if (e.a(view, (ImageView) findView(R.id.btdcj2_3_xz2))) {
            ImageView btdcj2_3_xz2_succ = (ImageView) findView(R.id.btdcj2_3_xz2_succ);
            e.a(btdcj2_3_xz2_succ, "btdcj2_3_xz2_succ");
            this.checkAnswer(1, btdcj2_3_xz2_succ);
        }
    }

    /**
     * Counts the attempt and compares the seq of the clicked choice with the seq of extraList[0]
     * of the current round's image; extraList[0] is the picture shown in pic1, so the correct
     * choice is the one that matches pic1.
     */
    private void checkAnswer(int i, ImageView imageView) {
        this.totalAnswer++;
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        Object obj = data.getImagesList().get(i);
        e.a(obj, "gameBean.data.imagesList[i]");
        // The seq is read through toString and Double.parseDouble, then truncated, so 2 or "2.0"
        // both give 2 and "2.7" gives 2; a value that is not numeric throws NumberFormatException.
        int parseDouble = (int) Double.parseDouble(((GameBean.GameData.GameImage) obj).getSeq().toString());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data2.getImagesList();
        ArrayList arrayList = this.list;
        if (arrayList == null) {
            e.b("list");
        }
        // Example: with list = [1, 0] and step = 1, the target is imagesList[1] and its
        // extraList[0].seq is the expected answer.
        Object obj2 = arrayList.get(this.step - 1);
        e.a(obj2, "list[setp-1]");
        Object obj3 = imagesList.get(((Number) obj2).intValue());
        e.a(obj3, "gameBean.data.imagesList[list[setp-1]]");
        Object obj4 = ((GameBean.GameData.GameImage) obj3).getExtraList().get(0);
        e.a(obj4, "gameBean.data.imagesList…ist[setp-1]].extraList[0]");
        // A match plays the success feedback and advances; otherwise the same round stays and only
        // the score may drop.
        if (parseDouble == ((GameBean.GameData.GameImage.ExtraItem) obj4).getSeq()) {
            this.playCorrect(imageView);
        } else {
            this.playWrong(imageView);
        }
    }

    private void playCorrect(final ImageView imageView) {
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        List<String> voiceCorrectList = data.getVoiceCorrectList();
        e.a(voiceCorrectList, "gameBean.data.voiceCorrectList");
        // Shuffles the shared voice list in place so that the entry at index 0, played below, is a
        // random praise clip.
        Collections.shuffle(voiceCorrectList);
        StringBuilder append = new StringBuilder().append(gameBean.getData().getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        playBackgroundMusic(append.append((String) data2.getVoiceCorrectList().get(0)).toString());
        // Plays the success GIF on the clicked choice's overlay view, which the runnable clears
        // one second later.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.btdxgSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // After the second correct answer the game ends instead of advancing.
                if (BTDCJ2_3Activity.this.step == 2) {
                    CountDownTimer countDownTimer = BTDCJ2_3Activity.this.timer;
                    if (countDownTimer != null) {
                        // The timer is cancelled only if one was set, so a null timer is skipped.
                        countDownTimer.cancel();
                    }
                    // Setting finished makes the next overlay tap close the activity.
                    finished = true;
                    // Submits the current score, which ranges from 60 to 100 given how playWrong
                    // lowers it.
                    submitGameResult(score);
                    clickable = true;
                    ImageView guize = (ImageView) findView(R.id.guize);
                    e.a(guize, "guize");
                    // Reuses the rule overlay as the result screen with the fifth background, the
                    // score text and the success voice.
                    guize.setVisibility(0);
                    ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.btdxgBg5ImageUrl);
                    TextView fenshu = (TextView) findView(R.id.fenshu);
                    e.a(fenshu, "fenshu");
                    fenshu.setText("本次得分∶".concat(String.valueOf(score)));
                    BTDCJ2_3Activity btdcj2_3Activity = BTDCJ2_3Activity.this;
                    GameBean.GameData data = BTDCJ2_3Activity.this.gameBean.getData();
                    e.a(data, "gameBean.data");
                    String hrefPrefix = data.getHrefPrefix();
                    GameBean.GameData data2 = BTDCJ2_3Activity.this.gameBean.getData();
                    e.a(data2, "gameBean.data");
                    btdcj2_3Activity.playBackgroundMusic(hrefPrefix + data2.getVoiceSuccess());
                    return;
                }
                clickable = true;
                // Moves to round 2 and redraws its pictures; clickable is restored first so the
                // new round accepts input.
                step = step + 1;
                createContentView();
            }
        }, 1000);
    }

    private void playWrong(final ImageView imageView) {
        int i = this.score;
        // Lowers the score by 5 only while it is above 60, so from 100 the eighth wrong answer
        // brings it to 60 and later mistakes cost nothing.
        if (i > 60) {
            this.score = i - 5;
        }
        StringBuilder append = new StringBuilder().append(gameBean.getData().getHrefPrefix());
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        playBackgroundMusic(append.append(data.getVoiceError()).toString());
        // Plays the error GIF on the clicked choice's overlay; clicks come back after one second
        // without changing step.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.btdxgErrorFocusGifUrl);
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                clickable = true;
            }
        }, 1000);
    }

    /**
     * Draws the current round: looks up imagesList[list[step - 1]], shuffles its extraList in
     * place and shows entries 0 and 1 in pic1 and pic2.
     */
    private void createContentView() {
        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
        ArrayList arrayList = this.list;
        if (arrayList == null) {
            e.b("list");
        }
        Object obj = arrayList.get(this.step - 1);
        e.a(obj, "list[setp-1]");
        Object obj2 = imagesList.get(((Number) obj).intValue());
        e.a(obj2, "gameBean.data.imagesList[list[setp-1]]");
        List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) obj2).getExtraList();
        e.a(extraList, "gameBean.data.imagesList[list[setp-1]].extraList");
        // The shuffle changes the list held in gameBean, so the extraList[0] that checkAnswer
        // reads later is the same item shown in pic1 here; it also varies which picture is the
        // target on each visit.
        Collections.shuffle(extraList);

        ImageView btdcj2_3_pic1 = (ImageView) findView(R.id.btdcj2_3_pic1);
        StringBuilder append = new StringBuilder().append(gameBean.getData().getHrefPrefix());
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList2 = data.getImagesList();
        ArrayList arrayList2 = this.list;
        if (arrayList2 == null) {
            e.b("list");
        }
        Object obj3 = arrayList2.get(this.step - 1);
        e.a(obj3, "list[setp-1]");
        Object obj4 = imagesList2.get(((Number) obj3).intValue());
        e.a(obj4, "gameBean.data.imagesList[list[setp-1]]");
        Object obj5 = ((GameBean.GameData.GameImage) obj4).getExtraList().get(0);
        e.a(obj5, "gameBean.data.imagesList…ist[setp-1]].extraList[0]");
        // pic1 gets extraList[0], the item the correct choice must match.
        ImageLoader.loadGif(btdcj2_3_pic1, append.append(((GameBean.GameData.GameImage.ExtraItem) obj5).getImage()).toString());

        ImageView btdcj2_3_pic2 = (ImageView) findView(R.id.btdcj2_3_pic2);
        StringBuilder append2 = new StringBuilder().append(gameBean.getData().getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList3 = data2.getImagesList();
        ArrayList arrayList3 = this.list;
        if (arrayList3 == null) {
            e.b("list");
        }
        Object obj6 = arrayList3.get(this.step - 1);
        e.a(obj6, "list[setp-1]");
        Object obj7 = imagesList3.get(((Number) obj6).intValue());
        e.a(obj7, "gameBean.data.imagesList[list[setp-1]]");
        Object obj8 = ((GameBean.GameData.GameImage) obj7).getExtraList().get(1);
        e.a(obj8, "gameBean.data.imagesList…ist[setp-1]].extraList[1]");
        // pic2 gets extraList[1], the distractor; the extra list needs at least two entries or
        // get(1) throws IndexOutOfBoundsException.
        ImageLoader.loadGif(btdcj2_3_pic2, append2.append(((GameBean.GameData.GameImage.ExtraItem) obj8).getImage()).toString());
    }

    @Override
    protected void initViews() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        this.random = current;
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // Without a "bundle" extra the id sent to the server is 0.
        int i = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        // Fetches the game data with the id as a query parameter; the callback parses the body
        // into GameBean and drives the whole setup.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", i, new boolean[0]).
        execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

            // request succeeded
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gameBean = null;
                // A null response or null body falls through to showServerError(1) and finish.
                GameBean a2 = response != null ? response.body() : null;
                if (a2 != null) {
                    BTDCJ2_3Activity btdcj2_3Activity = BTDCJ2_3Activity.this;
                    if (response != null) {
                        gameBean = response.body();
                    }
                    e.a(gameBean, "response?.body()");
                    btdcj2_3Activity.gameBean = gameBean;
                    // Only code 200 starts the game; any other code shows the server message and
                    // closes the activity.
                    if (gameBean.getCode() == 200) {


                        // Builds the round order [0, 1] and shuffles it, giving [0, 1] or [1, 0].
                        BTDCJ2_3Activity.this.list = CollectionsKt.arrayListOf(Integer.valueOf(0), Integer.valueOf(1));
                        Collections.shuffle(BTDCJ2_3Activity.this.list);
                        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
                        e.a(imagesList, "gameBean.data.imagesList");
                        // Shuffling imagesList in place randomizes which image sits in xz1 and
                        // xz2; together with list this sets both the choice layout and the round
                        // order.
                        Collections.shuffle(imagesList);
                        ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.btdxgBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj), ServerConfig.btdxgBg2ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj1), ServerConfig.btdxgBg3ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj2), ServerConfig.btdxgBg4ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.btdxgRuleImageUrl);
                        StringBuilder append = new StringBuilder()
                                .append(gameBean.getData().getHrefPrefix());
                        GameBean gameBean2 = BTDCJ2_3Activity.this.gameBean;
                        if (gameBean2 == null) {
                            e.b("gameBean");
                        }
                        GameBean.GameData data = gameBean2.getData();
                        e.a(data, "gameBean.data");
                        // Plays the intro voice at once; the runnable below follows with the home
                        // voice after 1.5 seconds.
                        playBackgroundMusic(append.append(data.getVoice()).toString());
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public final void run() {
                                // If the player has already dismissed the overlay, the home voice
                                // is skipped.
                                if (!ready) {
                                    return;
                                }
                                StringBuilder append = new StringBuilder()
                                        .append(BTDCJ2_3Activity.this.gameBean.getData().getHrefPrefix());
                                GameBean gameBean = BTDCJ2_3Activity.this.gameBean;
                                if (gameBean == null) {
                                    e.b("gameBean");
                                }
                                GameBean.GameData data = gameBean.getData();
                                e.a(data, "gameBean.data");
                                playBackgroundMusic(append.append(data.getVoiceHome()).toString());
                            }
                        }, 1500);
                        ImageView btdcj2_3_x1z = (ImageView) findView(R.id.btdcj2_3_xz1);
                        GameBean.GameData data2 = gameBean.getData();
                        e.a(data2, "gameBean.data");
                        String hrefPrefix = data2.getHrefPrefix();
                        GameBean.GameData data3 = gameBean.getData();
                        e.a(data3, "gameBean.data");
                        Object obj = data3.getImagesList().get(0);
                        e.a(obj, "gameBean.data.imagesList[0]");
                        // Loads the image of imagesList[0] as choice 1, matching index 0 in
                        // checkAnswer.
                        ImageLoader.loadGif(btdcj2_3_x1z, hrefPrefix + ((GameBean.GameData.GameImage) obj).getImage());

                        ImageView btdcj2_3_x2z = (ImageView) findView(R.id.btdcj2_3_xz2);
                        GameBean.GameData data4 = gameBean.getData();
                        e.a(data4, "gameBean.data");
                        String hrefPrefix2 = data4.getHrefPrefix();
                        GameBean.GameData data5 = gameBean.getData();
                        e.a(data5, "gameBean.data");
                        Object obj2 = data5.getImagesList().get(1);
                        e.a(obj2, "gameBean.data.imagesList[1]");
                        // Loads the image of imagesList[1] as choice 2, matching index 1 in
                        // checkAnswer.
                        ImageLoader.loadGif(btdcj2_3_x2z, hrefPrefix2 + ((GameBean.GameData.GameImage) obj2).getImage());

                        ((ImageView) findView(R.id.btdcj2_3_xz1)).setOnClickListener(BTDCJ2_3Activity.this);
                        ((ImageView) findView(R.id.btdcj2_3_xz2)).setOnClickListener(BTDCJ2_3Activity.this);
                        ((ImageView) findView(R.id.guize_pic)).setOnClickListener(BTDCJ2_3Activity.this);
                        ((ImageView) findView(R.id.guize)).setOnClickListener(BTDCJ2_3Activity.this);

                        // Shows round 1; this must follow the shuffles above because
                        // createContentView reads list and imagesList.
                        BTDCJ2_3Activity.this.createContentView();
                        return;
                    } else {
                        ToastUtils.showMessage(gameBean.getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached only when the body was null or the code was not 200.
                BTDCJ2_3Activity.this.finish();
            }

            // request failed
            @Override
            public void onError(Response<GameBean> response) {
                // A failed request shows showServerError(2) and closes the activity, so no game
                // state is left half set up.
                ToastUtils.showServerError(2);
                BTDCJ2_3Activity.this.finish();
            }
        });
    }
}
