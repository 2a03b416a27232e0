/*
 * A remote-controlled picking game: it fetches a game definition from the server and runs three
 * rounds, each showing a main picture and four shuffled choices. onKeyDown drives everything from
 * the centre key, moving between the rule screen, play and finish. Each choice is passed to
 * checkAnswer. A correct pick blinks and then fills the next of three slots; a wrong pick costs
 * points. The canAnswer flag keeps a new pick from starting until the previous animation or
 * feedback has finished. After the third round is complete the score is submitted and the result
 * screen is shown.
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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class TXX5_6Activity extends BaseGameActivity {

    /**
     * Current round, 1-based; step - 1 indexes the shuffled image list, and step 3 is treated as
     * the last round.
     */
    private int step = 1;
    private int roundCount = 1;
    /**
     * True while the rule image is shown; the next centre press leaves it instead of picking.
     */
    private boolean onRulePage = true;
    /**
     * Makes the answer counter and timer reset only on the first exit from the rule page, not when
     * the player comes back to the rules mid-game.
     */
    private boolean isFirstRound = true;
    /**
     * Cleared before a pick is handled and set again only once its feedback is over, so repeated
     * presses cannot stack animations.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and only goes down, by 5 per wrong pick, with a floor of 60.
     */
    private int score = 100;


    /**
     * The three result slots (pic2, pic3, pic4), filled in the order that correct picks are made.
     */
    private ArrayList<ImageView> ivList;
    /**
     * list maps button position 0..3 to a shuffled index in the round's extra list; list1 holds
     * the button positions already accepted as correct this round.
     */
    private ArrayList<Integer> list, list1;
    private ThreadLocalRandom random;
    private CountDownTimer timer;
    /**
     * isFinished makes the next centre press close the activity; isRestarting makes it reload the
     * game from the rule page.
     */
    private boolean isFinished, isRestarting;
    /**
     * Stays null until a response arrives; key handling checks for this before play can start.
     */
    private GameBean gameBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_txx5_6);
        random = ThreadLocalRandom.current();
        // Everything else, including the first round, is set up asynchronously in the load
        // callback.
        loadGameData();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is handled here; every key, this one included, is still passed on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (isFinished) {
                finish();
            } else if (isRestarting) {
                isRestarting = false;
                onRulePage = true;
                isFirstRound = true;
                step = 1;
                loadGameData();
            } else if (onRulePage) {
                // Before the data arrives there is nothing to play, so the press is handed
                // straight to the superclass.
                if (gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView)findCachedView(R.id.txx5_6_xz1)).requestFocus();
                if (isFirstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    isFirstRound = false;
                }
                canAnswer=true;
                onRulePage = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the rule audio once play begins.
                mediaPlayer.stop();
            } else {
                ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
                // Further presses are ignored while a pick is still animating or showing feedback.
                if (canAnswer) {
                    canAnswer = false;
                    onConfirmPressed();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void loadGameData() {
        int id = 0;
        // With no bundle, or no "id" in it, the request is sent with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            id = bundle.getInt("id");
        }
        // The response is converted to GameBean by ContextJsonConverter; a failed or unusable
        // response closes the activity after a toast.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response != null && response.body() != null) {
                            GameBean body = response.body();
                            gameBean = body;
                            // Only code 200 starts the game; any other code shows the server's
                            // message and closes.
                            if (gameBean.getCode() == 200) {
                                // Slot order here sets the fill order: the first correct pick goes
                                // to pic2, the second to pic3, the third to pic4.
                                ivList=CollectionsKt.arrayListOf(new ImageView[]{((ImageView)findCachedView(R.id.txx5_6_pic2)),((ImageView)findCachedView(R.id.txx5_6_pic3)),((ImageView)findCachedView(R.id.txx5_6_pic4))});
                                // Shuffled once per load, so the three rounds come in a different
                                // order each time the game is fetched.
                                Collections.shuffle(gameBean.getData().getImagesList());
                                ImageLoader.loadGif(((ImageView)findCachedView(R.id.guize)),gameBean.getData().getHrefPrefix()+gameBean.getData().getImages());
                                ImageLoader.loadGif(((ImageView)findCachedView(R.id.bj)),gameBean.getData().getHrefPrefix()+gameBean.getData().getBgImages());
                                ImageLoader.loadGif(((ImageView)findCachedView(R.id.guize_pic)), ServerConfig.txxRuleImageUrl);
                                TXX5_6Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                // After 1.5 s, switches to the voiceHome audio, but only if the
                                // player is still on the rule page.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!onRulePage)
                                            return;
                                        TXX5_6Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                },1500);

                                ((ImageView)findCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if(hasFocus){
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.guize_pic)), ServerConfig.txxRuleFocusImageUrl);
                                        }else {
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.guize_pic)), ServerConfig.txxRuleImageUrl);
                                        }
                                    }
                                });

                                ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz1)), ServerConfig.txxFocusBgImageUrl);
                                ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz2)), ServerConfig.txxFocusBgImageUrl);
                                ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz3)), ServerConfig.txxFocusBgImageUrl);
                                ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz4)), ServerConfig.txxFocusBgImageUrl);

                                findCachedView(R.id.txx5_6_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if(hasFocus){
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz1)), ServerConfig.txxFocusImageUrl);
                                        }else {
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz1)), ServerConfig.txxFocusBgImageUrl);
                                        }
                                    }
                                });
                                findCachedView(R.id.txx5_6_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if(hasFocus){
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz2)), ServerConfig.txxFocusImageUrl);
                                        }else {
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz2)), ServerConfig.txxFocusBgImageUrl);
                                        }
                                    }
                                });
                                findCachedView(R.id.txx5_6_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if(hasFocus){
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz3)), ServerConfig.txxFocusImageUrl);
                                        }else {
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz3)), ServerConfig.txxFocusBgImageUrl);
                                        }
                                    }
                                });
                                findCachedView(R.id.txx5_6_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if(hasFocus){
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz4)), ServerConfig.txxFocusImageUrl);
                                        }else {
                                            ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz4)), ServerConfig.txxFocusBgImageUrl);
                                        }
                                    }
                                });
                                // Runs only after the slot list and focus images exist, because
                                // setupRound fills those views.
                                setupRound();
                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }

                        } else {
                            // Codes 1 and 2 tell an empty response apart from a request error.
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
     * Resets the round: shuffles the choice order, clears the accepted picks and the three slots,
     * and loads the main and choice images for imagesList[step - 1]. The extra list must have at
     * least four entries. For example, if the list is shuffled to [2,0,3,1], then xz1 shows extra
     * 2, xz2 shows extra 0, xz3 shows extra 3 and xz4 shows extra 1.
     */
    private void setupRound() {
        list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3});
        list1=new ArrayList<>();
        Collections.shuffle(list);
        ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_pic1)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImage());
        ((ImageView)findCachedView(R.id.txx5_6_pic2)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.txx5_6_pic3)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.txx5_6_pic4)).setImageBitmap(null);
        ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz1_pic)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(list.get(0)).getImage());
        ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz2_pic)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(list.get(1)).getImage());
        ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz3_pic)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(list.get(2)).getImage());
        ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_xz4_pic)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(list.get(3)).getImage());
    }

    /**
     * Decides from the focused view what the press means: the rules button reopens the rule page,
     * a choice is passed on as its position 0..3, and any other view does nothing.
     */
    private void onConfirmPressed() {
        View focusView = getWindow().getDecorView().findFocus();
        // Reopening the rules sets onRulePage, so the next press goes to the rule-page branch,
        // which sets canAnswer again.
        if (focusView.getId() == R.id.guize_pic) {

            onRulePage = true;
            ImageLoader.loadGif(((ImageView) findCachedView(R.id.guize)), gameBean.getData().getHrefPrefix()+gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }

        int i=0;
        switch (focusView.getId()) {
            case R.id.txx5_6_xz1:
                i=0;
                break;
            case R.id.txx5_6_xz2:
                i=1;
                break;
            case R.id.txx5_6_xz3:
                i=2;
                break;
            case R.id.txx5_6_xz4:
                i=3;
                break;
            default:
                return;
        }
        checkAnswer(i);
    }

    /**
     * totalAnswer counts every pick, repeats included. Button position i is mapped through list to
     * an extra entry, and a nonzero seq makes that entry correct. A round can only advance after
     * three different correct positions, so a round with fewer than three nonzero-seq entries
     * never ends.
     */
    private void checkAnswer(final int i) {
        totalAnswer++;
        // A correct choice that was already placed is ignored, with no score change, and picking
        // is allowed again at once.
        if(list1.contains(i)){
            canAnswer=true;
            return;
        }
        final List<GameBean.GameData.GameImage.ExtraItem> son=gameBean.getData().getImagesList().get(step - 1).getExtraList();
        // For example, with list = [2,0,3,1] and xz3 pressed, i = 2, so extra entry 3's seq is
        // checked.
        if(son.get(list.get(i)).getSeq()!=0){
            // Blink the chosen answer on pic5, then place it in the next empty slot
            new Handler().postDelayed(new Runnable(){
                public void run() {
                   ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_pic5)), gameBean.getData().getHrefPrefix() + son.get(list.get(i)).getImageFocus());
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            ((ImageView)findCachedView(R.id.txx5_6_pic5)).setImageBitmap(null);
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_pic5)), gameBean.getData().getHrefPrefix() + son.get(list.get(i)).getImageFocus());
                                    new Handler().postDelayed(new Runnable(){
                                        public void run() {
                                            ((ImageView)findCachedView(R.id.txx5_6_pic5)).setImageBitmap(null);
                                            new Handler().postDelayed(new Runnable(){
                                                public void run() {
                                                    ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_pic5)), gameBean.getData().getHrefPrefix() + son.get(list.get(i)).getImageFocus());
                                                    new Handler().postDelayed(new Runnable(){
                                                        public void run() {
                                                            ((ImageView)findCachedView(R.id.txx5_6_pic5)).setImageBitmap(null);
                                                            new Handler().postDelayed(new Runnable(){
                                                                public void run() {
                                                                    ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_pic5)), gameBean.getData().getHrefPrefix() + son.get(list.get(i)).getImageFocus());
                                                                    new Handler().postDelayed(new Runnable(){
                                                                        public void run() {
                                                                            ((ImageView)findCachedView(R.id.txx5_6_pic5)).setImageBitmap(null);
                                                                            new Handler().postDelayed(new Runnable(){
                                                                                public void run() {
                                                                                    ImageLoader.loadGif(((ImageView)findCachedView(R.id.txx5_6_pic5)), gameBean.getData().getHrefPrefix() + son.get(list.get(i)).getImageFocus());
                                                                                    new Handler().postDelayed(new Runnable(){
                                                                                        public void run() {
                                                                                            // This is the tenth 100 ms step, so the focus image
                                                                                            // has appeared five times and been cleared four
                                                                                            // times over about one second before the pick is
                                                                                            // placed.
                                                                                            list1.add(i);
                                                                                            ((ImageView)findCachedView(R.id.txx5_6_pic5)).setImageBitmap(null);
                                                                                            // Because list1 has just grown, size - 1 is the next
                                                                                            // empty slot: 0, 1 and then 2.
                                                                                            ImageLoader.loadGif(ivList.get(list1.size()-1), gameBean.getData().getHrefPrefix() + son.get(list.get(i)).getImageFocus());
                                                                                            onCorrectAnswer();
                                                                                        }}, 100);
                                                                                }}, 100);
                                                                        }}, 100);
                                                                }}, 100);
                                                        }}, 100);
                                                }}, 100);
                                        }}, 100);
                                }}, 100);
                        }}, 100);
                }}, 100);

        }else {
            // A wrong choice is not recorded in list1, so picking it again costs points again.
            onWrongAnswer();
        }

    }
    /**
     * Plays the correct sound and then, 100 ms later, decides whether to finish the game, move to
     * the next round or wait for the next pick.
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        new Handler().postDelayed(new Runnable(){
            public void run() {
                // Three correct picks in round 3 end the game. The timer is stopped and isFinished
                // is set so that the next press closes the activity.
                if (step == 3&&list1.size()==3) {
                    if (null != timer) {
                        timer.cancel();
                    }
                    isFinished = true;
                    // The final score is shown and submitted. Example: 3 wrong picks give 100 - 15
                    // = 85.
                    submitGameResult((int) score);

                    ImageLoader.loadGif(((ImageView) findCachedView(R.id.guize)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    ((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else if (list1.size() == 3) {
                    canAnswer = true;
                    step++;
                    setupRound();
                } else {
                    // Fewer than three correct picks so far: the player keeps picking in the same
                    // round.
                    canAnswer = true;
                }
            }
        }, 100);
    }

    /**
     * Deducts 5 while the score is above 60, so 100 falls to 60 after eight misses and stays
     * there. It then shows the error animation for 1 s before picking is allowed again.
     */
    private void onWrongAnswer() {
        if(score>60){
            score-=5;
        }
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());


        ImageLoader.loadGifAutoStart(((ImageView)findCachedView(R.id.txx5_6_succ)), ServerConfig.txxErrorFocusGifUrl);

        new Handler().postDelayed(new Runnable(){
            public void run() {
                ((ImageView)findCachedView(R.id.txx5_6_succ)).setImageBitmap(null);
                canAnswer=true;
            }
        }, 1000);
    }


    /**
     * Maps a view id to the View found for it, created on first use. The map is raw, with
     * autoboxed Integer keys.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for id, calling findViewById only when none is stored. A null result
     * is stored but still counts as a miss, so the lookup is repeated on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
