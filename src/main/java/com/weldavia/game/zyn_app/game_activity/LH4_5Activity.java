/*
 * Runs a three-round picture matching game driven by a remote's center key. loadGameData fetches
 * the game by the id in the launching intent, shuffles three target images into lists, fills the
 * rule, background and four choice views, and installs focus listeners that swap each choice
 * between its focus and blur image. onKeyDown first leaves the rule screen, then sends the focused
 * choice through onFocusedChoice and checkAnswer, which compares it with the current round's
 * target. onCorrectAnswer advances step from 1 to 3 and then submits score, while onWrongAnswer
 * lowers score. The flags guizeFocused, canAnswer, finished and firstRound are shared by the key
 * handler and the delayed callbacks, and decide what each press does.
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

public final class LH4_5Activity extends BaseGameActivity {

    /**
     * Current round, 1 to 3. Round k asks for lists.get(k - 1), and refreshPictures marks picture
     * k. It is raised only in onCorrectAnswer's delayed callback and is set back to 1 on restart.
     */
    private int step = 1;
    private int stepStart = 1;
    /**
     * Three target images: entries 0 to 2 of the server's imagesList in shuffled order, so the
     * round order can differ between loads.
     */
    private ArrayList<GameBean.GameData.GameImage> lists;
    /**
     * True while the rule screen is showing. The center key then leaves that screen instead of
     * answering, and the delayed home voice plays only while this holds.
     */
    private boolean guizeFocused = true;
    /**
     * Set after round 3 is answered correctly; the next center press then closes the activity.
     */
    private boolean finished;
    /**
     * When true, the next center press resets the round state and fetches the game from the server
     * again.
     */
    private boolean restarting;
    /**
     * Makes only the first exit from the rule screen reset totalAnswer and the timer. Later trips
     * back to the rule screen and out again leave them alone.
     */
    private boolean firstRound = true;
    /**
     * Gate against repeated presses. It is cleared as an answer is taken, and set again 1000 ms
     * later by the feedback callbacks or when leaving the rule screen.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and drops by 5 per wrong answer while above 60, so it always ends between 60
     * and 100.
     */
    private int score = 100;

    /**
     * Lazily created map from view id to the view found for it; see findCachedView.
     */
    private HashMap viewCache;
    /**
     * Last server reply. Its data supplies the URL prefix and every image and voice path used
     * below.
     */
    private GameBean gameBean;
    /**
     * Cancelled in onCorrectAnswer whenever it is non-null.
     */
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;

    /**
     * Static accessors that the anonymous callbacks in this class use to read and write the
     * private fields. Each one is a plain get, set or call with no checks.
     */
    public static final GameBean getGameBean(LH4_5Activity activity) {
        return activity.gameBean;
    }

    public static final void setStep(LH4_5Activity activity, int set) {
        activity.step = set;
    }

    public static final void setGameBean(LH4_5Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setLists(LH4_5Activity activity, ArrayList arrayList) {
        activity.lists = arrayList;
    }

    public static final void setFinished(LH4_5Activity activity, boolean set) {
        activity.finished = set;
    }

    public static final ArrayList getLists(LH4_5Activity activity) {
        return activity.lists;
    }

    public static final void setCanAnswer(LH4_5Activity activity, boolean b) {
        activity.canAnswer = b;
    }

    public static final void callRefreshPictures(LH4_5Activity activity) {
        activity.refreshPictures();
    }

    public static final boolean isGuizeFocused(LH4_5Activity activity) {
        return activity.guizeFocused;
    }

    public static final int getStep(LH4_5Activity activity) {
        return activity.step;
    }

    public static final int getScore(LH4_5Activity activity) {
        return activity.score;
    }


    /**
     * Counts the answer and judges choice i (0 to 3, an index into the server's imagesList)
     * against the current round's target. Example: if lists was shuffled to images 2, 0, 1, round
     * 1 wants image 2, so index 2 is correct and index 0 is wrong. Matching is by id, so the
     * fourth choice is wrong in every round unless its id equals a target's.
     */
    private final void checkAnswer(final int i) {
        totalAnswer++;
        // step is 1-based and lists is 0-based, hence step - 1.
        int id = this.lists.get(this.step - 1).getId();
        GameBean.GameData data = this.gameBean.getData();
        if (id == data.getImagesList().get(i).getId()) {

            onCorrectAnswer();
        } else {

            onWrongAnswer();

        }
    }


    /**
     * Requests the game whose id comes from the intent's "bundle" extra and builds the screen from
     * the reply. A missing bundle sends id 0, and the request is tagged with this activity. Each
     * failure path shows a toast and closes the activity.
     */
    private final void loadGameData() {
        int i = 0;
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            i = bundleExtra.getInt("id");
        }
        OkGo.<GameBean>get(ServerConfig.gameDetailUrl).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or a null body counts as a server error, and control then falls
                // through to finish below.
                if ((response != null ? response.body() : null) != null) {
                    LH4_5Activity activity = LH4_5Activity.this;
                    GameBean body = response != null ? response.body() : null;
                    LH4_5Activity.setGameBean(activity, body);
                    // Only code 200 builds the game. Any other code shows the server's message and
                    // closes the activity.
                    if (LH4_5Activity.getGameBean(LH4_5Activity.this).getCode() == 200) {
                        LH4_5Activity activity2 = LH4_5Activity.this;
                        // Takes the first three images as the round targets. imagesList needs at
                        // least four entries, because the choice views below also read index 3.
                        GameBean.GameData.GameImage[] gameImageArr = new GameBean.GameData.GameImage[3];
                        gameImageArr[0] = LH4_5Activity.getGameBean(LH4_5Activity.this).getData().getImagesList().get(0);
                        gameImageArr[1] = LH4_5Activity.getGameBean(LH4_5Activity.this).getData().getImagesList().get(1);
                        gameImageArr[2] = LH4_5Activity.getGameBean(LH4_5Activity.this).getData().getImagesList().get(2);
                        LH4_5Activity.setLists(activity2, CollectionsKt.arrayListOf(gameImageArr));
                        // Shuffling in place sets the order in which the three targets are asked.
                        Collections.shuffle(LH4_5Activity.getLists(LH4_5Activity.this));
                        ImageView imageView = (ImageView) LH4_5Activity.this.findCachedView(R.id.guize);
                        StringBuilder sb = new StringBuilder();
                        GameBean.GameData data = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                        // Each remote path below is the data's hrefPrefix followed by the relative
                        // path from the reply.
                        ImageLoader.loadImage(imageView, sb.append(data.getHrefPrefix()).append(data.getImages()).toString());
                        ImageView imageView2 = (ImageView) LH4_5Activity.this.findCachedView(R.id.bj);
                        StringBuilder sb2 = new StringBuilder();
                        GameBean.GameData data1 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                        ImageLoader.loadImage(imageView2, sb2.append(data1.getHrefPrefix()).append(data1.getBgImages()).toString());
                        ImageLoader.loadImage((ImageView) LH4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.guizeNormalImage);
                        ImageView imageView3 = (ImageView) LH4_5Activity.this.findCachedView(R.id.age);
                        StringBuilder sb3 = new StringBuilder();
                        GameBean.GameData data2 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                        ImageLoader.loadImage(imageView3, sb3.append(data2.getHrefPrefix()).append(data2.getLogo()).toString());
                        // The first choice starts with its focus image and focus marker, while the
                        // other three start blurred. This matches the choice that onKeyDown
                        // focuses first when leaving the rule screen.
                        ImageView imageView4 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz1);
                        StringBuilder sb4 = new StringBuilder();
                        GameBean.GameData data3 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                        ImageLoader.loadImage(imageView4, sb4.append(data3.getHrefPrefix()).append(data3.getImagesList().get(0).getImageFocus()).toString());
                        ImageLoader.loadImage((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz1_img), ServerConfig.choiceFocusImage);
                        ImageView imageView5 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz2);
                        StringBuilder sb5 = new StringBuilder();
                        GameBean.GameData data4 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                        ImageLoader.loadImage(imageView5, sb5.append(data4.getHrefPrefix()).append(data4.getImagesList().get(1).getImageBlur()).toString());
                        ImageView imageView6 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz3);
                        StringBuilder sb6 = new StringBuilder();
                        GameBean.GameData data5 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                        ImageLoader.loadImage(imageView6, sb6.append(data5.getHrefPrefix()).append(data5.getImagesList().get(2).getImageBlur()).toString());
                        ImageView imageView7 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz4);
                        StringBuilder sb7 = new StringBuilder();
                        GameBean.GameData data6 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                        ImageLoader.loadImage(imageView7, sb7.append(data6.getHrefPrefix()).append(data6.getImagesList().get(3).getImageBlur()).toString());
                        // Draws the three round pictures for the current step, which is 1 after a
                        // fresh load or a restart.
                        LH4_5Activity.callRefreshPictures(LH4_5Activity.this);
                        LH4_5Activity activity3 = LH4_5Activity.this;
                        StringBuilder sb8 = new StringBuilder();
                        GameBean.GameData data7 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                        // Plays the game's opening voice now; the home voice follows 1500 ms
                        // later.
                        activity3.playBackgroundMusic(sb8.append(data7.getHrefPrefix()).append(data7.getVoice()).toString());
                        // The delayed home voice is skipped if the player has already left the
                        // rule screen by the time it runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!LH4_5Activity.isGuizeFocused(LH4_5Activity.this)) {
                                    return;
                                }
                                LH4_5Activity activity = LH4_5Activity.this;
                                StringBuilder sb = new StringBuilder();
                                GameBean.GameData data = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                                activity.playBackgroundMusic(sb.append(data.getHrefPrefix()).append(data.getVoiceHome()).toString());
                            }
                        }, 1500);
                        ImageView imageView8 = (ImageView) LH4_5Activity.this.findCachedView(R.id.guize_pic);
                        // Swaps the rule button between its focus and normal image as focus moves
                        // on or off it.
                        imageView8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {

                                    ImageLoader.loadImage((ImageView) LH4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.guizeFocusImage);
                                } else {

                                    ImageLoader.loadImage((ImageView) LH4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.guizeNormalImage);
                                }
                            }
                        });
                        // Each of the four choice listeners below follows one pattern for its
                        // index 0 to 3. On focus it shows the choice's focus image and the focus
                        // marker; on blur it shows the blur image and clears the marker. Index n
                        // of imagesList pairs with view xz(n+1), the same pairing onFocusedChoice
                        // uses.
                        ImageView imageView9 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz1);
                        imageView9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageView imageView = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz1);
                                    StringBuilder sb = new StringBuilder();
                                    GameBean.GameData data = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                                    ImageLoader.loadImage(imageView, sb.append(data.getHrefPrefix()).append(data.getImagesList().get(0).getImageFocus()).toString());
                                    ImageLoader.loadImage((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz1_img), ServerConfig.choiceFocusImage);
                                    return;
                                }
                                ImageView imageView2 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz1);
                                StringBuilder sb2 = new StringBuilder();
                                GameBean.GameData data2 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                                ImageLoader.loadImage(imageView2, sb2.append(data2.getHrefPrefix()).append(data2.getImagesList().get(0).getImageBlur()).toString());
                                ((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz1_img)).setImageBitmap(null);
                            }
                        });
                        ImageView imageView10 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz2);
                        imageView10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageView imageView = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz2);
                                    StringBuilder sb = new StringBuilder();
                                    GameBean.GameData data = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                                    ImageLoader.loadImage(imageView, sb.append(data.getHrefPrefix()).append(data.getImagesList().get(1).getImageFocus()).toString());
                                    ImageLoader.loadImage((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz2_img), ServerConfig.choiceFocusImage);
                                    return;
                                }
                                ImageView imageView2 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz2);
                                StringBuilder sb2 = new StringBuilder();
                                GameBean.GameData data2 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                                ImageLoader.loadImage(imageView2, sb2.append(data2.getHrefPrefix()).append(data2.getImagesList().get(1).getImageBlur()).toString());
                                ((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz2_img)).setImageBitmap(null);
                            }
                        });
                        ImageView imageView11 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz3);
                        imageView11.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageView imageView = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz3);
                                    StringBuilder sb = new StringBuilder();
                                    GameBean.GameData data = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                                    ImageLoader.loadImage(imageView, sb.append(data.getHrefPrefix()).append(data.getImagesList().get(2).getImageFocus()).toString());
                                    ImageLoader.loadImage((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz3_img), ServerConfig.choiceFocusImage);
                                    return;
                                }
                                ImageView imageView2 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz3);
                                StringBuilder sb2 = new StringBuilder();
                                GameBean.GameData data2 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                                ImageLoader.loadImage(imageView2, sb2.append(data2.getHrefPrefix()).append(data2.getImagesList().get(2).getImageBlur()).toString());
                                ((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz3_img)).setImageBitmap(null);
                            }
                        });
                        ImageView imageView12 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz4);
                        imageView12.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageView imageView = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz4);
                                    StringBuilder sb = new StringBuilder();
                                    GameBean.GameData data = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                                    ImageLoader.loadImage(imageView, sb.append(data.getHrefPrefix()).append(data.getImagesList().get(3).getImageFocus()).toString());
                                    ImageLoader.loadImage((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz4_img), ServerConfig.choiceFocusImage);
                                    return;
                                }
                                ImageView imageView2 = (ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz4);
                                StringBuilder sb2 = new StringBuilder();
                                GameBean.GameData data2 = LH4_5Activity.getGameBean(LH4_5Activity.this).getData();
                                ImageLoader.loadImage(imageView2, sb2.append(data2.getHrefPrefix()).append(data2.getImagesList().get(3).getImageBlur()).toString());
                                ((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_xz4_img)).setImageBitmap(null);
                            }
                        });
                        // Returning here skips the finish call below, which closes the activity on
                        // the failure paths.
                        return;
                    }
                    ToastUtils.showMessage(LH4_5Activity.getGameBean(LH4_5Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                LH4_5Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                LH4_5Activity.this.finish();

            }
        });
    }

    /**
     * Redraws the three round pictures. The picture for the current step uses its imageShow path
     * and gets the current-picture marker, and the other two use their image path. All three
     * markers are cleared first so that only one remains, and any step other than 1 or 2 is drawn
     * as round 3. Example: step 2 shows lists[0].image, lists[1].imageShow and lists[2].image, and
     * marks picture 2.
     */
    private final void refreshPictures() {
        ((ImageView) findCachedView(R.id.lh4_5_pic1_img)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.lh4_5_pic2_img)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.lh4_5_pic3_img)).setImageBitmap(null);
        if (this.step == 1) {
            ImageView imageView = (ImageView) findCachedView(R.id.lh4_5_pic1);
            StringBuilder sb = new StringBuilder();
            StringBuilder append = sb.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, append.append(this.lists.get(0).getImageShow()).toString());
            ImageView imageView2 = (ImageView) findCachedView(R.id.lh4_5_pic2);
            StringBuilder sb2 = new StringBuilder();
            StringBuilder append2 = sb2.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView2, append2.append(this.lists.get(1).getImage()).toString());
            ImageView imageView3 = (ImageView) findCachedView(R.id.lh4_5_pic3);
            StringBuilder sb3 = new StringBuilder();
            StringBuilder append3 = sb3.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView3, append3.append(this.lists.get(2).getImage()).toString());
            ImageLoader.loadImage((ImageView) findCachedView(R.id.lh4_5_pic1_img), ServerConfig.currentPictureImage);
        } else if (this.step == 2) {
            ImageView imageView4 = (ImageView) findCachedView(R.id.lh4_5_pic1);
            StringBuilder sb4 = new StringBuilder();
            StringBuilder append4 = sb4.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView4, append4.append(this.lists.get(0).getImage()).toString());
            ImageView imageView5 = (ImageView) findCachedView(R.id.lh4_5_pic2);
            StringBuilder sb5 = new StringBuilder();
            StringBuilder append5 = sb5.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView5, append5.append(this.lists.get(1).getImageShow()).toString());
            ImageView imageView6 = (ImageView) findCachedView(R.id.lh4_5_pic3);
            StringBuilder sb6 = new StringBuilder();
            StringBuilder append6 = sb6.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView6, append6.append(this.lists.get(2).getImage()).toString());
            ImageLoader.loadImage((ImageView) findCachedView(R.id.lh4_5_pic2_img), ServerConfig.currentPictureImage);
        } else {
            ImageView imageView7 = (ImageView) findCachedView(R.id.lh4_5_pic1);
            StringBuilder sb7 = new StringBuilder();
            StringBuilder append7 = sb7.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView7, append7.append(this.lists.get(0).getImage()).toString());
            ImageView imageView8 = (ImageView) findCachedView(R.id.lh4_5_pic2);
            StringBuilder sb8 = new StringBuilder();
            StringBuilder append8 = sb8.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView8, append8.append(this.lists.get(1).getImage()).toString());
            ImageView imageView9 = (ImageView) findCachedView(R.id.lh4_5_pic3);
            StringBuilder sb9 = new StringBuilder();
            StringBuilder append9 = sb9.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView9, append9.append(this.lists.get(2).getImageShow()).toString());
            ImageLoader.loadImage((ImageView) findCachedView(R.id.lh4_5_pic3_img), ServerConfig.currentPictureImage);
        }
    }

    /**
     * Acts on whichever view holds focus when the center key is pressed. The rule button returns
     * to the rule screen and replays its image and home voice. The four choices map to indexes 0
     * to 3 for checkAnswer, and any other focused view does nothing.
     */
    private final void onFocusedChoice() {

        Window window = getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            // Going back to the rule screen leaves canAnswer false. The next press then takes the
            // guizeFocused branch of onKeyDown, which sets canAnswer again.
            this.guizeFocused = true;
            ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), new StringBuilder().append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getImages()).toString());
            playBackgroundMusic(new StringBuilder().append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getVoiceHome()).toString());
            return;
        }
        switch (focusView.getId()) {
            case R.id.lh4_5_xz1:
                checkAnswer(0);
                return;
            case R.id.lh4_5_xz2:
                checkAnswer(1);
                return;
            case R.id.lh4_5_xz3:
                checkAnswer(2);
                return;
            case R.id.lh4_5_xz4:
                checkAnswer(3);
                return;
        }
    }

    /**
     * Stops the timer, plays the correct voice and shows the correct mark. After 1000 ms it either
     * ends the game or moves to the next round. canAnswer stays false during the delay, so presses
     * made in that second are ignored.
     */
    private final void onCorrectAnswer() {
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder append = sb.append(this.gameBean.getData().getHrefPrefix());
        playBackgroundMusic(append.append(this.gameBean.getData().getVoiceCorrect()).toString());
        ImageLoader.loadImage((ImageView) findCachedView(R.id.lh4_5_succ), ServerConfig.correctImage);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_succ)).setImageBitmap(null);
                // Round 3 is the last. The game ends, the score is submitted and shown, and
                // canAnswer is left false, so the next press reaches the finished branch of
                // onKeyDown and closes the activity.
                if (LH4_5Activity.getStep(LH4_5Activity.this) == 3) {
                    LH4_5Activity.setFinished(LH4_5Activity.this, true);
                    LH4_5Activity.this.submitGameResult(LH4_5Activity.getScore(LH4_5Activity.this));
                    ImageLoader.loadImage((ImageView) LH4_5Activity.this.findCachedView(R.id.guize), new StringBuilder().append(LH4_5Activity.getGameBean(LH4_5Activity.this).getData().getHrefPrefix()).append(LH4_5Activity.getGameBean(LH4_5Activity.this).getData().getImagesFocus()).toString());
                    TextView textView = (TextView) LH4_5Activity.this.findCachedView(R.id.fenshu);
                    textView.setText(String.valueOf(LH4_5Activity.getScore(LH4_5Activity.this)));
                    LH4_5Activity.this.playBackgroundMusic(new StringBuilder().append(LH4_5Activity.getGameBean(LH4_5Activity.this).getData().getHrefPrefix()).append(LH4_5Activity.getGameBean(LH4_5Activity.this).getData().getVoiceSuccess()).toString());
                    return;
                }
                // Otherwise it reopens answering and advances step, for example from 1 to 2,
                // before redrawing so the marker moves to the next picture.
                LH4_5Activity.setCanAnswer(LH4_5Activity.this, true);
                LH4_5Activity.setStep(LH4_5Activity.this, LH4_5Activity.getStep(LH4_5Activity.this) + 1);
                LH4_5Activity.callRefreshPictures(LH4_5Activity.this);
            }
        }, 1000);
    }


    /**
     * Lowers the score, shows the wrong mark and plays the error voice. step does not change, so
     * the same round is asked again.
     */
    private final void onWrongAnswer() {
        // each wrong answer costs 5 points, down to 60
        if (this.score > 60) {
            // Example: 100 falls to 60 after eight wrong answers. At 60 the check fails, and
            // further mistakes cost nothing.
            this.score -= 5;
        }
        ImageLoader.loadImage((ImageView) findCachedView(R.id.lh4_5_succ), ServerConfig.wrongImage);
        StringBuilder sb = new StringBuilder();
        StringBuilder append = sb.append(this.gameBean.getData().getHrefPrefix());
        playBackgroundMusic(append.append(this.gameBean.getData().getVoiceError()).toString());
        // After 1000 ms the mark is cleared and answering reopens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) LH4_5Activity.this.findCachedView(R.id.lh4_5_succ)).setImageBitmap(null);
                LH4_5Activity.setCanAnswer(LH4_5Activity.this, true);
            }
        }, 1000);
    }

    /**
     * Returns the view for an id, looking it up once and reusing the result. A null lookup result
     * is stored too but is not treated as a hit, so that id is searched again on each call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before loadGameData, because its reply handler looks up views in
        // this layout.
        setContentView((int) R.layout.act_lh4_5);
        this.random = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * Only the center key (23) changes state. Its branches are checked in order: finished,
     * restarting, rule screen, then choices. Every key, handled or not, is still passed on to the
     * base class.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 23: KEYCODE_DPAD_CENTER
        if (i == 23) {
            if (this.finished) {

                finish();
            } else if (this.restarting) {

                // Puts the rule-screen, first-round and step state back to their start values,
                // then fetches the game again, which rebuilds lists and the views.
                this.restarting = false;
                this.guizeFocused = true;
                this.firstRound = true;
                this.step = 1;
                loadGameData();
            } else if (this.guizeFocused) {

                ((ImageView) findCachedView(R.id.lh4_5_xz1)).requestFocus();
                // Leaving the rule screen moves focus to the first choice. Only on the first such
                // exit are totalAnswer and the timer reset.
                if (this.firstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    this.firstRound = false;
                }
                // Reopens answering, which onFocusedChoice may have closed when the rule button
                // was chosen.
                this.canAnswer = true;
                this.guizeFocused = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);


                // Stops mediaPlayer as the rule screen is left.
                mediaPlayer.stop();
            } else {

                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // A press while canAnswer is false, as during the 1000 ms feedback delay, is
                // dropped. Otherwise the gate closes before the focused choice is judged, so only
                // one answer is taken per press.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    onFocusedChoice();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
