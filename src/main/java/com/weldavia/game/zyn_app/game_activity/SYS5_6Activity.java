/*
 * Runs a remote-controlled number game. It fetches a game definition from the server and shows
 * five images, chosen through a shuffled order of the indices 0 to 6. For each image the player
 * moves focus over ten number choices and presses the centre key to pick the value that matches
 * the image's seq field. loadGame fills the shared gameBean and shuffledOrder and wires the focus
 * highlights. onKeyDown sends centre presses through handleConfirm to checkAnswer, which branches
 * to showWrongAnswer or showCorrectAnswer. Both lock input through canAnswer and release it from a
 * delayed Handler callback; showCorrectAnswer advances step until the fifth round ends the game
 * and submits the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.Intrinsics;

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
import com.lzy.okgo.request.GetRequest;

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

/**
 * Relies on members inherited from BaseGameActivity: totalAnswer, mediaPlayer,
 * playBackgroundMusic, resetTimer and submitGameResult. All game state below lives in instance
 * fields that the anonymous callbacks reach through the static accessors.
 */
public final class SYS5_6Activity extends BaseGameActivity {

    /**
     * Holds the parsed server response. It stays null until the first successful request in
     * loadGame, and is replaced on each reload.
     */
    private GameBean gameBean;
    private ThreadLocalRandom random;
    /**
     * One-based round counter running from 1 to 5. Every lookup reads shuffledOrder at step - 1,
     * so step must never be 0 or above the list size.
     */
    private int step = 1;
    private int roundCount = 1;
    /**
     * True while the rules overlay is up. The first centre press dismisses it, and the delayed
     * home voice in loadGame only plays if it is still true.
     */
    private boolean rulesShown = true;
    /**
     * Makes the first dismissal of the rules reset totalAnswer and start the timer, so reopening
     * the rules mid-game does not restart either.
     */
    private boolean firstPlay = true;
    /**
     * Input lock. It is cleared as soon as a choice is confirmed and set again after the feedback
     * delay (1000 ms wrong, 2500 ms correct), so presses during the animation are ignored.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer, but never drops below 60.
     */
    private int score = 100;
    /**
     * Cancelled only when the last round ends, and only if it is not null.
     */
    private CountDownTimer timer;
    /**
     * Set once the fifth round is answered correctly; after that the next centre press closes the
     * activity.
     */
    private boolean finished;
    /**
     * When true, the next centre press resets step and the flags and calls loadGame again.
     */
    private boolean restartPending;
    /**
     * Indices 0 to 6 in shuffled order; only the first five entries are ever read because step
     * stops at 5.
     */
    private ArrayList<Integer> shuffledOrder;
    /**
     * Maps view ids (autoboxed to Integer) to views; it is created lazily by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Static accessors give the anonymous Runnables and listeners one route to the private state.
     * This getter applies the same null test on gameBean as the instance methods do.
     */
    public static final GameBean getGameBean(SYS5_6Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        return gameBean;
    }

    public static final void setStep(SYS5_6Activity activity, int step) {
        activity.step = step;
    }

    public static final void setGameBean(SYS5_6Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setShuffledOrder(SYS5_6Activity activity, ArrayList order) {
        activity.shuffledOrder = order;
    }

    public static final void setFinished(SYS5_6Activity activity, boolean finished) {
        activity.finished = finished;
    }

    /**
     * Returns the current shuffled order, which is null until a code-200 response has been
     * handled.
     */
    public static final ArrayList getShuffledOrder(SYS5_6Activity activity) {
        ArrayList<Integer> order = activity.shuffledOrder;
        if (order == null) {
            Intrinsics.b("list");
        }
        return order;
    }

    public static final void setCanAnswer(SYS5_6Activity activity, boolean canAnswer) {
        activity.canAnswer = canAnswer;
    }

    /**
     * Redraws the background and picture for the current step.
     */
    public static final void refreshImages(SYS5_6Activity activity) {
        activity.updateStepImages();
    }

    public static final boolean isRulesShown(SYS5_6Activity activity) {
        return activity.rulesShown;
    }

    public static final int getStep(SYS5_6Activity activity) {
        return activity.step;
    }

    /**
     * May return null, so callers must check before cancelling.
     */
    public static final CountDownTimer getTimer(SYS5_6Activity activity) {
        return activity.timer;
    }

    public static final int getScore(SYS5_6Activity activity) {
        return activity.score;
    }

    /**
     * Looks up the image shown in the current round and compares its seq with the chosen number.
     * On a match it lights up the result and advances; otherwise it shows error feedback. Either
     * way canAnswer stays false until the feedback callback restores it.
     */
    private final void checkAnswer(int answer, ImageView correctView, ImageView wrongView) {
        // Counts every confirmed choice, right or wrong; it is reset only when the rules are first
        // dismissed after a load.
        ++totalAnswer;
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        Intrinsics.a(gameBean.getData(), "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
        ArrayList list = this.shuffledOrder;
        if (list == null) {
            Intrinsics.b("list");
        }
        // Maps the round to an image. For example, with step 2 and order [4, 0, 6, ...], entry 1
        // is 0, so imagesList item 0 is checked.
        Object imageItem = imagesList.get((((Integer) list.get(this.step - 1))).intValue());
        Intrinsics.a(imageItem, "gameBean.data.imagesList.get(list.get(setp - 1))");

        // seq is turned into text and parsed as a float. "3" or "3.0" both give 3.0, which equals
        // the int answer 3 after widening; text that is not a number makes parseFloat throw
        // NumberFormatException.
        String innerString = (((GameBean.GameData.GameImage) imageItem).getSeq().toString());
        float seq = Float.parseFloat(innerString);

        // 如果答案正确至少一个方块被点亮了
        if (seq == (answer)) {
            ArrayList list2 = this.shuffledOrder;
            if (list2 == null) {
                Intrinsics.b("list");
            }
            ArrayList order = list2;
            // Passes the image index from the shuffled order rather than the chosen number, so
            // which group of views lights up depends on the image being shown.
            showCorrectAnswer(correctView, ((Integer) order.get(this.step - 1)).intValue());
        } else {
            showWrongAnswer(wrongView);
        }
    }

    // 答错展示
    private final void showWrongAnswer(ImageView imageView) {
        // Subtracts only while above 60. For example, 100 becomes 95, 90, 85 after three misses;
        // after eight misses it reaches 60 and stays there.
        if (score>60){
            score -= 5;
        }
        // Plays the error animation in the error view that belongs to the chosen number.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.sysErrorFocusGifUrl);
        StringBuilder builder = (new StringBuilder());
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        Intrinsics.a(gameBean.getData(), "gameBean.data");
        builder.append(gameBean.getData().getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        Intrinsics.a(gameBean2.getData(), "gameBean.data");
        // The voice URL is the server's hrefPrefix followed by the voiceError path.
        playBackgroundMusic(builder.append(gameBean2.getData().getVoiceError()).toString());

        (new Handler()).postDelayed((Runnable)(new Runnable() {
            // After one second the error animation is cleared and input is unlocked; presses made
            // before then were dropped because canAnswer was false.
            public final void run() {
                imageView.setImageBitmap(null);
                SYS5_6Activity.setCanAnswer(SYS5_6Activity.this, true);
            }
        }), 1000L);
    }

    // 正确提示
    private final void showCorrectAnswer(ImageView imageView,int answer) {
        // Plays the correct-answer voice, shows the success animation on the chosen number and
        // lights a group of views picked by the image index. After 2500 ms it either ends the game
        // on step 5 or moves to the next round.
        StringBuilder builder = (new StringBuilder());
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        Intrinsics.a(gameBean.getData(), "gameBean.data");
        builder.append(gameBean.getData().getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        Intrinsics.a(gameBean2.getData(), "gameBean.data");
        playBackgroundMusic(builder.append(gameBean2.getData().getVoiceCorrect()).toString());
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.sysSuccessFocusGifUrl);

        // Image indices 0 to 6 light groups of 6, 5, 5, 7, 8, 5 and 6 views; any other index
        // lights nothing but still goes through the delayed step below.
        switch (answer) {
            case 0:
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img11), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img12), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img13), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img14), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img15), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img16), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 1:
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img21), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img22), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img23), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img24), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img25), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 2:
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img31), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img32), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img33), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img34), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img35), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 3:
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img41), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img42), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img43), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img44), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img45), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img46), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img47), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 4:
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img51), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img52), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img53), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img54), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img55), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img56), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img57), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img58), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 5:
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img61), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img62), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img63), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img64), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img65), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 6:
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img71), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img72), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img73), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img74), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img75), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(R.id.sys2_3_img76), ServerConfig.sysGoodsFocusGifUrl);
                break;
        }
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            // Clears all 42 group views, not just the lit group, so whichever group was shown is
            // always reset before the next round.
            public final void run() {
                imageView.setImageBitmap(null);

                ((ImageView) findCachedView(R.id.sys2_3_img11)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img12)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img13)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img14)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img15)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img16)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img21)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img22)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img23)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img24)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img25)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img31)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img32)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img33)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img34)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img35)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img41)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img42)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img43)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img44)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img45)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img46)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img47)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img51)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img52)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img53)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img54)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img55)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img56)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img57)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img58)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img61)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img62)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img63)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img64)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img65)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img71)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img72)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img73)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img74)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img75)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img76)).setImageBitmap(null);

                // Step 5 is the last round, so a game covers five of the seven shuffled indices.
                if (getStep(SYS5_6Activity.this) == 5) {
                    CountDownTimer countDownTimer = getTimer(SYS5_6Activity.this);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // finished is set before submitting, so the next centre press goes straight to
                    // finish() in onKeyDown.
                    setFinished(SYS5_6Activity.this, true);
                    // Submits the final score, which by the rule in showWrongAnswer lies between
                    // 60 and 100.
                    submitGameResult(getScore(SYS5_6Activity.this));
                    // Reuses the rules overlay view to show the imagesFocus picture as the end
                    // screen, and writes the score into fenshu.
                    ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), getGameBean(SYS5_6Activity.this).getData().getHrefPrefix() + getGameBean(SYS5_6Activity.this).getData().getImagesFocus());
                    TextView scoreView = (TextView) findCachedView(R.id.fenshu);
                    Intrinsics.a(scoreView, "fenshu");
                    scoreView.setText((CharSequence)String.valueOf(getScore(SYS5_6Activity.this)));
                    playBackgroundMusic(getGameBean(SYS5_6Activity.this).getData().getHrefPrefix() + getGameBean(SYS5_6Activity.this).getData().getVoiceSuccess());
                } else {
                    // Unlocks input, advances to the next round and reloads the round images;
                    // refreshImages reads the new step, so the increment must come first.
                    setCanAnswer(SYS5_6Activity.this, true);
                    setStep(SYS5_6Activity.this, getStep(SYS5_6Activity.this) + 1);
                    refreshImages(SYS5_6Activity.this);
                }
            }
        }), 2500L);
    }

    /**
     * Requests the game definition for the id passed in the launching intent and, on a code-200
     * reply, builds a fresh shuffled order, loads the static images, draws the first round and
     * registers the focus listeners. Any other outcome shows a message and closes the activity. It
     * is called from onCreate and again on restart.
     */
    private final void loadGame()  {
        // The id comes from the "bundle" extra; when that bundle is missing the request is sent
        // with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int bid = 0;
        if (bundle != null) {
            bid = bundle.getInt("id");
        } else {
            bid = 0;
        }

        // The request is tagged with this activity and sends the id as a query parameter.
        GetRequest requestBuilder = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this);
        requestBuilder = (GetRequest) requestBuilder.params("id", bid, new boolean[0]);
        requestBuilder.execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            public void onSuccess(Response<GameBean> response) {
                // A missing body takes the error path below (showServerError(1)) rather than
                // failing on null.
                GameBean body = response != null ? response.body() : null;
                if (body != null) {
                    SYS5_6Activity activity = SYS5_6Activity.this;
                    GameBean responseBody = response != null ? response.body() : null;
                    Intrinsics.a(responseBody, "response?.body()");
                    setGameBean(activity, responseBody);
                    // Only code 200 counts as success; any other code shows the server's message
                    // and closes the activity.
                    if (SYS5_6Activity.getGameBean(SYS5_6Activity.this).getCode() == 200) {
                        // A new list is created on every load, so a restart reshuffles the rounds.
                        SYS5_6Activity.setShuffledOrder(SYS5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5, 6}));

                        // Shuffles in place with Collections.shuffle and no explicit Random
                        // argument.
                        Collections.shuffle((List)SYS5_6Activity.getShuffledOrder(SYS5_6Activity.this));
                        // The rules picture goes into the overlay view guize; it stays on top
                        // until a centre press clears it.
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), getGameBean(SYS5_6Activity.this).getData().getHrefPrefix() + getGameBean(SYS5_6Activity.this).getData().getImages());
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.sysRuleImageUrl);
                        // The xzN_img views show the number pictures, while the xzN views carry
                        // only the focus highlight. xz0 gets its highlight at once because
                        // onKeyDown gives it focus first.
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz0_img), ServerConfig.sysNum0ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz1_img), ServerConfig.sysNum1ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz2_img), ServerConfig.sysNum2ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz3_img), ServerConfig.sysNum3ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz4_img), ServerConfig.sysNum4ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz5_img), ServerConfig.sysNum5ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz6_img), ServerConfig.sysNum6ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz7_img), ServerConfig.sysNum7ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz8_img), ServerConfig.sysNum8ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz9_img), ServerConfig.sysNum9ImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz0), ServerConfig.sysNum0FocusImageUrl);

                        // Loads the logo into the view with id age.
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.age), getGameBean(SYS5_6Activity.this).getData().getHrefPrefix() + getGameBean(SYS5_6Activity.this).getData().getLogo());
                        // Draws the first round; step is 1 here both on first load and after a
                        // restart.
                        SYS5_6Activity.refreshImages(SYS5_6Activity.this);
                        playBackgroundMusic(getGameBean(SYS5_6Activity.this).getData().getHrefPrefix() + getGameBean(SYS5_6Activity.this).getData().getVoice());
                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                            public final void run() {
                                if (isRulesShown(SYS5_6Activity.this)) {
                                    playBackgroundMusic(getGameBean(SYS5_6Activity.this).getData().getHrefPrefix() + getGameBean(SYS5_6Activity.this).getData().getVoiceHome());
                                }

                            }
                        }), 1500L);
                        ImageView focusView = (ImageView) findCachedView(R.id.guize_pic);
                        Intrinsics.a(focusView, "guize_pic");
                        // Swaps the rules button between its focused and normal pictures. Both
                        // branches of the view choice pick the same view.
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageLoader.loadGif(hasFocus ? (ImageView) findCachedView(R.id.guize_pic) : (ImageView) findCachedView(R.id.guize_pic), hasFocus ? ServerConfig.sysRuleFocusImageUrl : ServerConfig.sysRuleImageUrl);
                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz0);
                        Intrinsics.a(focusView, "sys2_3_xz0");
                        // Each number view loads the same sysNum0FocusImageUrl highlight on focus
                        // and clears it on blur, so only the focused number shows a highlight.
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz0), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz0)).setImageBitmap(null);
                                }

                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz1);
                        Intrinsics.a(focusView, "sys2_3_xz1");
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz1), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz1)).setImageBitmap(null);
                                }

                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz2);
                        Intrinsics.a(focusView, "sys2_3_xz2");
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz2), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz2)).setImageBitmap(null);
                                }

                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz3);
                        Intrinsics.a(focusView, "sys2_3_xz3");
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz3), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz3)).setImageBitmap(null);
                                }

                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz4);
                        Intrinsics.a(focusView, "sys2_3_xz4");
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz4), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz4)).setImageBitmap(null);
                                }

                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz5);
                        Intrinsics.a(focusView, "sys2_3_xz5");
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz5), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz5)).setImageBitmap(null);
                                }

                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz6);
                        Intrinsics.a(focusView, "sys2_3_xz6");
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz6), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz6)).setImageBitmap(null);
                                }

                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz7);
                        Intrinsics.a(focusView, "sys2_3_xz7");
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz7), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz7)).setImageBitmap(null);
                                }

                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz8);
                        Intrinsics.a(focusView, "sys2_3_xz8");
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz8), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz8)).setImageBitmap(null);
                                }

                            }
                        }));

                        focusView = (ImageView) findCachedView(R.id.sys2_3_xz9);
                        Intrinsics.a(focusView, "sys2_3_xz9");
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz9), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz9)).setImageBitmap(null);
                                }

                            }
                        }));


                    } else {
                        // Shows the server's message text and closes the activity.
                        ToastUtils.showMessage(getGameBean(SYS5_6Activity.this).getMessage());
                        SYS5_6Activity.this.finish();
                    }
                } else {
                    // Code 1 marks an empty response body; code 2 below marks a failed request.
                    ToastUtils.showServerError(1);
                    SYS5_6Activity.this.finish();
                }

            }

            public void onError(Response<GameBean> response) {
                // Called on request failure; the activity closes without starting a game.
                ToastUtils.showServerError(2);
                SYS5_6Activity.this.finish();
            }
        });

    }


    /**
     * Loads the current round's background into bj and its picture into sys2_3_pic. Both URLs are
     * hrefPrefix plus a path from the image entry at shuffledOrder[step - 1].
     */
    private final void updateStepImages() {
        ImageView imageView = (ImageView) findCachedView(R.id.bj);
        StringBuilder builder = (new StringBuilder());
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        Intrinsics.a(bean.getData(), "gameBean.data");
        // Each URL is built in its own StringBuilder, so the prefix is not appended twice.
        StringBuilder prefixBuilder = builder.append(bean.getData().getHrefPrefix());
        GameBean bean2 = this.gameBean;
        if (bean2 == null) {
            Intrinsics.b("gameBean");
        }

        Intrinsics.a(bean2.getData(), "gameBean.data");
        List imagesList = bean2.getData().getImagesList();
        ArrayList order = this.shuffledOrder;
        if (order == null) {
            Intrinsics.b("list");
        }

        // Same step - 1 lookup as checkAnswer; with step 1 it reads the first shuffled index.
        Object position = order.get(this.step - 1);
        Intrinsics.a(position, "list.get(setp - 1)");

        Object voice = (imagesList.get(((Number)position).intValue()));
        Intrinsics.a(voice, "gameBean.data.imagesList.get(list.get(setp - 1))");

        // Despite its name, this variable holds the image entry, not a voice path.
        voice = (GameBean.GameData.GameImage)voice;
        String str1 = prefixBuilder.append(((GameBean.GameData.GameImage)voice).getBgImage()).toString();
        ImageLoader.loadGif(imageView, str1);
        imageView = (ImageView) findCachedView(R.id.sys2_3_pic);
        builder = (new StringBuilder());
        bean = this.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        Intrinsics.a(bean.getData(), "gameBean.data");
        prefixBuilder = builder.append(bean.getData().getHrefPrefix());
        bean2 = this.gameBean;
        if (bean2 == null) {
            Intrinsics.b("gameBean");
        }

        Intrinsics.a(bean2.getData(), "gameBean.data");
        imagesList = bean2.getData().getImagesList();
        order = this.shuffledOrder;
        if (order == null) {
            Intrinsics.b("list");
        }

        position = order.get(this.step - 1);
        Intrinsics.a(position, "list.get(setp - 1)");
        voice = (imagesList.get(((Number)position).intValue()));
        Intrinsics.a(voice, "gameBean.data.imagesList.get(list.get(setp - 1))");
        voice = (GameBean.GameData.GameImage)voice;
        // Uses getImage here, while the background above uses getBgImage from the same entry.
        String str2 = prefixBuilder.append(((GameBean.GameData.GameImage)voice).getImage()).toString();
        ImageLoader.loadGif(imageView, str2);
    }

    /**
     * Acts on whichever view currently has focus. The rules button reopens the rules; a number
     * view is checked as an answer. onKeyDown has already set canAnswer to false before calling
     * this.
     */
    private final void handleConfirm() {
        Window window = this.getWindow();
        Intrinsics.a(window, "window");
        View view = window.getDecorView();
        Intrinsics.a(view, "window.decorView");
        // Reads focus from the window's decor view, so the result depends on what the remote last
        // focused.
        view = view.findFocus();
        Intrinsics.a(view, "focusView");

        // Reopening the rules sets rulesShown, so the next centre press takes the rules branch in
        // onKeyDown. That branch restores canAnswer and focus without resetting the timer, because
        // firstPlay is already false.
        if (view.getId() == R.id.guize_pic) {
            this.rulesShown = true;
            ImageView guizeView = (ImageView) this.findCachedView(R.id.guize);
            StringBuilder builder = (new StringBuilder());
            GameBean bean = this.gameBean;
            if (bean == null) {
                Intrinsics.b("gameBean");
            }

            Intrinsics.a(bean.getData(), "gameBean.data");
            StringBuilder prefixBuilder = builder.append(bean.getData().getHrefPrefix());
            GameBean bean2 = this.gameBean;
            if (bean2 == null) {
                Intrinsics.b("gameBean");
            }

            Intrinsics.a(bean2.getData(), "gameBean.data");
            String str2 = prefixBuilder.append(bean2.getData().getImages()).toString();
            ImageLoader.loadGif(guizeView, str2);
            builder = (new StringBuilder());
            bean = this.gameBean;
            if (bean == null) {
                Intrinsics.b("gameBean");
            }

            Intrinsics.a(bean.getData(), "gameBean.data");
            prefixBuilder = builder.append(bean.getData().getHrefPrefix());
            bean2 = this.gameBean;
            if (bean2 == null) {
                Intrinsics.b("gameBean");
            }

            Intrinsics.a(bean2.getData(), "gameBean.data");
            String str3 = prefixBuilder.append(bean2.getData().getVoiceHome()).toString();
            playBackgroundMusic(str3);
        } else {
            int index;
            ImageView succView;
            ImageView errorView;
            int id = view.getId();
            // Maps the ten number views to the answers 0 to 9, each paired with its own success
            // and error views. A focused view not listed here does nothing.
            switch (id) {
                case R.id.sys2_3_xz0:
                    index = 0;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz0_succ);
                    Intrinsics.a(succView, "sys2_3_xz0_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz0_error);
                    Intrinsics.a(errorView, "sys2_3_xz0_error");
                    this.checkAnswer(index, succView, errorView);
                    break;
                case R.id.sys2_3_xz1:
                    index = 1;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz1_succ);
                    Intrinsics.a(succView, "sys2_3_xz1_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz1_error);
                    Intrinsics.a(errorView, "sys2_3_xz1_error");
                    this.checkAnswer(index, succView, errorView);
                    break;
                case R.id.sys2_3_xz2:
                    index = 2;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz2_succ);
                    Intrinsics.a(succView, "sys2_3_xz2_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz2_error);
                    Intrinsics.a(errorView, "sys2_3_xz2_error");
                    this.checkAnswer(index, succView, errorView);
                    break;
                case R.id.sys2_3_xz3:
                    index = 3;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz3_succ);
                    Intrinsics.a(succView, "sys2_3_xz3_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz3_error);
                    Intrinsics.a(errorView, "sys2_3_xz3_error");
                    this.checkAnswer(index, succView, errorView);
                    break;
                case R.id.sys2_3_xz4:
                    index = 4;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz4_succ);
                    Intrinsics.a(succView, "sys2_3_xz4_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz4_error);
                    Intrinsics.a(errorView, "sys2_3_xz4_error");
                    this.checkAnswer(index, succView, errorView);
                    break;
                case R.id.sys2_3_xz5:
                    index = 5;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz5_succ);
                    Intrinsics.a(succView, "sys2_3_xz5_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz5_error);
                    Intrinsics.a(errorView, "sys2_3_xz5_error");
                    this.checkAnswer(index, succView, errorView);
                    break;
                case R.id.sys2_3_xz6:
                    index = 6;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz6_succ);
                    Intrinsics.a(succView, "sys2_3_xz6_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz6_error);
                    Intrinsics.a(errorView, "sys2_3_xz6_error");
                    this.checkAnswer(index, succView, errorView);
                    break;
                case R.id.sys2_3_xz7:
                    index = 7;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz7_succ);
                    Intrinsics.a(succView, "sys2_3_xz7_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz7_error);
                    Intrinsics.a(errorView, "sys2_3_xz7_error");
                    this.checkAnswer(index, succView, errorView);
                    break;
                case R.id.sys2_3_xz8:
                    index = 8;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz8_succ);
                    Intrinsics.a(succView, "sys2_3_xz8_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz8_error);
                    Intrinsics.a(errorView, "sys2_3_xz8_error");
                    this.checkAnswer(index, succView, errorView);
                    break;
                case R.id.sys2_3_xz9:
                    index = 9;
                    succView = (ImageView) this.findCachedView(R.id.sys2_3_xz9_succ);
                    Intrinsics.a(succView, "sys2_3_xz9_succ");
                    errorView = (ImageView) this.findCachedView(R.id.sys2_3_xz9_error);
                    Intrinsics.a(errorView, "sys2_3_xz9_error");
                    this.checkAnswer(index, succView, errorView);
            }
        }

    }

    /**
     * Looks up a view by id once and keeps it in viewCache. A null from get covers both a missing
     * entry and a stored null, so ids that were not found are searched again on each call instead
     * of staying null.
     */
    public View findCachedView(int p1) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap viewCache = this.viewCache;
        View view;
        if ((view = (View)viewCache.get(p1)) == null) {
            view = this.findViewById(p1);
            this.viewCache.put(p1, view);
        }

        return view;
    }

    /**
     * The layout must be set before loadGame, because its callbacks look up views through
     * findCachedView.
     */
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_sys5_6);
        // Stores the current thread's ThreadLocalRandom instance.
        this.random = ThreadLocalRandom.current();

        loadGame();
    }

    /**
     * Drives the game from the remote's centre key. The branches are tried in order: finished
     * closes, restartPending reloads, an open rules screen starts or resumes play, otherwise a
     * confirm is processed if input is unlocked.
     */
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        Intrinsics.b(event, "event");
        // Only the centre key is handled; every other key goes straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (this.finished) {
                this.finish();
            } else if (this.restartPending) {
                // Resets the round, the rules and first-play flags, then reloads. loadGame builds
                // a new shuffled order and redraws from step 1.
                this.restartPending = false;
                this.rulesShown = true;
                this.firstPlay = true;
                this.step = 1;
                this.loadGame();
            } else if (this.rulesShown) {
                ((ImageView) this.findCachedView(R.id.sys2_3_xz0)).requestFocus();

                // Runs only on the first dismissal after a load: it zeroes totalAnswer and starts
                // the timer through resetTimer.
                if (this.firstPlay) {
                    totalAnswer = 0;
                    resetTimer();
                    this.firstPlay = false;
                }

                this.canAnswer = true;
                this.rulesShown = false;
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the rules voice that was started by loadGame or by reopening the rules.
                mediaPlayer.stop();
            } else {
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                if (this.canAnswer) {
                    // Locks input before handling the press; the feedback callbacks unlock it
                    // again.
                    this.canAnswer = false;
                    this.handleConfirm();
                }
            }
        }

        // The superclass also receives the centre key, even when it was handled above.
        return super.onKeyDown(keyCode, event);
    }

}
