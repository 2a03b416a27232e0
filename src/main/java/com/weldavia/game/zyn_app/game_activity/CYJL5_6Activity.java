/*
 * Runs a five-step, remote-controlled tile-matching round: it fetches the round's data from the
 * server, fills a five-row grid of pieces, and hides one piece per row behind a placeholder. Each
 * step offers four option cards, and the player picks one with the centre key. loadGameData builds
 * the grid and the per-row lookup maps. showStepImages reveals the current row's placeholder and
 * lays out the options through indexList. onKeyDown gates input through ruleFocused, canAnswer and
 * finished, and sends presses to checkChoice. checkChoice then goes to showCorrectAnswer, which
 * animates and advances the step, or to onWrongAnswer, which deducts points; after step five the
 * score is submitted.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The fields and methods totalAnswer, mediaPlayer, playBackgroundMusic, submitGameResult and
 * resetTimer are not declared here, so they come from BaseGameActivity.
 */
public final class CYJL5_6Activity extends BaseGameActivity {
    
    /**
     * One-based step from 1 to 5; rows, picViews, altPicViews and answerIndexes are all indexed by
     * currentStep - 1, and showCorrectAnswer ends the round when it reaches 5.
     */
    private int currentStep = 1;
    private int stepCount = 1;
    private GameBean gameBean;
    /**
     * Row index (0 to 4) mapped to that row's hidden piece view, the one that shows the
     * placeholder and is filled with the answer image once the right option is picked.
     */
    private Map<Integer, ImageView> picViews;
    /**
     * Row index mapped to the column (0, 1 or 2) of that row's hidden piece; animateCard turns
     * this column into the vertical start offset of the slide.
     */
    private Map<Integer, Integer> answerIndexes;
    /**
     * Option position mapped to an index into the images list, so option k shows, and is judged
     * as, imagesList[indexList.get(k)]; showStepImages rebuilds it for each step.
     */
    private ArrayList<Integer> indexList;
    /**
     * Starts at 100 and onWrongAnswer lowers it in steps of 5 without going below 60; it is shown
     * and submitted when step five is solved.
     */
    private int score = 100;
    /**
     * True while the rule image holds focus; the next centre press then starts play instead of
     * answering, and the delayed home voice only plays while it is true.
     */
    private boolean ruleFocused = true;
    /**
     * Row index mapped to the companion view of the hidden piece, which receives the item's show
     * image after the slide animation.
     */
    private Map<Integer, ImageView> altPicViews;
    private ThreadLocalRandom random = null;
    /**
     * When set, the next centre press clears it, resets the step and the focus flags, and reloads
     * the whole round from the server.
     */
    private boolean restartPending;
    private CountDownTimer countDownTimer;
    /**
     * Set once step five is solved; after that any centre press closes the activity.
     */
    private boolean finished;
    /**
     * Makes the first start from the rule screen reset totalAnswer and call resetTimer, then it is
     * cleared so that later returns to the rules skip the reset.
     */
    private boolean needsInit = true;
    /**
     * Input gate: onKeyDown clears it before handling a choice, and only the correct-answer,
     * wrong-answer or rule-start paths set it back, so presses during feedback are dropped.
     */
    private boolean canAnswer = true;
    /**
     * Lazily created cache for findCachedView, keyed by view id.
     */
    private HashMap viewCache;

    /**
     * These static accessors let the anonymous callbacks and Runnables below read and write this
     * activity's private fields; each getter passes a label to Intrinsics.b when its field is
     * null.
     */
    public static final GameBean getGameBean(CYJL5_6Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        return gameBean;
    }

    public static final void setStep(CYJL5_6Activity activity, int step) {
        activity.currentStep = step;
    }

    /**
     * Forwards to animateCard so that the delayed Runnable in showCorrectAnswer can start the
     * slide.
     */
    public static final void moveCardView(CYJL5_6Activity activity, ImageView view, int index) {
        activity.animateCard(view, index);
    }

    public static final void setGameBean(CYJL5_6Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setIndexList(CYJL5_6Activity activity, ArrayList<Integer> list) {
        activity.indexList = list;
    }

    public static final void setPicViews(CYJL5_6Activity activity, Map<Integer, ImageView> map) {
        activity.picViews = map;
    }

    public static final void setFinished(CYJL5_6Activity activity, boolean finished) {
        activity.finished = finished;
    }

    public static final Map<Integer, ImageView> getPicViews(CYJL5_6Activity activity) {
        Map<Integer, ImageView> map = activity.picViews;
        if (map == null) {
            Intrinsics.b("list1");
        }
        return map;
    }

    public static final void setAnswerIndexes(CYJL5_6Activity activity, Map<Integer, Integer> map) {
        activity.answerIndexes = map;
    }

    public static final void setCanAnswer(CYJL5_6Activity activity, boolean canAnswer) {
        activity.canAnswer = canAnswer;
    }

    public static final Map<Integer, Integer> getAnswerIndexes(CYJL5_6Activity activity) {
        Map<Integer, Integer> map = activity.answerIndexes;
        if (map == null) {
            Intrinsics.b("list2");
        }
        return map;
    }

    public static final void setAltPicViews(CYJL5_6Activity activity, Map<Integer, ImageView> map) {
        activity.altPicViews = map;
    }

    public static final Map<Integer, ImageView> getAltPicViews(CYJL5_6Activity activity) {
        Map<Integer, ImageView> map = activity.altPicViews;
        if (map == null) {
            Intrinsics.b("list3");
        }
        return map;
    }

    public static final ArrayList<Integer> getIndexList(CYJL5_6Activity activity) {
        ArrayList<Integer> list = activity.indexList;
        if (list == null) {
            Intrinsics.b("list");
        }
        return list;
    }

    /**
     * Forwards to showStepImages; the network callback and the correct-answer Runnable use it to
     * lay out the next step.
     */
    public static final void refreshStepImages(CYJL5_6Activity activity) {
        activity.showStepImages();
    }

    public static final boolean isRuleFocused(CYJL5_6Activity activity) {
        return activity.ruleFocused;
    }

    public static final int getStep(CYJL5_6Activity activity) {
        return activity.currentStep;
    }

    public static final CountDownTimer getCountDownTimer(CYJL5_6Activity activity) {
        return activity.countDownTimer;
    }

    public static final int getScore(CYJL5_6Activity activity) {
        return activity.score;
    }

    /**
     * Plays the correct-answer feedback in two delayed stages. str is the answer image URL for the
     * hidden piece, index is the chosen option position (it sets the slide's start offset), and
     * str2 is the show image for the companion view. canAnswer stays false for the whole sequence,
     * so key presses are ignored until it ends.
     */
    private void showCorrectAnswer(final String str, final int index, final String str2) {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        Intrinsics.a(data, "gameBean.data");
        // The sound URL is the data's href prefix joined with its correct-answer voice path; every
        // server path in this class is built by this same prefix concatenation.
        stringBuilder.append(stringBuilder2.append(data.getHrefPrefix()).append(data.getVoiceCorrect()).toString());
        playBackgroundMusic(stringBuilder.toString());
        ImageLoader.load((ImageView) findCachedView(R.id.cyjl3_4_succ), ServerConfig.cyjlSuccessImageUrl);
        // After 1000 ms the success overlay is replaced by the revealed piece. The step is read
        // again inside the Runnable, so currentStep must not change during these delays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Loads the answer image into the current row's placeholder view, which
                // showStepImages made visible.
                ImageLoader.load((ImageView) CYJL5_6Activity.getPicViews(CYJL5_6Activity.this).get(Integer.valueOf(CYJL5_6Activity.getStep(CYJL5_6Activity.this) - 1)), str);
                ((ImageView) CYJL5_6Activity.this.findCachedView(R.id.cyjl3_4_succ)).setImageBitmap(null);
                ImageView imageView = (ImageView) CYJL5_6Activity.getPicViews(CYJL5_6Activity.this).get(Integer.valueOf(CYJL5_6Activity.getStep(CYJL5_6Activity.this) - 1));
                if (imageView != null) {
                    // Slides the revealed piece in from an offset chosen by the option position
                    // and the row; a null view (a row with no hidden piece) skips the animation.
                    CYJL5_6Activity.moveCardView(CYJL5_6Activity.this, imageView, index);
                }
                // The 2300 ms delay is longer than the 2000 ms slide in animateCard, so the
                // companion image appears only after the piece has settled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // The companion view of the current row gets the show image passed in as
                        // str2.
                        ImageLoader.load((ImageView) CYJL5_6Activity.getAltPicViews(CYJL5_6Activity.this).get(Integer.valueOf(CYJL5_6Activity.getStep(CYJL5_6Activity.this) - 1)), str2);
                        // Step 5 is the last row, so solving it ends the round instead of
                        // advancing; for steps 1 to 4 execution falls through to the advance
                        // below.
                        if (CYJL5_6Activity.getStep(CYJL5_6Activity.this) == 5) {
                            CountDownTimer timer = CYJL5_6Activity.getCountDownTimer(CYJL5_6Activity.this);
                            if (timer != null) {
                                timer.cancel();
                            }
                            CYJL5_6Activity.this.finished = true;
                            // Submits the score first; the remaining lines only change the display
                            // and the sound.
                            CYJL5_6Activity.this.submitGameResult(CYJL5_6Activity.getScore(CYJL5_6Activity.this));
                            ImageView imageView = (ImageView) CYJL5_6Activity.this.findCachedView(R.id.guize);
                            GameBean.GameData data = CYJL5_6Activity.getGameBean(CYJL5_6Activity.this).getData();
                            Intrinsics.a(data, "gameBean.data");
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(data.getHrefPrefix());
                            GameBean.GameData data2 = CYJL5_6Activity.getGameBean(CYJL5_6Activity.this).getData();
                            Intrinsics.a(data2, "gameBean.data");
                            ImageLoader.load(imageView, stringBuilder2.append(data2.getImagesFocus()).toString());
                            // fenshu shows the final score, between 60 and 100 given how
                            // onWrongAnswer deducts.
                            TextView textView = (TextView) CYJL5_6Activity.this.findCachedView(R.id.fenshu);
                            Intrinsics.a(textView, "fenshu");
                            textView.setText(String.valueOf(CYJL5_6Activity.getScore(CYJL5_6Activity.this)));
                            CYJL5_6Activity activity = CYJL5_6Activity.this;
                            GameBean.GameData data3 = CYJL5_6Activity.getGameBean(CYJL5_6Activity.this).getData();
                            Intrinsics.a(data3, "gameBean.data");
                            StringBuilder stringBuilder3 = new StringBuilder();
                            StringBuilder stringBuilder4 = new StringBuilder();
                            stringBuilder4.append(data3.getHrefPrefix());
                            GameBean.GameData data4 = CYJL5_6Activity.getGameBean(CYJL5_6Activity.this).getData();
                            Intrinsics.a(data4, "gameBean.data");
                            stringBuilder3.append(stringBuilder4.append(data4.getVoiceSuccess()).toString());
                            activity.playBackgroundMusic(stringBuilder3.toString());
                            return;
                        }
                        // Re-opens input and moves to the next row before showStepImages reveals
                        // its placeholder and rebuilds the options for it.
                        CYJL5_6Activity.this.canAnswer = true;
                        CYJL5_6Activity.this.currentStep++;
                        CYJL5_6Activity.refreshStepImages(CYJL5_6Activity.this);
                    }
                }, 2300);
            }
        }, 1000);
    }

    /**
     * Judges option position i (0 to 3, from handleDpadFocus). Option i is correct when
     * imagesList[indexList.get(i)] has the same id as imagesList[currentStep - 1], the item whose
     * piece is hidden in the current row.
     */
    private void checkChoice(int i) {
        // Counts every attempt, right or wrong; onKeyDown resets this count when play first
        // starts.
        totalAnswer = totalAnswer + 1;
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean3.getData();
        Intrinsics.a(data, "gameBean.data");
        // The expected item is the one for the current row: step 3 reads imagesList.get(2).
        Object obj = data.getImagesList().get(this.currentStep - 1);
        Intrinsics.a(obj, "gameBean.data.imagesList.get(setp - 1)");
        int id = ((GameBean.GameData.GameImage) obj).getId();
        GameBean gameBean4 = this.gameBean;
        if (gameBean4 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data2 = gameBean4.getData();
        Intrinsics.a(data2, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data2.getImagesList();
        ArrayList<Integer> arrayList = this.indexList;
        if (arrayList == null) {
            Intrinsics.b("list");
        }
        Object obj2 = arrayList.get(i);
        Intrinsics.a(obj2, "list.get(i)");
        // Example: at step 2 with indexList [2, 1, 3, 0], choosing option 1 reads indexList.get(1)
        // = 1 and then imagesList.get(1), which matches the expected item, so the answer counts as
        // correct.
        Object obj3 = imagesList.get(((Number) obj2).intValue());
        Intrinsics.a(obj3, "gameBean.data.imagesList.get(list.get(i))");
        // Items are matched by id rather than by list index, so two entries that share an id would
        // both count as correct.
        if (id == ((GameBean.GameData.GameImage) obj3).getId()) {
            StringBuilder stringBuilder = new StringBuilder();
            GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data3 = gameBean.getData();
            Intrinsics.a(data3, "gameBean.data");
            stringBuilder = stringBuilder.append(data3.getHrefPrefix());
            gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                Intrinsics.b("gameBean");
            }
            data = gameBean3.getData();
            Intrinsics.a(data, "gameBean.data");
            Object obj4 = data.getImagesList().get(this.currentStep - 1);
            Intrinsics.a(obj4, "gameBean.data.imagesList.get(setp - 1)");
            String str = ((GameBean.GameData.GameImage) obj4).getImage();
            StringBuilder stringBuilder2 = new StringBuilder();
            gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.b("gameBean");
            }
            data3 = gameBean.getData();
            Intrinsics.a(data3, "gameBean.data");
            stringBuilder2 = stringBuilder2.append(data3.getHrefPrefix());
            gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                Intrinsics.b("gameBean");
            }
            data2 = gameBean4.getData();
            Intrinsics.a(data2, "gameBean.data");
            Object obj5 = data2.getImagesList().get(this.currentStep - 1);
            Intrinsics.a(obj5, "gameBean.data.imagesList.get(setp - 1)");
            // Both URLs come from the expected item: its image fills the placeholder and its
            // imageShow fills the companion view.
            showCorrectAnswer(stringBuilder.append(str).toString(), i, stringBuilder2.append(((GameBean.GameData.GameImage) obj5).getImageShow()).toString());
            return;
        }
        // Any mismatch goes to the score-deduction path; canAnswer is restored there after one
        // second.
        onWrongAnswer();
    }

    /**
     * Starts a 2000 ms slide of the revealed piece. The start point is an absolute offset in dp: x
     * comes from a table keyed by option position i and row, and y from the hidden piece's column.
     * The piece then moves from that offset back to its own laid-out position.
     */
    private void animateCard(final ImageView imageView, final int i) {
        float f;
        float f2 = 0.0f;
        int i2 = this.currentStep - 1;
        Map map = this.answerIndexes;
        if (map == null) {
            Intrinsics.b("list2");
        }
        // Reads the column of the current row's hidden piece, which loadGameData stored in
        // answerIndexes.
        Integer num = (Integer) map.get(this.currentStep - 1);
        // Column 0 starts 340 dp lower, column 1 230 dp lower, column 2 120 dp lower; a missing
        // column gives no vertical offset.
        if (num != null && num.intValue() == 0) {
            f = 340.0f;
        } else if (num != null && num.intValue() == 1) {
            f = 230.0f;
        } else if (num != null && num.intValue() == 2) {
            f = 120.0f;
        } else {
            f = 0.0f;
        }
        // horizontal start offset depends on the chosen option and the current step
        switch (i) {
            case 0:
                switch (i2) {
                    case 0:
                        f2 = -15.0f;
                        break;
                    case 1:
                        f2 = -125.0f;
                        break;
                    case 2:
                        f2 = -235.0f;
                        break;
                    case 3:
                        f2 = -345.0f;
                        break;
                    case 4:
                        f2 = -455.0f;
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (i2) {
                    case 0:
                        f2 = 130.0f;
                        break;
                    case 1:
                        f2 = 20.0f;
                        break;
                    case 2:
                        f2 = -90.0f;
                        break;
                    case 3:
                        f2 = -200.0f;
                        break;
                    case 4:
                        f2 = -310.0f;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (i2) {
                    case 0:
                        f2 = 280.0f;
                        break;
                    case 1:
                        f2 = 170.0f;
                        break;
                    case 2:
                        f2 = 60.0f;
                        break;
                    case 3:
                        f2 = -50.0f;
                        break;
                    case 4:
                        f2 = -160.0f;
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (i2) {
                    case 0:
                        f2 = 430.0f;
                        break;
                    case 1:
                        f2 = 320.0f;
                        break;
                    case 2:
                        f2 = 210.0f;
                        break;
                    case 3:
                        f2 = 100.0f;
                        break;
                    case 4:
                        f2 = -10.0f;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Every type argument is 0, which is Animation.ABSOLUTE, so the values are pixel deltas.
        // Example: option 1 at step 3 with the hidden piece in column 1 starts at (toPxFloat(-90),
        // toPxFloat(230)) and ends at (0, 0).
        TranslateAnimation translateAnimation = new TranslateAnimation(0, DisplayUtils.toPxFloat(f2), 0, 0.0f, 0, DisplayUtils.toPxFloat(f), 0, 0.0f);
        translateAnimation.setDuration(2000);
        // Fill-after keeps the end state (the piece at its grid position) once the animation
        // finishes.
        translateAnimation.setFillAfter(true);
        imageView.startAnimation((Animation) translateAnimation);
    }

    /**
     * Fetches the round from the server and builds the board. The round id comes from the
     * launching intent, and any failure shows a toast and closes the activity. onKeyDown calls it
     * again for a restart, so it replaces the maps and indexList each time.
     */
    private void loadGameData() {
        // Without a "bundle" extra the id stays 0 and is still sent as the request parameter.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        int i = 0;
        if (bundleExtra != null) {
            i = bundleExtra.getInt("id");
        }
        // The request is tagged with this activity, so OkGo can look it up or cancel it by that
        // tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                final CYJL5_6Activity activity = CYJL5_6Activity.this;
                GameBean body = null;
                // A missing response or body skips everything to the server-error toast and
                // finish().
                if ((response != null ? response.body() : null) != null) {
                    if (response != null) {
                        body = response.body();
                    }
                    Intrinsics.a(body, "response?.body()");
                    CYJL5_6Activity.setGameBean(activity, body);
                    // Any code other than 200 shows the server's message and then finishes below.
                    if (CYJL5_6Activity.getGameBean(activity).getCode() == 200) {
                        // The platform android.util.ArrayMap exists only from API 19, so older
                        // devices use the support-library copy; both are used only as Maps.
                        if (Build.VERSION.SDK_INT < 19) {
                            CYJL5_6Activity.setPicViews(activity, new ArrayMap<Integer, ImageView>());
                            CYJL5_6Activity.setAnswerIndexes(activity, new ArrayMap<Integer, Integer>());
                            CYJL5_6Activity.setAltPicViews(activity, new ArrayMap<Integer, ImageView>());
                        } else {
                            CYJL5_6Activity.setPicViews(activity, new android.util.ArrayMap<Integer, ImageView>());
                            CYJL5_6Activity.setAnswerIndexes(activity, new android.util.ArrayMap<Integer, Integer>());
                            CYJL5_6Activity.setAltPicViews(activity, new android.util.ArrayMap<Integer, ImageView>());
                        }
                        // Five row indices in random order; this order only sets the initial
                        // option images here, and the showStepImages call below replaces the list
                        // with four entries.
                        CYJL5_6Activity.setIndexList(activity, CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1),
                                Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4)}));
                        Collections.shuffle((List) CYJL5_6Activity.getIndexList(activity));
                        GameBean.GameData data = CYJL5_6Activity.getGameBean(activity).getData();
                        Intrinsics.a(data, "gameBean.data");
                        // Static artwork: the rule and background images come from the round data,
                        // and the grid frame, cells, option frames and finger pointer come from
                        // fixed ServerConfig URLs. Option 1 starts in its focused look.
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.guize), data.getHrefPrefix() + data.getImages());
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.bj), data.getHrefPrefix() + data.getBgImages());
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.guize_pic), ServerConfig.cyjlRuleImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.age), data.getHrefPrefix() + data.getLogo());
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic1), ServerConfig.cyjlPic1ImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic114), ServerConfig.cyjlRowEndImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic214), ServerConfig.cyjlRowEndImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic314), ServerConfig.cyjlRowEndImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic414), ServerConfig.cyjlRowEndImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic514), ServerConfig.cyjlRowEndImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic111), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic121), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic131), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic211), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic221), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic231), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic311), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic321), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic331), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic411), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic421), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic431), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic511), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic521), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_pic531), ServerConfig.cyjlCellImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz1), ServerConfig.cyjlOptionFocusImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz2), ServerConfig.cyjlOptionImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz3), ServerConfig.cyjlOptionImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz4), ServerConfig.cyjlOptionImageUrl);
                        ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz1_shouzhi), ServerConfig.cyjlFingerImageUrl);
                        // Rows 0 to 4 need at least five entries in imagesList; a shorter list
                        // makes get(i) throw.
                        for (int i = 0; i <= 4; i++) {
                            GameBean.GameData.GameImage item = data.getImagesList().get(i);
                            Intrinsics.a(item, "gameBean.data.imagesList.get(i)");
                            int extraCount = item.getExtraList().size();
                            // Each row shows at most three extra pieces, one per column; extras
                            // past the third are skipped by the continue below.
                            for (int j = 0; j < extraCount; j++) {
                                int pieceId;
                                int pieceFocusId;
                                // View ids follow the pattern pic<row+1><column+1><3> for the
                                // piece and pic<row+1><column+1><2> for its companion; for example
                                // row 2, column 1 uses pic323 and pic322.
                                if (j == 0) {
                                    pieceId = i == 0 ? R.id.cyjl3_4_pic113 : i == 1 ? R.id.cyjl3_4_pic213
                                            : i == 2 ? R.id.cyjl3_4_pic313 : i == 3 ? R.id.cyjl3_4_pic413
                                            : R.id.cyjl3_4_pic513;
                                    pieceFocusId = i == 0 ? R.id.cyjl3_4_pic112 : i == 1 ? R.id.cyjl3_4_pic212
                                            : i == 2 ? R.id.cyjl3_4_pic312 : i == 3 ? R.id.cyjl3_4_pic412
                                            : R.id.cyjl3_4_pic512;
                                } else if (j == 1) {
                                    pieceId = i == 0 ? R.id.cyjl3_4_pic123 : i == 1 ? R.id.cyjl3_4_pic223
                                            : i == 2 ? R.id.cyjl3_4_pic323 : i == 3 ? R.id.cyjl3_4_pic423
                                            : R.id.cyjl3_4_pic523;
                                    pieceFocusId = i == 0 ? R.id.cyjl3_4_pic122 : i == 1 ? R.id.cyjl3_4_pic222
                                            : i == 2 ? R.id.cyjl3_4_pic322 : i == 3 ? R.id.cyjl3_4_pic422
                                            : R.id.cyjl3_4_pic522;
                                } else if (j == 2) {
                                    pieceId = i == 0 ? R.id.cyjl3_4_pic133 : i == 1 ? R.id.cyjl3_4_pic233
                                            : i == 2 ? R.id.cyjl3_4_pic333 : i == 3 ? R.id.cyjl3_4_pic433
                                            : R.id.cyjl3_4_pic533;
                                    pieceFocusId = i == 0 ? R.id.cyjl3_4_pic132 : i == 1 ? R.id.cyjl3_4_pic232
                                            : i == 2 ? R.id.cyjl3_4_pic332 : i == 3 ? R.id.cyjl3_4_pic432
                                            : R.id.cyjl3_4_pic532;
                                } else {
                                    // Columns beyond the third have no view in the layout, so
                                    // those extras are skipped.
                                    continue;
                                }
                                GameBean.GameData.GameImage.ExtraItem extra = item.getExtraList().get(j);
                                Intrinsics.a(extra, "gameBean.data.imagesList.get(i).extraList.get(i1)");
                                ImageView image = (ImageView) activity.findCachedView(pieceId);
                                ImageView image1 = (ImageView) activity.findCachedView(pieceFocusId);
                                // The item's seq and the extra's seq are both parsed as doubles,
                                // so "3" and "3.0" match; a seq that is not numeric throws
                                // NumberFormatException. A match marks this extra as the row's
                                // hidden piece.
                                if (Double.parseDouble(item.getSeq().toString()) == Double.parseDouble(String.valueOf(extra.getSeq()))) {
                                    // the piece to be guessed shows a placeholder and stays hidden until its step comes
                                    ImageLoader.load(image, ServerConfig.cyjlQuestionGifUrl);
                                    Intrinsics.a(image, j == 0 ? "iamge" : "image");
                                    // 8 is View.GONE; showStepImages sets the view back to visible
                                    // when its row's step starts.
                                    image.setVisibility(8);
                                    CYJL5_6Activity.getPicViews(activity).put(Integer.valueOf(i), image);
                                    Intrinsics.a(image1, j == 0 ? "iamge1" : "image1");
                                    CYJL5_6Activity.getAltPicViews(activity).put(Integer.valueOf(i), image1);
                                    // Records the hidden piece's column for animateCard, next to
                                    // the two views the correct-answer path will fill.
                                    CYJL5_6Activity.getAnswerIndexes(activity).put(Integer.valueOf(i), Integer.valueOf(j));
                                    ArrayList<Integer> list = CYJL5_6Activity.getIndexList(activity);
                                    // Every position k that holds row i gets that item's images.
                                    // Positions 0 to 2 map to options 1 to 3, and any later
                                    // position maps to option 4.
                                    for (int k = 0; k < list.size(); k++) {
                                        Integer num = list.get(k);
                                        if (num != null && i == num.intValue()) {
                                            ImageView focusView = (ImageView) activity.findCachedView(k == 0 ? R.id.cyjl3_4_xz1_pic1
                                                    : k == 1 ? R.id.cyjl3_4_xz2_pic1
                                                    : k == 2 ? R.id.cyjl3_4_xz3_pic1
                                                    : R.id.cyjl3_4_xz4_pic1);
                                            ImageLoader.load(focusView, data.getHrefPrefix() + item.getImageFocus());
                                            ImageView optionView = (ImageView) activity.findCachedView(k == 0 ? R.id.cyjl3_4_xz1_pic2
                                                    : k == 1 ? R.id.cyjl3_4_xz2_pic2
                                                    : k == 2 ? R.id.cyjl3_4_xz3_pic2
                                                    : R.id.cyjl3_4_xz4_pic2);
                                            ImageLoader.load(optionView, data.getHrefPrefix() + item.getImage());
                                        }
                                    }
                                } else {
                                    // A piece that is not hidden shows its own image and focus
                                    // image at once.
                                    ImageLoader.load(image, data.getHrefPrefix() + extra.getImage());
                                    ImageLoader.load(image1, data.getHrefPrefix() + extra.getImageFocus());
                                }
                            }
                        }
                        // Reveals step 1's placeholder and lays out four freshly shuffled options,
                        // replacing the option images loaded above.
                        CYJL5_6Activity.refreshStepImages(activity);
                        GameBean.GameData voiceData = CYJL5_6Activity.getGameBean(activity).getData();
                        Intrinsics.a(voiceData, "gameBean.data");
                        activity.playBackgroundMusic(voiceData.getHrefPrefix() + voiceData.getVoice());
                        // After 1.5 s the home voice plays, but only if the player is still on the
                        // rule screen; if play has started, ruleFocused is false and nothing
                        // plays.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!CYJL5_6Activity.isRuleFocused(activity)) {
                                    return;
                                }
                                GameBean.GameData homeData = CYJL5_6Activity.getGameBean(activity).getData();
                                Intrinsics.a(homeData, "gameBean.data");
                                activity.playBackgroundMusic(homeData.getHrefPrefix() + homeData.getVoiceHome());
                            }
                        }, 1500L);
                        ImageView rulePic = (ImageView) activity.findCachedView(R.id.guize_pic);
                        Intrinsics.a(rulePic, "guize_pic");
                        // The rule picture swaps between its focused and normal artwork as focus
                        // moves.
                        rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageLoader.load((ImageView) activity.findCachedView(R.id.guize_pic),
                                        hasFocus ? ServerConfig.cyjlRuleFocusImageUrl : ServerConfig.cyjlRuleImageUrl);
                            }
                        });
                        // Each of the four option frames uses the same listener: when focused it
                        // shows the focused frame and the finger pointer, and when focus leaves it
                        // shows the plain frame and clears the pointer.
                        ImageView option1 = (ImageView) activity.findCachedView(R.id.cyjl3_4_xz1);
                        Intrinsics.a(option1, "cyjl3_4_xz1");
                        option1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz1), ServerConfig.cyjlOptionFocusImageUrl);
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz1_shouzhi), ServerConfig.cyjlFingerImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz1), ServerConfig.cyjlOptionImageUrl);
                                    ((ImageView) activity.findCachedView(R.id.cyjl3_4_xz1_shouzhi)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option2 = (ImageView) activity.findCachedView(R.id.cyjl3_4_xz2);
                        Intrinsics.a(option2, "cyjl3_4_xz2");
                        option2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz2), ServerConfig.cyjlOptionFocusImageUrl);
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz2_shouzhi), ServerConfig.cyjlFingerImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz2), ServerConfig.cyjlOptionImageUrl);
                                    ((ImageView) activity.findCachedView(R.id.cyjl3_4_xz2_shouzhi)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option3 = (ImageView) activity.findCachedView(R.id.cyjl3_4_xz3);
                        Intrinsics.a(option3, "cyjl3_4_xz3");
                        option3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz3), ServerConfig.cyjlOptionFocusImageUrl);
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz3_shouzhi), ServerConfig.cyjlFingerImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz3), ServerConfig.cyjlOptionImageUrl);
                                    ((ImageView) activity.findCachedView(R.id.cyjl3_4_xz3_shouzhi)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option4 = (ImageView) activity.findCachedView(R.id.cyjl3_4_xz4);
                        Intrinsics.a(option4, "cyjl3_4_xz4");
                        option4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz4), ServerConfig.cyjlOptionFocusImageUrl);
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz4_shouzhi), ServerConfig.cyjlFingerImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) activity.findCachedView(R.id.cyjl3_4_xz4), ServerConfig.cyjlOptionImageUrl);
                                    ((ImageView) activity.findCachedView(R.id.cyjl3_4_xz4_shouzhi)).setImageBitmap(null);
                                }
                            }
                        });
                        return;
                    }
                    // Reached only when the code is not 200; execution then falls to finish() like
                    // the null-body path.
                    ToastUtils.showMessage(CYJL5_6Activity.getGameBean(activity).getMessage());
                } else {
                    // Error code 1 marks a missing response body, distinct from the 2 used in
                    // onError.
                    ToastUtils.showServerError(1);
                }
                // Shared exit for the two failure paths above; the success path returned earlier.
                CYJL5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request also closes the activity, so it is never shown without data.
                ToastUtils.showServerError(2);
                CYJL5_6Activity.this.finish();
            }
        });
    }

    /**
     * Prepares the options for the current step. It makes the row's placeholder visible, then
     * rebuilds indexList and loads each option's focus image (pic1) and plain image (pic2).
     * checkChoice relies on indexList matching what is on screen.
     */
    private void showStepImages() {
        Map map = this.picViews;
        if (map == null) {
            Intrinsics.b("list1");
        }
        ImageView imageView = (ImageView) map.get(this.currentStep - 1);
        if (imageView != null) {
            // 0 is View.VISIBLE; a row with no recorded hidden piece has no entry and nothing is
            // shown.
            imageView.setVisibility(0);
        }
        // Step 5 uses a fixed order: options 1 to 4 show items 3, 2, 4 and 0, so the expected item
        // 4 sits at option 3. Item 1 is not offered.
        if (this.currentStep >= 5) {
            ImageView imageView2;
            // The assignments below must stay in step with this order, since checkChoice maps
            // option k through it.
            this.indexList = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(4), Integer.valueOf(0)});
            imageView = (ImageView) findCachedView(R.id.cyjl3_4_xz1_pic1);
            StringBuilder stringBuilder3 = new StringBuilder();
            GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data = gameBean.getData();
            Intrinsics.a(data, "gameBean.data");
            stringBuilder3 = stringBuilder3.append(data.getHrefPrefix());
            GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data2 = gameBean2.getData();
            Intrinsics.a(data2, "gameBean.data");
            Object obj = data2.getImagesList().get(3);
            Intrinsics.a(obj, "gameBean.data.imagesList.get(3)");
            stringBuilder3.append(((GameBean.GameData.GameImage) obj).getImageFocus());
            ImageLoader.load(imageView, stringBuilder3.toString());
            imageView2 = (ImageView) findCachedView(R.id.cyjl3_4_xz2_pic1);
            StringBuilder stringBuilder4 = new StringBuilder();
            GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data3 = gameBean3.getData();
            Intrinsics.a(data3, "gameBean.data");
            stringBuilder4 = stringBuilder4.append(data3.getHrefPrefix());
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data4 = gameBean4.getData();
            Intrinsics.a(data4, "gameBean.data");
            Object obj2 = data4.getImagesList().get(2);
            Intrinsics.a(obj2, "gameBean.data.imagesList.get(2)");
            stringBuilder4.append(((GameBean.GameData.GameImage) obj2).getImageFocus());
            ImageLoader.load(imageView2, stringBuilder4.toString());
            imageView2 = (ImageView) findCachedView(R.id.cyjl3_4_xz3_pic1);
            StringBuilder stringBuilder5 = new StringBuilder();
            GameBean gameBean5 = this.gameBean;
            if (gameBean5 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data5 = gameBean5.getData();
            Intrinsics.a(data5, "gameBean.data");
            stringBuilder5 = stringBuilder5.append(data5.getHrefPrefix());
            GameBean gameBean6 = this.gameBean;
            if (gameBean6 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data6 = gameBean6.getData();
            Intrinsics.a(data6, "gameBean.data");
            Object obj3 = data6.getImagesList().get(4);
            Intrinsics.a(obj3, "gameBean.data.imagesList.get(4)");
            stringBuilder5.append(((GameBean.GameData.GameImage) obj3).getImageFocus());
            ImageLoader.load(imageView2, stringBuilder5.toString());
            imageView2 = (ImageView) findCachedView(R.id.cyjl3_4_xz4_pic1);
            StringBuilder stringBuilder6 = new StringBuilder();
            GameBean gameBean7 = this.gameBean;
            if (gameBean7 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data7 = gameBean7.getData();
            Intrinsics.a(data7, "gameBean.data");
            stringBuilder6 = stringBuilder6.append(data7.getHrefPrefix());
            GameBean gameBean8 = this.gameBean;
            if (gameBean8 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data8 = gameBean8.getData();
            Intrinsics.a(data8, "gameBean.data");
            Object obj4 = data8.getImagesList().get(0);
            Intrinsics.a(obj4, "gameBean.data.imagesList.get(0)");
            stringBuilder6.append(((GameBean.GameData.GameImage) obj4).getImageFocus());
            ImageLoader.load(imageView2, stringBuilder6.toString());
            imageView2 = (ImageView) findCachedView(R.id.cyjl3_4_xz1_pic2);
            StringBuilder stringBuilder7 = new StringBuilder();
            GameBean gameBean9 = this.gameBean;
            if (gameBean9 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data9 = gameBean9.getData();
            Intrinsics.a(data9, "gameBean.data");
            stringBuilder7 = stringBuilder7.append(data9.getHrefPrefix());
            GameBean gameBean10 = this.gameBean;
            if (gameBean10 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data10 = gameBean10.getData();
            Intrinsics.a(data10, "gameBean.data");
            Object obj5 = data10.getImagesList().get(3);
            Intrinsics.a(obj5, "gameBean.data.imagesList.get(3)");
            stringBuilder7.append(((GameBean.GameData.GameImage) obj5).getImage());
            ImageLoader.load(imageView2, stringBuilder7.toString());
            imageView2 = (ImageView) findCachedView(R.id.cyjl3_4_xz2_pic2);
            StringBuilder stringBuilder8 = new StringBuilder();
            GameBean gameBean11 = this.gameBean;
            if (gameBean11 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data11 = gameBean11.getData();
            Intrinsics.a(data11, "gameBean.data");
            stringBuilder8 = stringBuilder8.append(data11.getHrefPrefix());
            GameBean gameBean12 = this.gameBean;
            if (gameBean12 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data12 = gameBean12.getData();
            Intrinsics.a(data12, "gameBean.data");
            Object obj6 = data12.getImagesList().get(2);
            Intrinsics.a(obj6, "gameBean.data.imagesList.get(2)");
            stringBuilder8.append(((GameBean.GameData.GameImage) obj6).getImage());
            ImageLoader.load(imageView2, stringBuilder8.toString());
            imageView2 = (ImageView) findCachedView(R.id.cyjl3_4_xz3_pic2);
            StringBuilder stringBuilder9 = new StringBuilder();
            GameBean gameBean13 = this.gameBean;
            if (gameBean13 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data13 = gameBean13.getData();
            Intrinsics.a(data13, "gameBean.data");
            stringBuilder9 = stringBuilder9.append(data13.getHrefPrefix());
            GameBean gameBean14 = this.gameBean;
            if (gameBean14 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data14 = gameBean14.getData();
            Intrinsics.a(data14, "gameBean.data");
            Object obj7 = data14.getImagesList().get(4);
            Intrinsics.a(obj7, "gameBean.data.imagesList.get(4)");
            stringBuilder9.append(((GameBean.GameData.GameImage) obj7).getImage());
            ImageLoader.load(imageView2, stringBuilder9.toString());
            imageView2 = (ImageView) findCachedView(R.id.cyjl3_4_xz4_pic2);
            StringBuilder stringBuilder10 = new StringBuilder();
            GameBean gameBean15 = this.gameBean;
            if (gameBean15 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data15 = gameBean15.getData();
            Intrinsics.a(data15, "gameBean.data");
            stringBuilder10 = stringBuilder10.append(data15.getHrefPrefix());
            GameBean gameBean16 = this.gameBean;
            if (gameBean16 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data16 = gameBean16.getData();
            Intrinsics.a(data16, "gameBean.data");
            Object obj8 = data16.getImagesList().get(0);
            Intrinsics.a(obj8, "gameBean.data.imagesList.get(0)");
            stringBuilder10.append(((GameBean.GameData.GameImage) obj8).getImage());
            ImageLoader.load(imageView2, stringBuilder10.toString());
            return;
        }
        // Steps 1 to 4 offer items 0 to 3 in random order, so the expected item (index currentStep
        // - 1) is always among them.
        this.indexList = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)});
        ArrayList<Integer> arrayList = this.indexList;
        if (arrayList == null) {
            Intrinsics.b("list");
        }
        Collections.shuffle((List) arrayList);
        ArrayList<Integer> arrayList2 = this.indexList;
        if (arrayList2 == null) {
            Intrinsics.b("list");
        }
        // size - 1 is 3, so only items 0 to 3 are laid out and item 4 never appears before the
        // last step.
        int size = arrayList2.size() - 1;
        for (int i = 0; i <= size; i++) {
            GameBean gameBean17 = this.gameBean;
            if (gameBean17 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data17 = gameBean17.getData();
            Intrinsics.a(data17, "gameBean.data");
            GameBean.GameData.GameImage item = data17.getImagesList().get(i);
            Intrinsics.a(item, "gameBean.data.imagesList.get(i)");
            int extraCount = item.getExtraList().size();
            for (int j = 0; j < extraCount; j++) {
                if (j != 0 && j != 1 && j != 2) {
                    continue;
                }
                GameBean.GameData.GameImage.ExtraItem extra = item.getExtraList().get(j);
                Intrinsics.a(extra, "gameBean.data.imagesList.get(i).extraList.get(i1)");
                // the options show the image whose own piece is the one to be guessed
                if (Double.parseDouble(item.getSeq().toString()) == Double.parseDouble(String.valueOf(extra.getSeq()))) {
                    // Finds the option position holding item i and loads that item's images there;
                    // with four distinct values exactly one position matches.
                    for (int k = 0; k < arrayList2.size(); k++) {
                        Integer num = arrayList2.get(k);
                        if (num != null && i == num.intValue()) {
                            ImageView focusView = (ImageView) findCachedView(k == 0 ? R.id.cyjl3_4_xz1_pic1
                                    : k == 1 ? R.id.cyjl3_4_xz2_pic1
                                    : k == 2 ? R.id.cyjl3_4_xz3_pic1
                                    : R.id.cyjl3_4_xz4_pic1);
                            ImageLoader.load(focusView, data17.getHrefPrefix() + item.getImageFocus());
                            ImageView optionView = (ImageView) findCachedView(k == 0 ? R.id.cyjl3_4_xz1_pic2
                                    : k == 1 ? R.id.cyjl3_4_xz2_pic2
                                    : k == 2 ? R.id.cyjl3_4_xz3_pic2
                                    : R.id.cyjl3_4_xz4_pic2);
                            ImageLoader.load(optionView, data17.getHrefPrefix() + item.getImage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts on whatever view currently has focus when the centre key is pressed. On the rule
     * picture it returns to the rule screen and replays the home voice. On an option frame it
     * judges that option.
     */
    private void handleDpadFocus() {
        Window window = getWindow();
        Intrinsics.a((Object) window, "window");
        View decorView = window.getDecorView();
        Intrinsics.a((Object) decorView, "window.decorView");
        // findFocus can return null when nothing in the window is focused; the id lookup below
        // depends on a focused view.
        View findFocus = decorView.findFocus();
        Intrinsics.a((Object) findFocus, "focusView");
        int id = findFocus.getId();
        // Returning to the rules sets ruleFocused, so the next centre press goes through the start
        // branch of onKeyDown, which also re-enables canAnswer.
        if (id == R.id.guize_pic) {
            this.ruleFocused = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder stringBuilder = new StringBuilder();
            GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data = gameBean.getData();
            Intrinsics.a(data, "gameBean.data");
            stringBuilder = stringBuilder.append(data.getHrefPrefix());
            gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.b("gameBean");
            }
            data = gameBean.getData();
            Intrinsics.a(data, "gameBean.data");
            ImageLoader.load(imageView, stringBuilder.append(data.getImages()).toString());
            stringBuilder = new StringBuilder();
            gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.b("gameBean");
            }
            data = gameBean.getData();
            Intrinsics.a(data, "gameBean.data");
            stringBuilder = stringBuilder.append(data.getHrefPrefix());
            gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.b("gameBean");
            }
            data = gameBean.getData();
            Intrinsics.a(data, "gameBean.data");
            playBackgroundMusic(stringBuilder.append(data.getVoiceHome()).toString());
            return;
        }
        // Frames 1 to 4 map to option positions 0 to 3, the same positions used by indexList.
        switch (id) {
            case R.id.cyjl3_4_xz1:
                checkChoice(0);
                return;
            case R.id.cyjl3_4_xz2:
                checkChoice(1);
                return;
            case R.id.cyjl3_4_xz3:
                checkChoice(2);
                return;
            case R.id.cyjl3_4_xz4:
                checkChoice(3);
                return;
            // For any other focused view nothing happens here and canAnswer is not reset in this
            // method.
            default:
                return;
        }
    }

    /**
     * Penalises a wrong choice, shows the error overlay and error voice, and re-opens input after
     * one second.
     */
    private void onWrongAnswer() {
        // Deducts only while the score is above 60. From 100, eight misses reach 60 and further
        // misses leave it at 60; a score of 61 would still drop to 56.
        if (this.score > 60) {
            int i = this.score;
            this.score = i - 5;
        }
        ImageLoader.load((ImageView) findCachedView(R.id.cyjl3_4_error), ServerConfig.cyjlErrorImageUrl);
        StringBuilder stringBuilder = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        Intrinsics.a(data, "gameBean.data");
        stringBuilder = stringBuilder.append(data.getHrefPrefix());
        gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        data = gameBean.getData();
        Intrinsics.a(data, "gameBean.data");
        playBackgroundMusic(stringBuilder.append(data.getVoiceError()).toString());
        // After 1000 ms the overlay clears and canAnswer returns, so another choice can be made.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) CYJL5_6Activity.this.findCachedView(R.id.cyjl3_4_error)).setImageBitmap(null);
                CYJL5_6Activity.this.canAnswer = true;
            }
        }, 1000);
    }

    /**
     * Builds the screen and starts the network load; the board stays empty until loadGameData's
     * callback succeeds.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses the act_cyjl4_5 layout; every view id looked up in this class must exist in it.
        setContentView(R.layout.act_cyjl4_5);
        this.random = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * Only keycode 23 (KeyEvent.KEYCODE_DPAD_CENTER) drives the game, and its branches are checked
     * in a fixed order: finished, restart, rule screen, then answering. Every key, including 23,
     * is still passed to the superclass.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The event is passed to Intrinsics.b together with the label "event" before anything is
        // handled.
        Intrinsics.b(keyEvent, "event");
        if (i == 23) {
            // After the round is solved, a centre press closes the activity.
            if (this.finished) {
                finish();
            } else if (this.restartPending) {
                this.restartPending = false;
                this.ruleFocused = true;
                this.needsInit = true;
                this.currentStep = 1;
                loadGameData();
            } else if (this.ruleFocused) {
                ((ImageView) findCachedView(R.id.cyjl3_4_xz1)).requestFocus();
                // Leaving the rule screen moves focus to option 1 and starts play. The timer and
                // answer count reset only on the first start, because needsInit is cleared here.
                if (this.needsInit) {
                    totalAnswer = 0;
                    resetTimer();
                    this.needsInit = false;
                }
                this.canAnswer = true;
                this.ruleFocused = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops whatever voice is playing, such as the home or rule narration, when play
                // begins.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Clears canAnswer before judging, so repeated presses during feedback are dropped
                // until the correct, wrong or rule path restores it.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    handleDpadFocus();
                }
            }
        }
        // The event still reaches the superclass, so its default handling happens after the game
        // logic.
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Looks up a view by id and memoises it. The first call creates the map, and later calls reuse
     * the stored view instead of calling findViewById.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null result is stored too, but get returns null again, so a missing id is looked up
        // again on each call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
