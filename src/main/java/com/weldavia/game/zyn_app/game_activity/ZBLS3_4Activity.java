/*
 * Runs a two-stage choice game driven by focus moves and key code 23. It fetches a GameBean for
 * the intent's id, shuffles both option lists, and shows three first-stage choices whose pick
 * slides zbls2_3_pic along one of three paths. A first-stage item with seq 2 opens the second
 * stage (zbls3_4_cl with zbls2_3_xz4 and zbls2_3_xz5), and any other pick costs score. In the
 * second stage, seq 2 submits the score and ends the game on the next press, while any other pick
 * uploads 0 and arms a reload. onKeyDown and delayed Handler callbacks share the flags answering,
 * canSelect, over and restart.
 */
package com.weldavia.game.zyn_app.game_activity;

import a.c.a.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Keeps all game state in instance fields that the key handler and the Handler callbacks it posts
 * both read and change on the same thread.
 */
public final class ZBLS3_4Activity extends BaseGameActivity {
    /**
     * Maps view ids to views found by findView and is created on first use.
     */
    private HashMap _$_findViewCache;
    /**
     * Set in loadGameData's onSuccess whenever the response has a body, and read by the game
     * methods, which rely on a load having finished.
     */
    private GameBean gameBean;
    private int level = 1;
    private int attempt = 1;
    /**
     * True while the intro is up, so the next key-23 press starts play instead of making a pick;
     * the delayed voiceHome plays only while it is still true, and picking the rule button sets it
     * again.
     */
    private boolean answering = true;
    /**
     * Lets the first start after a load zero totalAnswer and reset the timer; returning from the
     * rule screen keeps both.
     */
    private boolean firstTry = true;
    /**
     * Guards picks: onKeyDown clears it before handleSelect, so presses during an animation or
     * verdict delay are ignored until a callback sets it back.
     */
    private boolean canSelect = true;
    /**
     * Starts at 100 and drops by 5 per wrong first-stage pick while above 60, so it stays between
     * 60 and 100; the restart path sets it back to 100.
     */
    private int score = 100;
    /**
     * Set by a right second-stage pick; the next key-23 press then closes the activity.
     */
    private boolean over;
    /**
     * Set by a wrong second-stage pick and checked only after over in onKeyDown.
     */
    private boolean restart;
    /**
     * Cancelled, when non-null, on a right second-stage pick.
     */
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;

    /**
     * Plays the first-stage move for choice index i (0, 1 or 2 from handleSelect), then after 3000
     * ms judges the pick by the seq of the shuffled first-list item at that index. The animation
     * path depends only on i, not on whether the pick is right: seq 2 opens the second stage, any
     * other seq goes to penalize.
     */
    private final void animateAnswer(final int i) {
        // Counts every first-stage pick, right or wrong; onKeyDown zeroes it on the first start
        // after a load.
        totalAnswer++;
        if (i == 1) {
            // Each TranslateAnimation here takes the same type for all four values, in the order
            // fromX, toX, fromY, toY, so this one slides the picture 800 (through
            // DisplayUtils.toPxFloat) to the right with no vertical change over 3000 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0f, 0, DisplayUtils.toPxFloat(800f), 0, 0f, 0, 0f);
            translateAnimation.setDuration(3000);
            // Keeping the end state holds the picture where the move stops until resetPicture
            // starts a new animation on it.
            translateAnimation.setFillAfter(true);
            ((ImageView) findView(R.id.zbls2_3_pic)).startAnimation(translateAnimation);
        } else if (i == 0) {
            // Choice 0 moves in two legs, the first one 500 to the right over 2000 ms.
            TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0f, 0, DisplayUtils.toPxFloat(500f),
                    0, 0f, 0, 0f);
            translateAnimation2.setDuration(2000);
            translateAnimation2.setFillAfter(true);
            ((ImageView) findView(R.id.zbls2_3_pic)).startAnimation(translateAnimation2);
            // The second leg is posted for 2000 ms, when the first leg has run its full length.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // From x 500 to 600 while y goes from 0 to -160, so the picture turns upward;
                    // both legs together take 3000 ms.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, DisplayUtils.toPxFloat(500f), 0, DisplayUtils.toPxFloat(600f), 0,
                            0f, 0, -DisplayUtils.toPxFloat(160f));
                    translateAnimation.setDuration(1000);
                    translateAnimation.setFillAfter(true);
                    ((ImageView) findView(R.id.zbls2_3_pic)).startAnimation(translateAnimation);
                }
            }, 2000);
        } else {
            // Choice 2, and any i other than 0 or 1, runs the same first leg as choice 0.
            TranslateAnimation translateAnimation3 = new TranslateAnimation(0, 0f, 0, DisplayUtils.toPxFloat(500f), 0, 0f, 0, 0f);
            translateAnimation3.setDuration(2000);
            translateAnimation3.setFillAfter(true);
            ((ImageView) findView(R.id.zbls2_3_pic)).startAnimation(translateAnimation3);
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Here y goes from 0 to +240, so the picture turns downward, again finishing
                    // at 3000 ms in all.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, DisplayUtils.toPxFloat(500f), 0, DisplayUtils.toPxFloat(700f), 0,
                            0f, 0, DisplayUtils.toPxFloat(240f));
                    translateAnimation.setDuration(1000);
                    translateAnimation.setFillAfter(true);
                    ((ImageView) findView(R.id.zbls2_3_pic)).startAnimation(translateAnimation);
                }
            }, 2000);
        }
        // The verdict waits 3000 ms, the time each of the three paths takes, so it lands after the
        // picture stops.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                GameBean.GameData gameData = ZBLS3_4Activity.this.gameBean.getData();
                Intrinsics.a(gameData, "gameBean.data");
                GameBean.GameData.GameImage gameImage = gameData.getImagesList().get(0);
                Intrinsics.a(gameImage, "gameBean.data.imagesList.get(0)");
                // Index i is the slot whose focus image loadGameData put in zbls2_3_xz1_img,
                // zbls2_3_xz2_img or zbls2_3_xz3_img, so after the shuffle the answer follows the
                // item shown, not the button position.
                Object obj = gameImage.getExtraList().get(i);
                Intrinsics.a(obj, "gameBean.data.imagesList.get(0).extraList.get(i)");
                // seq is turned into text, parsed as a double and cut to int, so a value reading 2
                // or 2.0 both give 2; text that does not parse as a number throws here.
                if ((int) Double.parseDouble(String.valueOf(((GameBean.GameData.GameImage.ExtraItem) obj).getSeq())) == 2) {
                    // A right pick shows the second-stage layout holding the two final options.
                    ConstraintLayout constraintLayout = (ConstraintLayout) findView(R.id.zbls3_4_cl);
                    Intrinsics.a(constraintLayout, "zbls3_4_cl");
                    constraintLayout.setVisibility(View.VISIBLE);
                    ((ImageView) findView(R.id.zbls2_3_xz4)).requestFocus();
                    // Focus moves to zbls2_3_xz4 first, then the three first-stage buttons lose
                    // focusability so focus navigation stays inside the second stage.
                    ImageView imageView = (ImageView) findView(R.id.zbls2_3_xz1);
                    Intrinsics.a(imageView, "zbls2_3_xz1");
                    imageView.setFocusable(false);
                    ImageView imageView2 = (ImageView) findView(R.id.zbls2_3_xz2);
                    Intrinsics.a(imageView2, "zbls2_3_xz2");
                    imageView2.setFocusable(false);
                    ImageView imageView3 = (ImageView) findView(R.id.zbls2_3_xz3);
                    Intrinsics.a(imageView3, "zbls2_3_xz3");
                    imageView3.setFocusable(false);
                    // Picks are re-armed here because onKeyDown cleared canSelect before this
                    // pick.
                    canSelect = true;
                    resetPicture();
                    return;
                }
                // Any seq other than 2 costs points and re-arms picks after a delay.
                penalize();
            }
        }, 3000);
    }

    /**
     * Second-stage pick: index 0 uses zbls3_4_pic1 and any other index zbls3_4_pic2, each bound to
     * the same slot of the shuffled second list that loadGameData drew there. It swaps that option
     * to its focus image, then after 1000 ms either ends the game as won or sets up a restart.
     */
    private final void showOption(final int i) {
        ImageView imageView;
        StringBuilder sb;
        Object obj;
        String str;
        if (i == 0) {
            imageView = (ImageView) findView(R.id.zbls3_4_pic1);
            sb = new StringBuilder();
            GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData gameData = gameBean.getData();
            Intrinsics.a(gameData, "gameBean.data");
            sb.append(gameData.getHrefPrefix());
            GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData gameData2 = gameBean2.getData();
            Intrinsics.a(gameData2, "gameBean.data");
            GameBean.GameData.GameImage gameImage = gameData2.getImagesList().get(1);
            Intrinsics.a(gameImage, "gameBean.data.imagesList.get(1)");
            // Slot 0 of the second list, the item whose plain image loadGameData put in
            // zbls3_4_pic1.
            obj = gameImage.getExtraList().get(0);
            str = "gameBean.data.imagesList.get(1).extraList.get(0)";
        } else {
            imageView = (ImageView) findView(R.id.zbls3_4_pic2);
            sb = new StringBuilder();
            GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData gameData3 = gameBean3.getData();
            Intrinsics.a(gameData3, "gameBean.data");
            sb.append(gameData3.getHrefPrefix());
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData gameData4 = gameBean4.getData();
            Intrinsics.a(gameData4, "gameBean.data");
            GameBean.GameData.GameImage gameImage2 = gameData4.getImagesList().get(1);
            Intrinsics.a(gameImage2, "gameBean.data.imagesList.get(1)");
            // Slot 1 of the second list, matching zbls3_4_pic2.
            obj = gameImage2.getExtraList().get(1);
            str = "gameBean.data.imagesList.get(1).extraList.get(1)";
        }
        Intrinsics.a(obj, str);
        sb.append(((GameBean.GameData.GameImage.ExtraItem) obj).getImageFocus());
        // Showing the focus image marks the chosen option while the verdict is pending.
        ImageLoader.loadGif(imageView, sb.toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The verdict reads the same second-list slot i as the image just shown.
                GameBean.GameData gameData = ZBLS3_4Activity.this.gameBean.getData();
                Intrinsics.a(gameData, "gameBean.data");
                GameBean.GameData.GameImage gameImage = gameData.getImagesList().get(1);
                Intrinsics.a(gameImage, "gameBean.data.imagesList.get(1)");
                Object obj = gameImage.getExtraList().get(i);
                Intrinsics.a(obj, "gameBean.data.imagesList.get(1).extraList.get(i)");
                // Same seq rule as the first stage: only a parsed seq of 2 wins.
                if ((int) Double.parseDouble(String.valueOf(((GameBean.GameData.GameImage.ExtraItem) obj).getSeq())) == 2) {
                    ZBLS3_4Activity activity = ZBLS3_4Activity.this;
                    GameBean.GameData gameData2 = ZBLS3_4Activity.this.gameBean.getData();
                    Intrinsics.a(gameData2, "gameBean.data");
                    String hrefPrefix = gameData2.getHrefPrefix();
                    GameBean.GameData gameData3 = ZBLS3_4Activity.this.gameBean.getData();
                    Intrinsics.a(gameData3, "gameBean.data");
                    activity.playBackgroundMusic(hrefPrefix + gameData3.getVoiceCorrect());
                    // The timer stops on a win; a null timer is skipped.
                    CountDownTimer countDownTimer = ZBLS3_4Activity.this.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // With over set, the next key-23 press finishes the activity before any other
                    // branch is checked.
                    over = true;
                    // Submits the score as it stands, for example 85 after three wrong first-stage
                    // picks (100 - 3 × 5).
                    submitGameResult(score);
                    ImageView imageView = (ImageView) findView(R.id.guize);
                    GameBean.GameData gameData4 = ZBLS3_4Activity.this.gameBean.getData();
                    Intrinsics.a(gameData4, "gameBean.data");
                    String hrefPrefix2 = gameData4.getHrefPrefix();
                    GameBean.GameData gameData5 = ZBLS3_4Activity.this.gameBean.getData();
                    Intrinsics.a(gameData5, "gameBean.data");
                    // guize switches to the imagesFocus picture, and fenshu shows the same score
                    // that was submitted.
                    ImageLoader.loadGif(imageView, hrefPrefix2 + gameData5.getImagesFocus());
                    TextView textView = (TextView) findView(R.id.fenshu);
                    Intrinsics.a(textView, "fenshu");
                    textView.setText(String.valueOf(score));
                    ZBLS3_4Activity activity2 = ZBLS3_4Activity.this;
                    GameBean.GameData gameData6 = ZBLS3_4Activity.this.gameBean.getData();
                    Intrinsics.a(gameData6, "gameBean.data");
                    String hrefPrefix3 = gameData6.getHrefPrefix();
                    GameBean.GameData gameData7 = ZBLS3_4Activity.this.gameBean.getData();
                    Intrinsics.a(gameData7, "gameBean.data");
                    // In this branch voiceCorrect and then voiceSuccess are both handed to
                    // playBackgroundMusic.
                    activity2.playBackgroundMusic(hrefPrefix3 + gameData7.getVoiceSuccess());
                    return;
                }
                // A wrong pick hands focus back to the first stage: the three buttons become
                // focusable again before zbls2_3_xz1 requests focus, which an unfocusable view
                // would refuse.
                ImageView imageView2 = (ImageView) findView(R.id.zbls2_3_xz1);
                Intrinsics.a(imageView2, "zbls2_3_xz1");
                imageView2.setFocusable(true);
                ImageView imageView3 = (ImageView) findView(R.id.zbls2_3_xz2);
                Intrinsics.a(imageView3, "zbls2_3_xz2");
                imageView3.setFocusable(true);
                ImageView imageView4 = (ImageView) findView(R.id.zbls2_3_xz3);
                Intrinsics.a(imageView4, "zbls2_3_xz3");
                imageView4.setFocusable(true);
                // Hiding the second-stage layout takes zbls2_3_xz4 and zbls2_3_xz5 out of focus
                // navigation.
                ConstraintLayout constraintLayout = (ConstraintLayout) findView(R.id.zbls3_4_cl);
                Intrinsics.a(constraintLayout, "zbls3_4_cl");
                constraintLayout.setVisibility(View.GONE);
                ((ImageView) findView(R.id.zbls2_3_xz1)).requestFocus();
                // With restart set, the next OK press reloads the data and reshuffles both option
                // lists. The restart path sets score back to 100.
                restart = true;
                // Reports 0 for this run, where the win path submits score instead.
                uploadScore(0);
                ZBLS3_4Activity activity3 = ZBLS3_4Activity.this;
                GameBean.GameData gameData8 = ZBLS3_4Activity.this.gameBean.getData();
                Intrinsics.a(gameData8, "gameBean.data");
                String hrefPrefix4 = gameData8.getHrefPrefix();
                GameBean.GameData gameData9 = ZBLS3_4Activity.this.gameBean.getData();
                Intrinsics.a(gameData9, "gameBean.data");
                // voiceFail plays for a wrong second-stage pick.
                activity3.playBackgroundMusic(hrefPrefix4 + gameData9.getVoiceFail());
                ImageView imageView5 = (ImageView) findView(R.id.guize);
                GameBean.GameData gameData10 = ZBLS3_4Activity.this.gameBean.getData();
                Intrinsics.a(gameData10, "gameBean.data");
                String hrefPrefix5 = gameData10.getHrefPrefix();
                GameBean.GameData gameData11 = ZBLS3_4Activity.this.gameBean.getData();
                Intrinsics.a(gameData11, "gameBean.data");
                // guize shows the imagesCurrent picture until the reload puts the images picture
                // back.
                ImageLoader.loadGif(imageView5, hrefPrefix5 + gameData11.getImagesCurrent());
            }
        }, 1000);
    }

    /**
     * Fetches the game data for the id in the intent's bundle. On code 200 it shuffles both option
     * lists, fills the screen's images, plays the intro voice and installs the focus listeners;
     * any other outcome shows a toast and closes the activity. It runs at creation and again on
     * each restart, so it also clears what the previous round left on screen.
     */
    private final void loadGameData() {
        // Without a bundle the request is sent with id 0.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", bundleExtra != null ? bundleExtra.getInt("id") : 0, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A response with a body replaces gameBean even when its code is not 200;
                        // that path then shows the server message and finishes.
                        if ((response != null ? (GameBean) response.body() : null) != null) {
                            ZBLS3_4Activity activity = ZBLS3_4Activity.this;
                            GameBean body = response != null ? (GameBean) response.body() : null;
                            Intrinsics.a(body, "response?.body()");
                            activity.gameBean = body;
                            if (ZBLS3_4Activity.this.gameBean.getCode() == 200) {
                                GameBean.GameData gameData = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData, "gameBean.data");
                                GameBean.GameData.GameImage gameImage = gameData.getImagesList().get(0);
                                Intrinsics.a(gameImage, "gameBean.data.imagesList.get(0)");
                                // Both lists are shuffled in place, so each later index lookup
                                // (slots 0 to 2 of the first list, 0 to 1 of the second) lands on
                                // a random item each load; imagesList needs two entries and the
                                // lists at least three and two items.
                                Collections.shuffle(gameImage.getExtraList());
                                GameBean.GameData gameData2 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData2, "gameBean.data");
                                GameBean.GameData.GameImage gameImage2 = gameData2.getImagesList().get(1);
                                Intrinsics.a(gameImage2, "gameBean.data.imagesList.get(1)");
                                Collections.shuffle(gameImage2.getExtraList());
                                // guize starts with the images picture, which the start branch of
                                // onKeyDown clears when play begins.
                                ImageView imageView = (ImageView) findView(R.id.guize);
                                GameBean.GameData gameData3 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData3, "gameBean.data");
                                String hrefPrefix = gameData3.getHrefPrefix();
                                GameBean.GameData gameData4 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData4, "gameBean.data");
                                ImageLoader.loadGif(imageView, hrefPrefix + gameData4.getImages());
                                // bj and bj1 take the background image of the first and second
                                // list.
                                ImageView imageView2 = (ImageView) findView(R.id.bj);
                                GameBean.GameData gameData5 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData5, "gameBean.data");
                                String hrefPrefix2 = gameData5.getHrefPrefix();
                                GameBean.GameData gameData6 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData6, "gameBean.data");
                                GameBean.GameData.GameImage gameImage3 = gameData6.getImagesList().get(0);
                                Intrinsics.a(gameImage3, "gameBean.data.imagesList.get(0)");
                                ImageLoader.loadGif(imageView2, hrefPrefix2 + gameImage3.getBgImage());
                                ImageView imageView3 = (ImageView) findView(R.id.bj1);
                                GameBean.GameData gameData7 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData7, "gameBean.data");
                                String hrefPrefix3 = gameData7.getHrefPrefix();
                                GameBean.GameData gameData8 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData8, "gameBean.data");
                                GameBean.GameData.GameImage gameImage4 = gameData8.getImagesList().get(1);
                                Intrinsics.a(gameImage4, "gameBean.data.imagesList.get(1)");
                                ImageLoader.loadGif(imageView3, hrefPrefix3 + gameImage4.getBgImage());
                                ImageView imageView4 = (ImageView) findView(R.id.zbls3_4_pic1);
                                GameBean.GameData gameData9 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData9, "gameBean.data");
                                String hrefPrefix4 = gameData9.getHrefPrefix();
                                GameBean.GameData gameData10 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData10, "gameBean.data");
                                GameBean.GameData.GameImage gameImage5 = gameData10.getImagesList().get(1);
                                Intrinsics.a(gameImage5, "gameBean.data.imagesList.get(1)");
                                Object obj = gameImage5.getExtraList().get(0);
                                Intrinsics.a(obj, "gameBean.data.imagesList.get(1).extraList.get(0)");
                                // pic1 and pic2 show the plain image of second-list slots 0 and 1;
                                // showOption later swaps the chosen one to its focus image.
                                ImageLoader.loadGif(imageView4, hrefPrefix4 + ((GameBean.GameData.GameImage.ExtraItem) obj).getImage());
                                ImageView imageView5 = (ImageView) findView(R.id.zbls3_4_pic2);
                                GameBean.GameData gameData11 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData11, "gameBean.data");
                                String hrefPrefix5 = gameData11.getHrefPrefix();
                                GameBean.GameData gameData12 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData12, "gameBean.data");
                                GameBean.GameData.GameImage gameImage6 = gameData12.getImagesList().get(1);
                                Intrinsics.a(gameImage6, "gameBean.data.imagesList.get(1)");
                                Object obj2 = gameImage6.getExtraList().get(1);
                                Intrinsics.a(obj2, "gameBean.data.imagesList.get(1).extraList.get(1)");
                                ImageLoader.loadGif(imageView5, hrefPrefix5 + ((GameBean.GameData.GameImage.ExtraItem) obj2).getImage());
                                // The rule button starts with its normal image; its focus listener
                                // below swaps it.
                                ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.sdlwRuleImageUrl);
                                ImageView imageView6 = (ImageView) findView(R.id.age);
                                GameBean.GameData gameData13 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData13, "gameBean.data");
                                String hrefPrefix6 = gameData13.getHrefPrefix();
                                GameBean.GameData gameData14 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData14, "gameBean.data");
                                ImageLoader.loadGif(imageView6, hrefPrefix6 + gameData14.getLogo());
                                // zbls2_3_xz1 shows the finger image up front, since focus goes
                                // there when play starts.
                                ImageLoader.loadGif((ImageView) findView(R.id.zbls2_3_xz1), ServerConfig.zblsFingerImageUrl);
                                ImageView imageView7 = (ImageView) findView(R.id.zbls2_3_xz1_img);
                                GameBean.GameData gameData15 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData15, "gameBean.data");
                                String hrefPrefix7 = gameData15.getHrefPrefix();
                                GameBean.GameData gameData16 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData16, "gameBean.data");
                                GameBean.GameData.GameImage gameImage7 = gameData16.getImagesList().get(0);
                                Intrinsics.a(gameImage7, "gameBean.data.imagesList.get(0)");
                                Object obj3 = gameImage7.getExtraList().get(0);
                                Intrinsics.a(obj3, "gameBean.data.imagesList.get(0).extraList.get(0)");
                                // The three first-stage pictures show the focus image of
                                // first-list slots 0, 1 and 2, the slots animateAnswer judges for
                                // xz1, xz2 and xz3.
                                ImageLoader.loadGif(imageView7, hrefPrefix7 + ((GameBean.GameData.GameImage.ExtraItem) obj3).getImageFocus());
                                ImageView imageView8 = (ImageView) findView(R.id.zbls2_3_xz2_img);
                                GameBean.GameData gameData17 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData17, "gameBean.data");
                                String hrefPrefix8 = gameData17.getHrefPrefix();
                                GameBean.GameData gameData18 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData18, "gameBean.data");
                                GameBean.GameData.GameImage gameImage8 = gameData18.getImagesList().get(0);
                                Intrinsics.a(gameImage8, "gameBean.data.imagesList.get(0)");
                                Object obj4 = gameImage8.getExtraList().get(1);
                                Intrinsics.a(obj4, "gameBean.data.imagesList.get(0).extraList.get(1)");
                                ImageLoader.loadGif(imageView8, hrefPrefix8 + ((GameBean.GameData.GameImage.ExtraItem) obj4).getImageFocus());
                                ImageView imageView9 = (ImageView) findView(R.id.zbls2_3_xz3_img);
                                GameBean.GameData gameData19 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData19, "gameBean.data");
                                String hrefPrefix9 = gameData19.getHrefPrefix();
                                GameBean.GameData gameData20 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData20, "gameBean.data");
                                GameBean.GameData.GameImage gameImage9 = gameData20.getImagesList().get(0);
                                Intrinsics.a(gameImage9, "gameBean.data.imagesList.get(0)");
                                Object obj5 = gameImage9.getExtraList().get(2);
                                Intrinsics.a(obj5, "gameBean.data.imagesList.get(0).extraList.get(2)");
                                ImageLoader.loadGif(imageView9, hrefPrefix9 + ((GameBean.GameData.GameImage.ExtraItem) obj5).getImageFocus());
                                // Loads the first list's base picture into zbls2_3_pic and clears
                                // any end position a previous round's move left.
                                resetPicture();
                                ZBLS3_4Activity activity2 = ZBLS3_4Activity.this;
                                GameBean.GameData gameData21 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData21, "gameBean.data");
                                String hrefPrefix10 = gameData21.getHrefPrefix();
                                GameBean.GameData gameData22 = ZBLS3_4Activity.this.gameBean.getData();
                                Intrinsics.a(gameData22, "gameBean.data");
                                // Starts the intro voice; 1500 ms later voiceHome follows unless a
                                // key press has already started play.
                                activity2.playBackgroundMusic(hrefPrefix10 + gameData22.getVoice());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // answering turns false as soon as play starts, so a quick
                                        // press skips voiceHome.
                                        if (!answering) {
                                            return;
                                        }
                                        ZBLS3_4Activity activity = ZBLS3_4Activity.this;
                                        GameBean.GameData gameData = ZBLS3_4Activity.this.gameBean.getData();
                                        Intrinsics.a(gameData, "gameBean.data");
                                        String hrefPrefix = gameData.getHrefPrefix();
                                        GameBean.GameData gameData2 = ZBLS3_4Activity.this.gameBean.getData();
                                        Intrinsics.a(gameData2, "gameBean.data");
                                        activity.playBackgroundMusic(hrefPrefix + gameData2.getVoiceHome());
                                    }
                                }, 1500);
                                // The rule button swaps between its focus and normal image as it
                                // gains and loses focus.
                                ImageView imageView10 = (ImageView) findView(R.id.guize_pic);
                                Intrinsics.a(imageView10, "guize_pic");
                                imageView10.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        ImageView imageView;
                                        String str;
                                        // z is true when the view gains focus and false when it
                                        // loses it.
                                        if (z) {
                                            imageView = (ImageView) findView(R.id.guize_pic);
                                            str = ServerConfig.sdlwRuleFocusImageUrl;
                                        } else {
                                            imageView = (ImageView) findView(R.id.guize_pic);
                                            str = ServerConfig.sdlwRuleImageUrl;
                                        }
                                        ImageLoader.loadGif(imageView, str);
                                    }
                                });
                                // The five choice buttons share one behaviour: the finger image
                                // while focused and an empty bitmap otherwise, so the pointer
                                // follows focus.
                                ImageView imageView11 = (ImageView) findView(R.id.zbls2_3_xz1);
                                Intrinsics.a(imageView11, "zbls2_3_xz1");
                                imageView11.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zbls2_3_xz1), ServerConfig.zblsFingerImageUrl);
                                        } else {
                                            ((ImageView) findView(R.id.zbls2_3_xz1)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ImageView imageView12 = (ImageView) findView(R.id.zbls2_3_xz2);
                                Intrinsics.a(imageView12, "zbls2_3_xz2");
                                imageView12.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zbls2_3_xz2), ServerConfig.zblsFingerImageUrl);
                                        } else {
                                            ((ImageView) findView(R.id.zbls2_3_xz2)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ImageView imageView13 = (ImageView) findView(R.id.zbls2_3_xz3);
                                Intrinsics.a(imageView13, "zbls2_3_xz3");
                                imageView13.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zbls2_3_xz3), ServerConfig.zblsFingerImageUrl);
                                        } else {
                                            ((ImageView) findView(R.id.zbls2_3_xz3)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ImageView imageView14 = (ImageView) findView(R.id.zbls2_3_xz4);
                                Intrinsics.a(imageView14, "zbls2_3_xz4");
                                imageView14.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zbls2_3_xz4), ServerConfig.zblsFingerImageUrl);
                                        } else {
                                            ((ImageView) findView(R.id.zbls2_3_xz4)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ImageView imageView15 = (ImageView) findView(R.id.zbls2_3_xz5);
                                Intrinsics.a(imageView15, "zbls2_3_xz5");
                                imageView15.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zbls2_3_xz5), ServerConfig.zblsFingerImageUrl);
                                        } else {
                                            ((ImageView) findView(R.id.zbls2_3_xz5)).setImageBitmap(null);
                                        }
                                    }
                                });
                                // Returning here skips the finish call below, which the other
                                // outcomes reach.
                                return;
                            }
                            // A code other than 200 shows the message the server sent.
                            ToastUtils.showMessage(ZBLS3_4Activity.this.gameBean.getMessage());
                        } else {
                            // A response without a body shows a generic server error.
                            ToastUtils.showServerError(1);
                        }
                        // Without usable data the game cannot run, so the activity closes.
                        ZBLS3_4Activity.this.finish();
                    }

                    // A failed request also closes the activity after an error toast.
                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        ZBLS3_4Activity.this.finish();
                    }
                });
    }

    /**
     * Puts the base picture of the first list into zbls2_3_pic and snaps the view back to its
     * layout position.
     */
    private final void resetPicture() {
        ImageView imageView = (ImageView) findView(R.id.zbls2_3_pic);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData gameData = gameBean.getData();
        Intrinsics.a(gameData, "gameBean.data");
        sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData gameData2 = gameBean2.getData();
        Intrinsics.a(gameData2, "gameBean.data");
        GameBean.GameData.GameImage gameImage = gameData2.getImagesList().get(0);
        Intrinsics.a(gameImage, "gameBean.data.imagesList.get(0)");
        sb.append(gameImage.getImage());
        ImageLoader.loadGif(imageView, sb.toString());
        // A 1 ms animation with zero offsets replaces the held end state of the last move, so the
        // picture returns to where the layout places it.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0f, 0, 0f, 0, 0f, 0, 0f);
        translateAnimation.setDuration(1);
        ((ImageView) findView(R.id.zbls2_3_pic)).startAnimation(translateAnimation);
    }

    /**
     * Acts on whichever view has focus when a pick is allowed: the rule button brings the intro
     * back, the three first-stage buttons call animateAnswer with 0, 1 or 2, and the two
     * second-stage buttons call showOption with 0 or 1.
     */
    private final void handleSelect() {
        Window window = getWindow();
        Intrinsics.a(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.a(decorView, "window.decorView");
        // Focus is read from the window's decor view, so the pick is the view that focus
        // navigation last reached.
        View findFocus = decorView.findFocus();
        Intrinsics.a(findFocus, "focusView");
        // Picking the rule button sets answering again, so the next key-23 press goes through the
        // start branch, which clears guize and stops the voice without resetting the timer, since
        // firstTry is already false.
        if (findFocus.getId() == R.id.guize_pic) {
            answering = true;
            ImageView imageView = (ImageView) findView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData gameData = gameBean.getData();
            Intrinsics.a(gameData, "gameBean.data");
            sb.append(gameData.getHrefPrefix());
            GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData gameData2 = gameBean2.getData();
            Intrinsics.a(gameData2, "gameBean.data");
            sb.append(gameData2.getImages());
            ImageLoader.loadGif(imageView, sb.toString());
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData gameData3 = gameBean3.getData();
            Intrinsics.a(gameData3, "gameBean.data");
            sb2.append(gameData3.getHrefPrefix());
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData gameData4 = gameBean4.getData();
            Intrinsics.a(gameData4, "gameBean.data");
            sb2.append(gameData4.getVoiceHome());
            playBackgroundMusic(sb2.toString());
            return;
        }
        // Button ids map to fixed indices here; which item each index means is settled by the
        // shuffle in loadGameData.
        switch (findFocus.getId()) {
            case R.id.zbls2_3_xz1:
                animateAnswer(0);
                return;
            case R.id.zbls2_3_xz2:
                animateAnswer(1);
                return;
            case R.id.zbls2_3_xz3:
                animateAnswer(2);
                return;
            case R.id.zbls2_3_xz4:
                showOption(0);
                return;
            case R.id.zbls2_3_xz5:
                showOption(1);
                return;
            default:
                return;
        }
    }

    /**
     * Handles a wrong first-stage pick: shows the imageShow picture, lowers the score, plays
     * voiceError, and 1000 ms later re-arms picks and restores the base picture.
     */
    private final void penalize() {
        ImageView imageView = (ImageView) findView(R.id.zbls2_3_pic);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData gameData = gameBean.getData();
        Intrinsics.a(gameData, "gameBean.data");
        sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData gameData2 = gameBean2.getData();
        Intrinsics.a(gameData2, "gameBean.data");
        GameBean.GameData.GameImage gameImage = gameData2.getImagesList().get(0);
        Intrinsics.a(gameImage, "gameBean.data.imagesList.get(0)");
        sb.append(gameImage.getImageShow());
        ImageLoader.loadGif(imageView, sb.toString());
        // Score drops by 5 only while above 60: 65 becomes 60, and at 60 it stays.
        int i = score;
        if (i > 60) {
            score = i - 5;
        }
        StringBuilder sb2 = new StringBuilder();
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData gameData3 = gameBean3.getData();
        Intrinsics.a(gameData3, "gameBean.data");
        sb2.append(gameData3.getHrefPrefix());
        GameBean gameBean4 = this.gameBean;
        if (gameBean4 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData gameData4 = gameBean4.getData();
        Intrinsics.a(gameData4, "gameBean.data");
        sb2.append(gameData4.getVoiceError());
        playBackgroundMusic(sb2.toString());
        // Picks stay blocked for this second, so a press during the error sound does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ZBLS3_4Activity.this.canSelect = true;
                resetPicture();
            }
        }, 1000);
    }

    /**
     * Looks each view up once and caches it by id in _$_findViewCache.
     */
    public View findView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A missing view is stored as null and reads back as null, so it is searched again on
        // every call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Sets the layout before loadGameData runs, since the load callback looks up views in it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_zbls3_4);
        this.random = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * Only key code 23 drives the game; every key, that one included, is then passed to the base
     * class.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Intrinsics.b(keyEvent, "event");
        if (i == 23) {
            // Branches are checked in order: a won game closes, a lost one reloads, the intro
            // starts play, and otherwise the press becomes a pick if canSelect allows it.
            if (over) {
                finish();
            } else if (restart) {
                // Clears restart before reloading and resets the round state, so this branch runs
                // once per loss and the intro shows again.
                restart = false;
                score = 100;
                answering = true;
                firstTry = true;
                level = 1;
                loadGameData();
            } else if (answering) {
                ((ImageView) findView(R.id.zbls2_3_xz1)).requestFocus();
                // Only the first start after a load zeroes totalAnswer and resets the timer;
                // firstTry stays false until the next restart.
                if (firstTry) {
                    totalAnswer = 0;
                    resetTimer();
                    firstTry = false;
                }
                // Starting play re-arms picks and leaves the intro screen.
                canSelect = true;
                answering = false;
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // Stops the base class's mediaPlayer as play begins.
                mediaPlayer.stop();
            } else {
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // guize is cleared on every press during play, even when the pick itself is
                // blocked.
                if (canSelect) {
                    canSelect = false;
                    handleSelect();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
