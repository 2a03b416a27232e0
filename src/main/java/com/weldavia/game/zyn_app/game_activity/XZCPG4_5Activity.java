/*
 * Runs a timed catching game driven by the D-pad: items drop one at a time from eighteen image
 * views in two rows of nine, and the player shifts a basket row left or right to catch them.
 * loadGameData fetches the game's assets from the server, builds the view lists, wires focus
 * listeners and resets the board. After that, the center key walks a state machine held in the
 * boolean fields rulesVisible, roundActive, retryPending, exitRequested and canAnswer. Starting a
 * level launches a 30 second CountDownTimer and a chain of startRound calls; each call posts a 3
 * second check on the shared handler that scores the drop and starts the next one. Confirming
 * compares correctCount with level: an exact match moves on through four levels, while any other
 * count, or the timer running out, fails and offers a reload.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Game screen that leans on BaseGameActivity for playBackgroundMusic, uploadScore,
 * submitGameResult, resetTimer, mediaPlayer and totalAnswer; this class only calls or updates
 * those members.
 */
public final class XZCPG4_5Activity extends BaseGameActivity {
    /**
     * Translate animation of the item currently falling; startRound replaces it on every round.
     */
    public TranslateAnimation animation;
    /**
     * Handler that carries the pending drop check; startRound creates a new one each round, so
     * this always refers to the latest round's handler, and clearing it cancels the check together
     * with the startRound it would chain.
     */
    public Handler handler;
    /**
     * Lazily created map from view id to view that backs findCachedView.
     */
    private HashMap viewCache;
    /**
     * Server response from loadGameData; every image and voice URL is its hrefPrefix followed by a
     * file name taken from its data.
     */
    private GameBean gameBean;
    /**
     * Eighteen falling item views in a fixed order: indexes 0 to 8 are img9, img8, img7, img6,
     * img1 to img5, and indexes 9 to 17 are img19, img18, img17, img16, img11 to img15. The catch
     * test in startRound depends on this order.
     */
    private ArrayList<ImageView> ivList;
    /**
     * Six basket slot views (pic1 to pic6) that show one image per caught item.
     */
    private ArrayList<ImageView> ivList1;
    /**
     * True while a level is being played; it gates the left and right keys, decides what the
     * center key confirms, and picks which start-button image to show.
     */
    private boolean roundActive;
    /**
     * Index into ivList of the item that fell last; startRound refuses to pick it again, and the
     * animation resets use it to find the view to restore.
     */
    private int currentIndex;
    /**
     * Items caught in the current level; resetViews sets it back to zero.
     */
    private int correctCount;
    /**
     * Debounce for the center key: it is cleared before handleConfirm runs and set again only on
     * the paths that expect another confirm.
     */
    private boolean canAnswer = true;
    /**
     * Basket row position in steps from -5 to 4; each step moves the row 80 units, and the catch
     * test reads it.
     */
    private int offset;
    /**
     * Cached layout params of the basket row; moveRow fetches them once and then edits the margins
     * in place.
     */
    private ConstraintLayout.LayoutParams layoutParams;
    /**
     * Score submitted when the fourth level is won.
     */
    private int fullScore = 100;
    private CountDownTimer timer;
    /**
     * True while the rules image is on screen; in that state the center key starts play instead of
     * confirming.
     */
    private boolean rulesVisible = true;
    /**
     * Set after a failure; the next center press resets the state and reloads the game data.
     */
    private boolean retryPending;
    /**
     * Set after the final level is won; the next center press closes the activity.
     */
    private boolean exitRequested;
    private ThreadLocalRandom random;
    /**
     * Current level, from 1 to 4; it sets how many catches a confirm needs and which level
     * indicators resetViews shows.
     */
    private int level = 1;
    /**
     * True until the rules are first dismissed; that first dismissal is the point where
     * totalAnswer is reset and resetTimer is called.
     */
    private boolean firstStart = true;
    private Animation.AnimationListener animationListener = new NoOpAnimationListener();

    /**
     * Looks up a view once and then serves it from viewCache. A null lookup is stored as well, but
     * because get then returns null it is looked up again on the next call.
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

    /**
     * Returns the handler that startRound last created; the countdown's onFinish reaches it
     * through this getter. Before any round has run the field is still unset, and in that case the
     * field's name is passed to e.b first.
     */
    public final Handler getHandler() {
        if (handler == null) {
            e.b("handler");
        }
        return handler;
    }

    /**
     * Sets up the layout and requests the game data. Nothing can be played until that request
     * succeeds and builds ivList and ivList1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xzcpg4_5);
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * Stops the countdown and clears the round handler, so neither a tick nor a pending drop check
     * touches views after destruction.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Maps remote-control keys onto the game. Left and right move the basket, and the center key
     * acts according to the current state. Every key is still passed on to super.onKeyDown.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Arrow keys do nothing between rounds, so the basket can move only while items
                // are falling. Left passes true, which lowers offset.
                if (roundActive) {
                    boolean doMove = true;
                    moveRow(doMove);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (roundActive) {
                    boolean doMove = false;
                    moveRow(doMove);
                }
                break;
            // The center key checks the states in priority order: finished game, failed game,
            // rules showing, and then a plain confirm.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (exitRequested) {
                    finish();
                } else if (retryPending) {
                    // Retrying restores the start-of-game flags and level 1, then fetches the data
                    // again. That reload rebuilds the lists and calls resetViews, which clears the
                    // count and the basket slots.
                    retryPending = false;
                    canAnswer = true;
                    rulesVisible = true;
                    firstStart = true;
                    level = 1;
                    loadGameData();
                } else if (rulesVisible) {
                    ((ImageView) findCachedView(R.id.xzcpg_2_3_srart)).requestFocus();
                    // The inherited counters are reset only on the first dismissal after a launch
                    // or a retry; moving to the next level leaves them alone.
                    if (firstStart) {
                        totalAnswer = 0;
                        resetTimer();
                        firstStart = false;
                    }
                    canAnswer = true;
                    rulesVisible = false;
                    ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                    // Stops the rules voice started by loadGameData or by reopening the rules.
                    mediaPlayer.stop();
                } else {
                    ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                    // canAnswer is cleared before confirming, so repeated presses cannot confirm
                    // twice. handleConfirm, or one of its delayed runnables, sets it again when
                    // another confirm is expected.
                    if (canAnswer) {
                        canAnswer = false;
                        handleConfirm();
                    }
                }
        }
        // Passes the event on, so back and other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shifts the basket row one step: true moves left (offset minus one) and false moves right
     * (offset plus one). At the limits of -5 and 4 it returns before touching the layout.
     */
    private final void moveRow(boolean direction) {
        if (direction) {
            // The lower bound is -5, so offset + 4 can fall to -1 and leave only offset + 13 as a
            // catchable index; this is still a valid position.
            if (offset > -5) {
                offset--;
            } else {
                return;
            }
        } else {
            if (offset < 4) {
                offset++;
            } else {
                return;
            }
        }
        // The params are fetched once and then edited in place; setLayoutParams at the end makes
        // the layout pass apply the new margins.
        if (layoutParams == null) {
            layoutParams = (ConstraintLayout.LayoutParams) ((RelativeLayout) findCachedView(R.id.xzcpg2_3_rl)).getLayoutParams();
        }
        // At offset 0 both margins are cleared, so the row sits in its layout position.
        if (offset == 0) {
            ConstraintLayout.LayoutParams p = layoutParams;
            if (p != null) {
                p.leftMargin = 0;
            }
            ConstraintLayout.LayoutParams q = layoutParams;
            if (q != null) {
                q.rightMargin = 0;
            }
        } else if (offset < 0) {
            // A negative offset pushes the row left through the right margin; for example, offset
            // -3 gives rightMargin = toPx(80 * 3) = toPx(240) and leftMargin 0.
            ConstraintLayout.LayoutParams p = layoutParams;
            if (p != null) {
                p.leftMargin = 0;
            }
            ConstraintLayout.LayoutParams q = layoutParams;
            if (q != null) {
                q.rightMargin = DisplayUtils.toPx(80 * Math.abs(offset));
            }
        } else {
            // A positive offset pushes the row right through the left margin; for example, offset
            // 2 gives leftMargin = toPx(160) and rightMargin 0.
            ConstraintLayout.LayoutParams p = layoutParams;
            if (p != null) {
                p.leftMargin = DisplayUtils.toPx(80 * Math.abs(offset));
            }
            ConstraintLayout.LayoutParams q = layoutParams;
            if (q != null) {
                q.rightMargin = 0;
            }
        }
        ((RelativeLayout) findCachedView(R.id.xzcpg2_3_rl)).setLayoutParams(layoutParams);
    }

    /**
     * Gives the downward travel for each falling view, matched by identity against the cached
     * views. The value is in the unit that startRound converts through DisplayUtils.toPxFloat.
     * Each item has its own distance, so the two rows stop at different heights.
     */
    private final float getDistanceFor(ImageView view) {
        if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img1))) {
            return 380.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img11))) {
            return 280.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img2))) {
            return 320.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img12))) {
            return 240.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img3))) {
            return 260.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img13))) {
            return 360.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img4))) {
            return 280.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img14))) {
            return 210.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img5))) {
            return 220.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img15))) {
            return 310.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img6))) {
            return 230.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img16))) {
            return 340.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img7))) {
            return 300.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img17))) {
            return 360.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img8))) {
            return 340.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img18))) {
            return 260.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img9))) {
            return 310.0f;
        } else if (e.a(view, (ImageView) findCachedView(R.id.xzcpg2_3_img19))) {
            return 240.0f;
        } else {
            // A view not listed here gets 0, so its animation would not move it at all.
            return 0f;
        }
    }

    /**
     * Starts the 30 second level clock, updates the label every second, and on expiry fails the
     * level the same way a wrong confirm does.
     */
    private final void startCountdown() {
        ((TextView) findCachedView(R.id.bbpt4_5_time_tv)).setText("30");
        // Any earlier timer is cancelled first, so two countdowns never write to the label
        // together.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        // 30000 ms in total with a tick every 1000 ms; start() is chained onto construction, so
        // the clock runs at once.
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView textView = (TextView) XZCPG4_5Activity.this.findCachedView(R.id.bbpt4_5_time_tv);
                // Integer division rounds down; for example, 29999 ms left shows 29 and 999 ms
                // shows 0.
                String text = String.valueOf(millisUntilFinished / 1000);
                textView.setText(text);
            }

            @Override
            public void onFinish() {
                // Time ran out while a level was in play.
                CountDownTimer countDownTimer = timer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Clearing the round handler drops the pending drop check, which stops the
                // startRound chain, so no further item falls.
                XZCPG4_5Activity.this.getHandler().removeCallbacksAndMessages(null);
                // A one-millisecond 1 to 1 alpha animation replaces the fill-after translate, so
                // the current item snaps back to its starting position.
                AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
                animation.setDuration(1);
                ArrayList<ImageView> arrayList = ivList;
                arrayList.get(currentIndex).startAnimation(animation);
                roundActive = false;
                // The failure is reported with a score of 0, and retryPending sends the next
                // center press to the reload branch.
                uploadScore(0);
                // canAnswer is not reset here; the retry branch of onKeyDown restores it.
                retryPending = true;
                StringBuilder builder = new StringBuilder();
                GameBean gameBean = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data = gameBean.getData();
                e.a((Object) data, "gameBean.data");
                String text1 = data.getHrefPrefix();
                StringBuilder text2 = builder.append(text1);
                GameBean gameBean2 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data2 = gameBean2.getData();
                e.a((Object) data2, "gameBean.data");
                String text3 = text2.append(data2.getVoiceFail()).toString();
                playBackgroundMusic(text3);
                ImageView ruleView = (ImageView) findCachedView(R.id.guize);
                StringBuilder builder2 = new StringBuilder();
                GameBean gameBean3 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data3 = gameBean3.getData();
                e.a((Object) data3, "gameBean.data");
                String text4 = data3.getHrefPrefix();
                StringBuilder text5 = builder2.append(text4);
                GameBean gameBean4 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data4 = gameBean4.getData();
                e.a((Object) data4, "gameBean.data");
                String text6 = text5.append(data4.getImagesCurrent()).toString();
                ImageLoader.loadGif(ruleView, text6);
            }
        }.start();
    }

    /**
     * Drops one item and schedules its scoring. After 3000 ms the posted runnable checks the
     * basket, updates the count and slots, and calls startRound again, so items keep falling until
     * the handler is cleared.
     */
    private final void startRound() {
        Ref.IntRef ref = new Ref.IntRef();
        // The range covers every index of ivList, 0 to 17 with the eighteen views.
        IntRange range = new IntRange(0, ivList.size() - 1);
        // pick a random item that differs from the previous one
        while (true) {
            // Kotlin's default random source picks an index, and the loop draws again until the
            // result differs from currentIndex. For that reason the first round after launch
            // cannot pick index 0.
            ref.element = kotlin.ranges.RangesKt.random(range, kotlin.random.Random.Default);
            if (ref.element != currentIndex) {
                break;
            }
            range = new IntRange(0, ivList.size() - 1);
        }
        // The chosen index is stored before the animation starts, so the countdown's onFinish and
        // handleConfirm reset the right view.
        currentIndex = ref.element;
        ArrayList<ImageView> arrayList = ivList;
        Object item = arrayList.get(ref.element);
        e.a(item, "ivList.get(po1)");
        // The distance for the chosen view is converted to pixels, since TranslateAnimation works
        // in pixels when given the absolute type 0.
        float distance = DisplayUtils.toPxFloat(getDistanceFor((ImageView) item));
        // The item moves only on the Y axis, from 0 down to the computed distance.
        animation = new TranslateAnimation(0, 0.0f, 0, 0.0f, 0, 0.0f, 0, distance);
        TranslateAnimation anim = animation;
        anim.setDuration(3000);
        TranslateAnimation anim2 = animation;
        // fillAfter keeps the item at the bottom after the 3000 ms fall until another animation
        // replaces this one.
        anim2.setFillAfter(true);
        TranslateAnimation anim3 = animation;
        anim3.setAnimationListener(animationListener);
        ArrayList<ImageView> arrayList2 = ivList;
        ImageView fallingView = arrayList2.get(ref.element);
        TranslateAnimation anim4 = animation;
        fallingView.startAnimation(anim4);
        // A new handler each round; the earlier handler has already run its single posted
        // runnable, so removing callbacks from this one covers the pending check.
        handler = new Handler();
        Handler handler1 = handler;
        // The delay equals the fall duration, so the catch is judged when the item lands; with a
        // 30 second clock that is roughly ten drops per level.
        handler1.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // the item is caught when it falls at one of the two indexes under the basket
                int basketIndex = offset + 4;
                // An item counts as caught when its index is one of the two under the basket for
                // the current offset, one per row. For example, offset 0 catches index 4 (img1) or
                // 13 (img11), and offset 4 catches 8 or 17.
                if (ref.element == basketIndex || ref.element == offset + 13) {
                    correctCount++;
                    TextView textView = (TextView) findCachedView(R.id.xzcpg2_3_num);
                    e.a(textView, "xzcpg2_3_num");
                    String text = String.valueOf(correctCount);
                    textView.setText(text);
                    // The caught item is snapped back to its start at once, replacing its
                    // fill-after translate.
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
                    animation.setDuration(1);
                    ImageView caughtView = ivList.get(ref.element);
                    caughtView.startAnimation(animation);
                    // show a caught item in each filled basket slot, at most six
                    int lastSlot = correctCount - 1;
                    // Every filled slot is loaded again from slot 0 up to correctCount - 1, with
                    // the slot < 6 test capping the views used. For example, a count of 8 loops
                    // over slots 0 to 7 but loads only slots 0 to 5.
                    if (0 <= lastSlot) {
                        for (int slot = 0; ; slot++) {
                            if (slot < 6) {
                                ImageView slotView = ivList1.get(slot);
                                StringBuilder builder = new StringBuilder();
                                GameBean gameBean = XZCPG4_5Activity.this.gameBean;
                                GameBean.GameData data = gameBean.getData();
                                e.a((Object) data, "gameBean.data");
                                String text2 = data.getHrefPrefix();
                                StringBuilder urlBuilder = builder.append(text2);
                                GameBean gameBean2 = XZCPG4_5Activity.this.gameBean;
                                GameBean.GameData data2 = gameBean2.getData();
                                e.a((Object) data2, "gameBean.data");
                                Object img = data2.getImagesList().get(0);
                                e.a(img, "gameBean.data.imagesList.get(0)");
                                String image = ((GameBean.GameData.GameImage) img).getImage();
                                String text4 = urlBuilder.append(image).toString();
                                ImageLoader.loadGif(slotView, text4);
                            }
                            if (slot == lastSlot) {
                                break;
                            }
                        }
                    }
                } else {
                    // A missed item waits 500 ms and then fades out over 1000 ms; this animation
                    // replaces the translate, so the item is no longer held at the bottom.
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setStartOffset(500);
                    animation.setDuration(1000);
                    ivList.get(ref.element).startAnimation(animation);
                }
                // The next drop starts at once from inside the runnable, which keeps the chain
                // going until the handler's callbacks are removed.
                startRound();
            }
        }, 3000);
    }


    /**
     * Fetches the game definition by the id in the intent's "bundle" extra and, on success, builds
     * the whole board. On any failure it shows a toast and closes the activity.
     */
    private final void loadGameData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle the request is sent with id 0.
        int id = bundle != null ? bundle.getInt("id") : 0;
        GetRequest post = OkGo.get(ServerConfig.seriesGameApiUrl).tag((Context) this);
        GetRequest body = (GetRequest) post.params("id", id, new boolean[0]);
        // The request is tagged with this activity, and the response is parsed into GameBean
        // through the converter.
        body.execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // An empty body falls through to showServerError(1) and finish.
                if ((response != null ? (GameBean) response.body() : null) != null) {
                    gameBean = response != null ? (GameBean) response.body() : null;
                    e.a(gameBean, "response?.body()");
                    // Only code 200 builds the game; any other code shows the server's message and
                    // closes.
                    if (XZCPG4_5Activity.this.gameBean.getCode() == 200) {
                        ImageView ruleView = (ImageView) findCachedView(R.id.guize);
                        StringBuilder builder = new StringBuilder();
                        GameBean gameBean = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data = gameBean.getData();
                        e.a((Object) data, "gameBean.data");
                        String text2 = data.getHrefPrefix();
                        StringBuilder ruleUrl = builder.append(text2);
                        GameBean gameBean2 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data2 = gameBean2.getData();
                        e.a((Object) data2, "gameBean.data");
                        String ruleImage = data2.getImages();
                        String name = ruleUrl.append(ruleImage).toString();
                        ImageLoader.loadGif(ruleView, name);
                        // The six basket slots are listed in display order, and startRound fills
                        // them from index 0.
                        ivList1 = CollectionsKt.arrayListOf(
                            new ImageView[]{(ImageView) findCachedView(R.id.xzcpg2_3_pic1)}
                        );
                        ivList1.add((ImageView) findCachedView(R.id.xzcpg2_3_pic2));
                        ivList1.add((ImageView) findCachedView(R.id.xzcpg2_3_pic3));
                        ivList1.add((ImageView) findCachedView(R.id.xzcpg2_3_pic4));
                        ivList1.add((ImageView) findCachedView(R.id.xzcpg2_3_pic5));
                        ivList1.add((ImageView) findCachedView(R.id.xzcpg2_3_pic6));
                        // The order here fixes the index of each falling view, and the catch
                        // formula offset + 4 / offset + 13 in startRound depends on it. Reordering
                        // these lines changes which item the basket catches.
                        ivList = CollectionsKt.arrayListOf(
                            new ImageView[]{(ImageView) findCachedView(R.id.xzcpg2_3_img9)}
                        );
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img8));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img7));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img6));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img1));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img2));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img3));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img4));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img5));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img19));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img18));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img17));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img16));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img11));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img12));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img13));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img14));
                        ivList.add((ImageView) findCachedView(R.id.xzcpg2_3_img15));
                        // every falling item shows the first image of the set
                        int lastIndex = ivList.size() - 1;
                        // Every falling view gets the first entry of imagesList, so all items look
                        // alike and only their position matters.
                        if (0 <= lastIndex) {
                            for (int index = 0; ; index++) {
                                ImageView itemView = ivList.get(index);
                                StringBuilder itemBuilder = new StringBuilder();
                                GameBean itemBean = XZCPG4_5Activity.this.gameBean;
                                GameBean.GameData itemData = itemBean.getData();
                                e.a((Object) itemData, "gameBean.data");
                                String itemPrefix = itemData.getHrefPrefix();
                                StringBuilder itemUrl = itemBuilder.append(itemPrefix);
                                GameBean itemBean2 = XZCPG4_5Activity.this.gameBean;
                                GameBean.GameData itemData2 = itemBean2.getData();
                                e.a((Object) itemData2, "gameBean.data");
                                Object img = itemData2.getImagesList().get(0);
                                e.a(img, "gameBean.data.imagesList.get(0)");
                                String image = ((GameBean.GameData.GameImage) img).getImage();
                                String itemPath = itemUrl.append(image).toString();
                                ImageLoader.loadGif(itemView, itemPath);
                                if (index == lastIndex) {
                                    break;
                                }
                            }
                        }
                        // trigger reset state
                        resetViews();
                        // After resetViews has set the level 1 state, the background, the level
                        // indicators, the buttons, the logo and the opening voice are loaded.
                        ImageView bgView = (ImageView) findCachedView(R.id.bj);
                        StringBuilder builderX = new StringBuilder();
                        GameBean gameBeanX = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData dataX = gameBeanX.getData();
                        e.a((Object) dataX, "gameBean.data");
                        String textx2 = dataX.getHrefPrefix();
                        StringBuilder bgUrl = builderX.append(textx2);
                        GameBean gameBeanx2 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData dataX2 = gameBeanx2.getData();
                        e.a((Object) dataX2, "gameBean.data");
                        String bgImages = dataX2.getBgImages();
                        String namex = bgUrl.append(bgImages).toString();
                        ImageLoader.loadGif(bgView, namex);
                        // The four level indicators alternate images from the first list entry:
                        // pic1 and pic3 use the blur image, while pic2 and pic4 use the focus
                        // image.
                        ImageView pic1View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic1);
                        StringBuilder builder2 = new StringBuilder();
                        GameBean gameBean2x = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data22 = gameBean2x.getData();
                        e.a((Object) data22, "gameBean.data");
                        String text22 = data22.getHrefPrefix();
                        StringBuilder pic1Url = builder2.append(text22);
                        GameBean gameBean22 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data23 = gameBean22.getData();
                        e.a((Object) data23, "gameBean.data");
                        Object img2 = data23.getImagesList().get(0);
                        e.a(img2, "gameBean.data.imagesList.get(0)");
                        String image22 = ((GameBean.GameData.GameImage) img2).getImageBlur();
                        String namex2 = pic1Url.append(image22).toString();
                        ImageLoader.loadGif(pic1View, namex2);
                        ImageView pic2View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic2);
                        StringBuilder builder3 = new StringBuilder();
                        GameBean gameBean3 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data3 = gameBean3.getData();
                        e.a((Object) data3, "gameBean.data");
                        String text3 = data3.getHrefPrefix();
                        StringBuilder pic2Url = builder3.append(text3);
                        GameBean gameBean32 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data32 = gameBean32.getData();
                        e.a((Object) data32, "gameBean.data");
                        Object img3 = data32.getImagesList().get(0);
                        e.a(img3, "gameBean.data.imagesList.get(0)");
                        String image3 = ((GameBean.GameData.GameImage) img3).getImageFocus();
                        String namex3 = pic2Url.append(image3).toString();
                        ImageLoader.loadGif(pic2View, namex3);
                        ImageView pic4View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic4);
                        StringBuilder builder4 = new StringBuilder();
                        GameBean gameBean4 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data4 = gameBean4.getData();
                        e.a((Object) data4, "gameBean.data");
                        String text4 = data4.getHrefPrefix();
                        StringBuilder pic4Url = builder4.append(text4);
                        GameBean gameBean42 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data42 = gameBean42.getData();
                        e.a((Object) data42, "gameBean.data");
                        Object img4 = data42.getImagesList().get(0);
                        e.a(img4, "gameBean.data.imagesList.get(0)");
                        String image4 = ((GameBean.GameData.GameImage) img4).getImageFocus();
                        String namex4 = pic4Url.append(image4).toString();
                        ImageLoader.loadGif(pic4View, namex4);
                        ImageView pic3View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic3);
                        StringBuilder builder5 = new StringBuilder();
                        GameBean gameBean5 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data5 = gameBean5.getData();
                        e.a((Object) data5, "gameBean.data");
                        String text5 = data5.getHrefPrefix();
                        StringBuilder pic3Url = builder5.append(text5);
                        GameBean gameBean52 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data52 = gameBean52.getData();
                        e.a((Object) data52, "gameBean.data");
                        Object img5 = data52.getImagesList().get(0);
                        e.a(img5, "gameBean.data.imagesList.get(0)");
                        String image5 = ((GameBean.GameData.GameImage) img5).getImageBlur();
                        String namex5 = pic3Url.append(image5).toString();
                        ImageLoader.loadGif(pic3View, namex5);
                        // The start button shows its focused image from the start, matching the
                        // state resetViews also sets.
                        ImageView startView = (ImageView) findCachedView(R.id.xzcpg_2_3_srart);
                        String url = ServerConfig.xzcpgStartFocusImageUrl;
                        ImageLoader.loadGif(startView, url);
                        ImageView basketView = (ImageView) findCachedView(R.id.xzcpg2_3_pic);
                        String url18 = ServerConfig.xzcpgBasketImageUrl;
                        ImageLoader.loadGif(basketView, url18);
                        ImageView timeView = (ImageView) findCachedView(R.id.bbpt4_5_time_iv);
                        String url19 = ServerConfig.kldjyTimeImageUrl;
                        ImageLoader.loadGif(timeView, url19);
                        ImageView ageView = (ImageView) findCachedView(R.id.age);
                        StringBuilder builder6 = new StringBuilder();
                        GameBean gameBean6 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data6 = gameBean6.getData();
                        e.a((Object) data6, "gameBean.data");
                        String text6 = data6.getHrefPrefix();
                        StringBuilder logoUrl = builder6.append(text6);
                        GameBean gameBean62 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data62 = gameBean62.getData();
                        e.a((Object) data62, "gameBean.data");
                        String text62 = data62.getLogo();
                        String newName = logoUrl.append(text62).toString();
                        ImageLoader.loadGif(ageView, newName);
                        StringBuilder builder7 = new StringBuilder();
                        GameBean gameBean7 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data7 = gameBean7.getData();
                        e.a((Object) data7, "gameBean.data");
                        String voicePrefix = data7.getHrefPrefix();
                        StringBuilder voiceUrl = builder7.append(voicePrefix);
                        GameBean gameBean8 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data8 = gameBean8.getData();
                        e.a((Object) data8, "gameBean.data");
                        String voiceFile = data8.getVoice();
                        String newString = voiceUrl.append(voiceFile).toString();
                        playBackgroundMusic(newString);

                        // After 1500 ms the home voice replaces the opening voice, but only if the
                        // rules are still showing; once play has started the runnable does
                        // nothing.
                        Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!rulesVisible) {
                                    return;
                                }
                                StringBuilder builder = new StringBuilder();
                                GameBean gameBean = XZCPG4_5Activity.this.gameBean;
                                GameBean.GameData data = gameBean.getData();
                                e.a((Object) data, "gameBean.data");
                                String text2 = data.getHrefPrefix();
                                StringBuilder homeUrl = builder.append(text2);
                                GameBean gameBean2 = XZCPG4_5Activity.this.gameBean;
                                GameBean.GameData data2 = gameBean2.getData();
                                e.a((Object) data2, "gameBean.data");
                                String homeMusic = data2.getVoiceHome();
                                String homeFile = homeUrl.append(homeMusic).toString();
                                playBackgroundMusic(homeFile);
                            }
                        }, 1500);

                        ImageView rulePicView = (ImageView) findCachedView(R.id.guize_pic);
                        e.a(rulePicView, "guize_pic");
                        // The rules button shows its focus image only while focused and is blank
                        // otherwise.
                        rulePicView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                String url;
                                if (hasFocus) {
                                    ImageView focusedView = (ImageView) findCachedView(R.id.guize_pic);
                                    url = ServerConfig.xzcpgRuleFocusImageUrl;
                                    ImageLoader.loadGif(focusedView, url);
                                    return;
                                }
                                ImageView unfocusedView = (ImageView) findCachedView(R.id.guize_pic);
                                unfocusedView.setImageBitmap(null);
                            }
                        });

                        ImageView startButton = (ImageView) findCachedView(R.id.xzcpg_2_3_srart);
                        e.a(startButton, "xzcpg_2_3_srart");
                        // The start button swaps between start and over images: it shows over
                        // while a level is in play and start otherwise, in a focused and an
                        // unfocused version of each.
                        startButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView buttonView;
                                String url;
                                if (hasFocus) {
                                    if (roundActive) {
                                        ImageView overView = (ImageView) findCachedView(R.id.xzcpg_2_3_srart);
                                        url = ServerConfig.xzcpgOverFocusImageUrl;
                                        ImageLoader.loadGif(overView, url);
                                        return;
                                    }
                                    buttonView = (ImageView) findCachedView(R.id.xzcpg_2_3_srart);
                                    String start = ServerConfig.xzcpgStartFocusImageUrl;
                                    ImageLoader.loadGif(buttonView, start);
                                } else {
                                    if (roundActive) {
                                        buttonView = (ImageView) findCachedView(R.id.xzcpg_2_3_srart);
                                        String over = ServerConfig.xzcpgOverImageUrl;
                                        ImageLoader.loadGif(buttonView, over);
                                        return;
                                    }
                                    buttonView = (ImageView) findCachedView(R.id.xzcpg_2_3_srart);
                                    String start = ServerConfig.xzcpgStartImageUrl;
                                    ImageLoader.loadGif(buttonView, start);
                                }
                            }
                        });
                        // The success path returns here, so it skips the finish call below.
                        return;
                    }
                    // A response with a code other than 200 shows its message and then reaches
                    // finish.
                    ToastUtils.showMessage(XZCPG4_5Activity.this.gameBean.getMessage());
                } else {
                    // A missing body is reported with code 1; onError uses code 2.
                    ToastUtils.showServerError(1);
                }
                // Reached on both failure paths, so a bad response never leaves an empty game
                // screen open.
                finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A transport or parse failure also closes the screen.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    /**
     * Returns the board to the idle state for the current level: no round running, the clock label
     * at 30, empty slots, a count of 0, and one indicator shown per level reached. It is called on
     * load and after each level passed below the fourth.
     */
    private final void resetViews() {
        // With roundActive false, the center key has to be pressed on the start button before the
        // next level begins.
        roundActive = false;
        ImageView startView = (ImageView) findCachedView(R.id.xzcpg_2_3_srart);
        String url = ServerConfig.xzcpgStartFocusImageUrl;
        ImageLoader.loadGif(startView, url);
        TextView textView = (TextView) findCachedView(R.id.bbpt4_5_time_tv);
        e.a(textView, "bbpt4_5_time_tv");
        String text = "30";
        textView.setText(text);
        // empty all basket slots
        int lastSlot = ivList1.size() - 1;
        // The loop clears every basket slot and works for any size of ivList1; the slots are empty
        // here because the list holds six views.
        if (0 <= lastSlot) {
            for (int slot = 0; ; slot++) {
                ivList1.get(slot).setImageBitmap(null);
                if (slot == lastSlot) {
                    break;
                }
            }
        }
        // The count is reset before the label is set from it, so the label reads 0.
        correctCount = 0;
        TextView textView2 = (TextView) findCachedView(R.id.xzcpg2_3_num);
        e.a(textView2, "xzcpg2_3_num");
        String text2 = String.valueOf(correctCount);
        textView2.setText(text2);

        // Indicators show how far the game has come: level 1 shows pic1 only, level 2 adds pic2,
        // level 3 adds pic3, and any other level shows all four. The values 8 and 0 are View.GONE
        // and View.VISIBLE.
        if (level == 1) {
            ImageView pic2View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic2);
            e.a(pic2View, "xzcpg_2_3_pic2");
            pic2View.setVisibility(8);
            ImageView pic3View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic3);
            e.a(pic3View, "xzcpg_2_3_pic3");
            pic3View.setVisibility(8);
            ImageView pic4View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic4);
            e.a(pic4View, "xzcpg_2_3_pic4");
            pic4View.setVisibility(8);
            ImageView pic1View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic1);
            e.a(pic1View, "xzcpg_2_3_pic1");
            pic1View.setVisibility(0);
        } else if (level == 2) {
            ImageView pic3View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic3);
            e.a(pic3View, "xzcpg_2_3_pic3");
            pic3View.setVisibility(8);
            ImageView pic4View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic4);
            e.a(pic4View, "xzcpg_2_3_pic4");
            pic4View.setVisibility(8);
            ImageView pic1View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic1);
            e.a(pic1View, "xzcpg_2_3_pic1");
            pic1View.setVisibility(0);
            ImageView pic2View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic2);
            e.a(pic2View, "xzcpg_2_3_pic2");
            pic2View.setVisibility(0);
        } else if (level == 3) {
            ImageView pic4View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic4);
            e.a(pic4View, "xzcpg_2_3_pic4");
            pic4View.setVisibility(8);
            ImageView pic1View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic1);
            e.a(pic1View, "xzcpg_2_3_pic1");
            pic1View.setVisibility(0);
            ImageView pic2View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic2);
            e.a(pic2View, "xzcpg_2_3_pic2");
            pic2View.setVisibility(0);
            ImageView pic3View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic3);
            e.a(pic3View, "xzcpg_2_3_pic3");
            pic3View.setVisibility(0);
        } else {
            ImageView pic1View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic1);
            e.a(pic1View, "xzcpg_2_3_pic1");
            pic1View.setVisibility(0);
            ImageView pic2View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic2);
            e.a(pic2View, "xzcpg_2_3_pic2");
            pic2View.setVisibility(0);
            ImageView pic3View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic3);
            e.a(pic3View, "xzcpg_2_3_pic3");
            pic3View.setVisibility(0);
            ImageView pic4View = (ImageView) findCachedView(R.id.xzcpg_2_3_pic4);
            e.a(pic4View, "xzcpg_2_3_pic4");
            pic4View.setVisibility(0);
        }
    }

    /**
     * Handles a confirm. During a level it stops play and judges correctCount against level;
     * between levels it acts on the focused button, either reopening the rules or starting a
     * level.
     */
    private final void handleConfirm() {
        // Each confirm is counted on the inherited totalAnswer, whether it judges a level or
        // presses a button.
        totalAnswer++;
        // Confirming during a level ends it at once, whatever the count turns out to be.
        if (roundActive) {
            if (timer != null) {
                timer.cancel();
            }
            // Removing the pending drop check stops the startRound chain, so no more items fall
            // after the confirm.
            handler.removeCallbacksAndMessages(null);
            // The item in flight is snapped back to its start position.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
            animation.setDuration(1);
            ((ImageView) ivList.get(currentIndex)).startAnimation(animation);
            // Passing a level needs exactly as many catches as the level number. For example,
            // level 2 passes with 2 catches, and 1 or 3 catches fail.
            if ((level == 1 && correctCount == 1)
                || (level == 2 && correctCount == 2)
                || (level == 3 && correctCount == 3)) {
                StringBuilder builder = new StringBuilder();
                GameBean gameBean = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data = gameBean.getData();
                e.a((Object) data, "gameBean.data");
                String text = data.getHrefPrefix();
                StringBuilder voiceUrl = builder.append(text);
                GameBean gameBean2 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data2 = gameBean2.getData();
                e.a((Object) data2, "gameBean.data");
                String correctVoice = data2.getVoiceCorrect();
                String correctFile = voiceUrl.append(correctVoice).toString();
                playBackgroundMusic(correctFile);
                ImageView successView = (ImageView) findCachedView(R.id.xzcpg2_3_succ);
                String url = ServerConfig.lhptSuccessFocusGifUrl;
                ImageLoader.loadGifAutoStart(successView, url);
                Handler handler1 = new Handler();
                // After a 1000 ms celebration the success image is cleared, the level goes up and
                // the board is reset, and only then are confirms allowed again.
                handler1.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView) findCachedView(R.id.xzcpg2_3_succ)).setImageBitmap(null);
                        // The level rises before resetViews so that the extra indicator is shown.
                        level += 1;
                        resetViews();
                        canAnswer = true;
                    }
                }, 1000);
            } else if (level == 4 && correctCount == 4) {
                if (timer != null) {
                    timer.cancel();
                }
                StringBuilder builder = new StringBuilder();
                GameBean gameBean = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data = gameBean.getData();
                e.a((Object) data, "gameBean.data");
                String text = data.getHrefPrefix();
                StringBuilder voiceUrl = builder.append(text);
                GameBean gameBean2 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data2 = gameBean2.getData();
                e.a((Object) data2, "gameBean.data");
                String correctVoice = data2.getVoiceCorrect();
                String correctFile = voiceUrl.append(correctVoice).toString();
                playBackgroundMusic(correctFile);
                ImageView successView = (ImageView) findCachedView(R.id.xzcpg2_3_succ);
                String url = ServerConfig.lhptSuccessFocusGifUrl;
                ImageLoader.loadGifAutoStart(successView, url);
                Handler handler2 = new Handler();
                // After 1000 ms the final result screen is shown; canAnswer is not set again,
                // because the next center press takes the exitRequested branch.
                handler2.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView) findCachedView(R.id.xzcpg2_3_succ)).setImageBitmap(null);
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Set before the submit, so any center press from this point closes the
                        // activity.
                        exitRequested = true;
                        // fullScore is 100 here.
                        submitGameResult(fullScore);
                        ImageView ruleView = (ImageView) findCachedView(R.id.guize);
                        StringBuilder builder = new StringBuilder();
                        GameBean gameBean = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data = gameBean.getData();
                        e.a((Object) data, "gameBean.data");
                        String text = data.getHrefPrefix();
                        StringBuilder imageUrl = builder.append(text);
                        GameBean gameBean2 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data2 = gameBean2.getData();
                        e.a((Object) data2, "gameBean.data");
                        String focusImage = data2.getImagesFocus();
                        String titleFile = imageUrl.append(focusImage).toString();
                        ImageLoader.loadGif(ruleView, titleFile);
                        TextView textView = (TextView) findCachedView(R.id.fenshu);
                        e.a(textView, "fenshu");
                        // The label is set to "100" separately from fullScore, so changing one
                        // does not update the other.
                        String score = "100";
                        textView.setText(score);
                        StringBuilder builder2 = new StringBuilder();
                        GameBean gameBean3 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data3 = gameBean3.getData();
                        e.a((Object) data3, "gameBean.data");
                        String homeText = data3.getHrefPrefix();
                        StringBuilder homeFileName = builder2.append(homeText);
                        GameBean gameBean4 = XZCPG4_5Activity.this.gameBean;
                        GameBean.GameData data4 = gameBean4.getData();
                        e.a((Object) data4, "gameBean.data");
                        String successVoice = data4.getVoiceSuccess();
                        String successFile = homeFileName.append(successVoice).toString();
                        playBackgroundMusic(successFile);
                    }
                }, 1000);
            } else {
                // The wrong count fails the level: a score of 0 is reported, play stops, and
                // retryPending routes the next center press to the reload. canAnswer stays cleared
                // until that retry resets it.
                uploadScore(0);
                roundActive = false;
                retryPending = true;
                StringBuilder builder = new StringBuilder();
                GameBean gameBean = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data = gameBean.getData();
                e.a((Object) data, "gameBean.data");
                String text = data.getHrefPrefix();
                StringBuilder voiceUrl = builder.append(text);
                GameBean gameBean2 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data2 = gameBean2.getData();
                e.a((Object) data2, "gameBean.data");
                String fail = data2.getVoiceFail();
                String fileData = voiceUrl.append(fail).toString();
                playBackgroundMusic(fileData);
                ImageView ruleView = (ImageView) findCachedView(R.id.guize);
                StringBuilder builder2 = new StringBuilder();
                GameBean gameBean3 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data3 = gameBean3.getData();
                e.a((Object) data3, "gameBean.data");
                String text2 = data3.getHrefPrefix();
                StringBuilder imageUrl = builder2.append(text2);
                GameBean gameBean22 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data22 = gameBean22.getData();
                e.a((Object) data22, "gameBean.data");
                String imagesData = data22.getImagesCurrent();
                String imagesPath = imageUrl.append(imagesData).toString();
                ImageLoader.loadGif(ruleView, imagesPath);
            }
        } else {
            // Between levels the confirm acts on whichever view holds focus, which on this screen
            // is either the rules button or the start button.
            Window window = getWindow();
            e.a(window, "window");
            View decorView = window.getDecorView();
            e.a(decorView, "window.decorView");
            View focusView = decorView.findFocus();
            e.a(focusView, "focusView");
            // Reopening the rules shows the rules image and plays the home voice again. The early
            // return leaves canAnswer cleared, but rulesVisible sends the next center press to the
            // branch that sets it again.
            if (focusView.getId() == R.id.guize_pic) {
                rulesVisible = true;
                ImageView ruleView = (ImageView) findCachedView(R.id.guize);
                StringBuilder builder = new StringBuilder();
                GameBean gameBean = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data = gameBean.getData();
                e.a((Object) data, "gameBean.data");
                String text = data.getHrefPrefix();
                StringBuilder imageUrl = builder.append(text);
                GameBean gameBean2 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data2 = gameBean2.getData();
                e.a((Object) data2, "gameBean.data");
                String titleFile = data2.getImages();
                String name = imageUrl.append(titleFile).toString();
                ImageLoader.loadGif(ruleView, name);
                StringBuilder builder2 = new StringBuilder();
                GameBean gameBean3 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data3 = gameBean3.getData();
                e.a((Object) data3, "gameBean.data");
                String voiceText = data3.getHrefPrefix();
                StringBuilder voiceUrl = builder2.append(voiceText);
                GameBean gameBean4 = XZCPG4_5Activity.this.gameBean;
                GameBean.GameData data4 = gameBean4.getData();
                e.a((Object) data4, "gameBean.data");
                String homeVoice = data4.getVoiceHome();
                String homeVoiceFile = voiceUrl.append(homeVoice).toString();
                playBackgroundMusic(homeVoiceFile);
                // Returns so that canAnswer below is left cleared.
                return;
            }
            // Starting a level: the start button switches to its over image, the clock starts,
            // roundActive is set, and then the first item drops.
            if (focusView.getId() == R.id.xzcpg_2_3_srart) {
                ImageView startView = (ImageView) findCachedView(R.id.xzcpg_2_3_srart);
                String url = ServerConfig.xzcpgOverFocusImageUrl;
                ImageLoader.loadGif(startView, url);
                // roundActive has to be true before the first drop so that the arrow keys and the
                // next confirm treat the level as running.
                startCountdown();
                roundActive = true;
                startRound();
            }
            // Set again for the start-button path and for any other focused view, so the player
            // can confirm again.
            canAnswer = true;
        }
    }
}
