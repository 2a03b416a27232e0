/*
 * Runs a three-round picture choice game. initViews fetches a GameBean from the series game
 * endpoint and shuffles its images. createContentView then fills four option views from the
 * current image's extra items. Taps reach onContentClicked, which gates them through inputEnabled
 * and routes the rule overlay (guize), the rule button (guize_pic) and the four options; option
 * taps go through checkAnswer to onCorrect or onWrong. These paths share step, score, the rule and
 * finish flags, and gameBean, which is loaded before any listener is registered. A correct pick on
 * round 3 cancels the timer, submits the score and turns the overlay into a result screen whose
 * next tap closes the activity.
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

public final class SZTK2_3Activity extends BaseGameV2Activity {
    /**
     * Filled lazily by _$_findCachedViewById, mapping view id to the view found for it.
     */
    private HashMap _$_findViewCache;
    /**
     * 1-based round number used as imagesList index step - 1. It starts at 1, rises by one per
     * correct answer in onCorrect, and the game ends on a correct answer while it is 3, so it
     * never passes 3.
     */
    private int step = 1;
    /**
     * True while the rule overlay is shown. The delayed home voice in initViews only plays if this
     * is still true, and tapping guize in this state closes the overlay.
     */
    private boolean ruleOpen = true;
    /**
     * Marks that the rules have not yet been closed once in this game. onContentClicked uses it to
     * clear totalAnswer and reset the timer only on that first close.
     */
    private boolean firstRound = true;
    /**
     * Single gate for all taps: onContentClicked clears it on entry, and each handler or its
     * delayed runnable sets it back, so a second tap during a 1 second answer animation is
     * ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong tap while above 60, so it never drops below 60. This
     * value is submitted and shown when the game ends.
     */
    private int score = 100;
    /**
     * Set once the last round is answered correctly. After that a tap on guize finishes the
     * activity instead of closing the rules.
     */
    private boolean finished;
    private GameBean gameBean;
    private boolean restart;
    /**
     * Cancelled when the last round ends; it may be null here, so the cancel call is guarded.
     */
    private CountDownTimer timer;
    private int count = 1;
    private ArrayList<Integer> order;
    private ThreadLocalRandom random;

    /**
     * Slot i (0 to 3) matches index i of the current image's extraList, which createContentView
     * has already shuffled in place. Each call also adds one to totalAnswer, whether the tap is
     * right or wrong.
     */
    private final void checkAnswer(int i, ImageView imageView) {
        ++totalAnswer;
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        // seq is parsed from its string form through double and truncated to int, so a text such
        // as "2.0" compares as 2.
        GameBean.GameData.GameImage image = data.getImagesList().get(this.step - 1);
        e.a(image, "gameBean.data.imagesList[setp-1]");
        int imageSeq = (int) Double.parseDouble(image.getSeq().toString());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        GameBean.GameData.GameImage image2 = data2.getImagesList().get(this.step - 1);
        e.a(image2, "gameBean.data.imagesList[setp-1]");
        // Because extraList was shuffled in place by createContentView, index i here is the same
        // item that was drawn into option view i.
        GameBean.GameData.GameImage.ExtraItem extra = image2.getExtraList().get(i);
        e.a(extra, "gameBean.data.imagesList[setp-1].extraList[i]");
        // An option whose seq differs from the image's seq counts as the right pick
        if (imageSeq != extra.getSeq()) {
            onCorrect(imageView);
        } else {
            onWrong(imageView);
        }
    }

    private final void onCorrect(final ImageView imageView) {
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        List<String> voiceCorrectList = data.getVoiceCorrectList();
        e.a(voiceCorrectList, "gameBean.data.voiceCorrectList");
        // Shuffling the shared list in place and then taking element 0 picks a random praise voice
        // each time; an empty list makes get(0) throw.
        Collections.shuffle(voiceCorrectList);
        StringBuilder stringBuilder = new StringBuilder();
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        stringBuilder = stringBuilder.append(data2.getHrefPrefix());
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data3 = gameBean3.getData();
        e.a(data3, "gameBean.data");
        playBackgroundMusic(stringBuilder.append((String) data3.getVoiceCorrectList().get(0)).toString());
        // The feedback GIF plays on the overlay view paired with the tapped option, not on the
        // option itself.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.sztk23SuccessFocusGifUrl);
        // Runs after 1000 ms so the feedback GIF and voice finish before the screen changes;
        // inputEnabled stays false until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // Round 3 is the last: the game ends here instead of loading a fourth image. Other
                // rounds fall through to the else branch.
                if (SZTK2_3Activity.access$getStep$p(SZTK2_3Activity.this) == 3) {
                    CountDownTimer countDownTimer = SZTK2_3Activity.access$getTimer$p(SZTK2_3Activity.this);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    SZTK2_3Activity.access$setFinished$p(SZTK2_3Activity.this, true);
                    SZTK2_3Activity activity = SZTK2_3Activity.this;
                    // Input is enabled again after submitting so that the next tap on the result
                    // overlay can reach the finished branch of onContentClicked.
                    activity.submitGameResult(SZTK2_3Activity.access$getScore$p(activity));
                    SZTK2_3Activity.access$setInputEnabled$p(SZTK2_3Activity.this, true);
                    ImageView guize = (ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.guize);
                    e.a(guize, "guize");
                    guize.setVisibility(0);
                    TextView fenshu = (TextView) SZTK2_3Activity.this._$_findCachedViewById(R.id.fenshu);
                    e.a(fenshu, "fenshu");
                    // The result text is built from a fixed prefix plus the final score, shown on
                    // the same guize overlay used for the rules.
                    fenshu.setText("\u672c\u6b21\u5f97\u5206\u2236"
                            + String.valueOf(SZTK2_3Activity.access$getScore$p(SZTK2_3Activity.this)));
                    ImageLoader.loadGif((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.guize),
                            ServerConfig.sztk23ResultImageUrl);
                    SZTK2_3Activity activity1 = SZTK2_3Activity.this;
                    GameBean.GameData data4 = SZTK2_3Activity.access$getGameBean$p(SZTK2_3Activity.this).getData();
                    e.a(data4, "gameBean.data");
                    String hrefPrefix = data4.getHrefPrefix();
                    GameBean.GameData data5 = SZTK2_3Activity.access$getGameBean$p(SZTK2_3Activity.this).getData();
                    e.a(data5, "gameBean.data");
                    activity1.playBackgroundMusic(hrefPrefix + data5.getVoiceSuccess());
                } else {
                    SZTK2_3Activity.access$setInputEnabled$p(SZTK2_3Activity.this, true);
                    SZTK2_3Activity activity = SZTK2_3Activity.this;
                    // Advances the round before reloading, so createContentView reads
                    // imagesList[step - 1] for the new round; for example step 1 becomes 2 and
                    // options come from the second shuffled image.
                    SZTK2_3Activity.access$setStep$p(activity, SZTK2_3Activity.access$getStep$p(activity) + 1);
                    SZTK2_3Activity.access$reloadOptions(SZTK2_3Activity.this);
                }
            }
        }, 1000L);
    }

    private final void onWrong(final ImageView imageView) {
        // Worked example: from 100, eight wrong taps give 60; a ninth leaves 60 because the check
        // is strictly greater than 60. A score of 63 would still drop to 58, but only 100 minus
        // multiples of 5 is reachable.
        if (this.score > 60) {
            this.score -= 5;
        }
        StringBuilder stringBuilder = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        stringBuilder = stringBuilder.append(data.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        playBackgroundMusic(stringBuilder.append(data2.getVoiceError()).toString());
        // Unlike onCorrect, a wrong tap leaves step unchanged, so the same four options stay on
        // screen for another try.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.sztk23ErrorFocusGifUrl);
        // After 1000 ms the overlay is cleared and taps are accepted again; nothing else changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                SZTK2_3Activity.access$setInputEnabled$p(SZTK2_3Activity.this, true);
            }
        }, 1000L);
    }

    /**
     * Needs imagesList to hold at least step entries and the current image's extraList to hold at
     * least four items, since indexes 0 to 3 are read with get.
     */
    private final void createContentView() {
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        GameBean.GameData.GameImage image = data.getImagesList().get(this.step - 1);
        e.a(image, "gameBean.data.imagesList[setp-1]");
        List<GameBean.GameData.GameImage.ExtraItem> extraList = image.getExtraList();
        e.a(extraList, "gameBean.data.imagesList[setp-1].extraList");
        // Shuffles the server list in place so the option order changes each round; checkAnswer
        // relies on reading this same shuffled list.
        Collections.shuffle(extraList);

        // Each of the four blocks loads extra item k into option view k + 1 as hrefPrefix plus the
        // item's image path.
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz1);
        StringBuilder stringBuilder = new StringBuilder();
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        stringBuilder = stringBuilder.append(data2.getHrefPrefix());
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data3 = gameBean3.getData();
        e.a(data3, "gameBean.data");
        GameBean.GameData.GameImage image1 = data3.getImagesList().get(this.step - 1);
        e.a(image1, "gameBean.data.imagesList[setp-1]");
        GameBean.GameData.GameImage.ExtraItem extra1 = image1.getExtraList().get(0);
        e.a(extra1, "gameBean.data.imagesList[setp-1].extraList[0]");
        ImageLoader.loadGif(imageView, stringBuilder.append(extra1.getImage()).toString());

        imageView = (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz2);
        stringBuilder = new StringBuilder();
        GameBean gameBean4 = this.gameBean;
        if (gameBean4 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data4 = gameBean4.getData();
        e.a(data4, "gameBean.data");
        stringBuilder = stringBuilder.append(data4.getHrefPrefix());
        GameBean gameBean5 = this.gameBean;
        if (gameBean5 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data5 = gameBean5.getData();
        e.a(data5, "gameBean.data");
        GameBean.GameData.GameImage image2 = data5.getImagesList().get(this.step - 1);
        e.a(image2, "gameBean.data.imagesList[setp-1]");
        GameBean.GameData.GameImage.ExtraItem extra2 = image2.getExtraList().get(1);
        e.a(extra2, "gameBean.data.imagesList[setp-1].extraList[1]");
        ImageLoader.loadGif(imageView, stringBuilder.append(extra2.getImage()).toString());

        imageView = (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz3);
        stringBuilder = new StringBuilder();
        GameBean gameBean6 = this.gameBean;
        if (gameBean6 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data6 = gameBean6.getData();
        e.a(data6, "gameBean.data");
        stringBuilder = stringBuilder.append(data6.getHrefPrefix());
        GameBean gameBean7 = this.gameBean;
        if (gameBean7 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data7 = gameBean7.getData();
        e.a(data7, "gameBean.data");
        GameBean.GameData.GameImage image3 = data7.getImagesList().get(this.step - 1);
        e.a(image3, "gameBean.data.imagesList[setp-1]");
        GameBean.GameData.GameImage.ExtraItem extra3 = image3.getExtraList().get(2);
        e.a(extra3, "gameBean.data.imagesList[setp-1].extraList[2]");
        ImageLoader.loadGif(imageView, stringBuilder.append(extra3.getImage()).toString());

        imageView = (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz4);
        StringBuilder stringBuilder2 = new StringBuilder();
        GameBean gameBean8 = this.gameBean;
        if (gameBean8 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data8 = gameBean8.getData();
        e.a(data8, "gameBean.data");
        StringBuilder stringBuilder3 = stringBuilder2.append(data8.getHrefPrefix());
        GameBean gameBean9 = this.gameBean;
        if (gameBean9 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data9 = gameBean9.getData();
        e.a(data9, "gameBean.data");
        GameBean.GameData.GameImage image4 = data9.getImagesList().get(this.step - 1);
        e.a(image4, "gameBean.data.imagesList[setp-1]");
        GameBean.GameData.GameImage.ExtraItem extra4 = image4.getExtraList().get(3);
        e.a(extra4, "gameBean.data.imagesList[setp-1].extraList[3]");
        ImageLoader.loadGif(imageView, stringBuilder3.append(extra4.getImage()).toString());
    }

    @Override
    protected void onContentClicked(View view) {
        // Any tap while enabled disables input first; each branch below or its delayed runnable
        // re-enables it. A tap on guize that matches none of the three states leaves input off.
        if (this.inputEnabled) {
            this.inputEnabled = false;
            if (e.a(view, (ImageView) _$_findCachedViewById(R.id.guize))) {
                // Checked before restart and ruleOpen, so once the game is finished a tap on guize
                // always closes the activity.
                if (this.finished) {
                    finish();
                } else if (this.restart) {
                    this.restart = false;
                    this.ruleOpen = true;
                    this.firstRound = true;
                    this.step = 1;
                    initViews();
                } else if (this.ruleOpen) {
                    // The timer is reset and totalAnswer cleared only the first time the rules
                    // close in a game. Reopening the rules through guize_pic later does not
                    // restart them.
                    if (this.firstRound) {
                        this.totalAnswer = 0;
                        resetTimer();
                        this.firstRound = false;
                    }
                    this.inputEnabled = true;
                    this.ruleOpen = false;
                    ImageView imageView = (ImageView) _$_findCachedViewById(R.id.guize);
                    e.a(imageView, "guize");
                    imageView.setVisibility(8);
                    // Stops the rule voice that was playing while the overlay was open.
                    mediaPlayer.stop();
                }
            } else if (e.a(view, (ImageView) _$_findCachedViewById(R.id.guize_pic))) {
                // Reopening the rules leaves step, score and the timer as they are; only the
                // overlay, its image and the home voice come back.
                this.ruleOpen = true;
                this.inputEnabled = true;
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.guize);
                e.a(imageView, "guize");
                imageView.setVisibility(0);
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.guize), ServerConfig.sztk23Bg1ImageUrl);
                StringBuilder stringBuilder = new StringBuilder();
                GameBean gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }
                GameBean.GameData data = gameBean.getData();
                e.a(data, "gameBean.data");
                stringBuilder = stringBuilder.append(data.getHrefPrefix());
                GameBean gameBean2 = this.gameBean;
                if (gameBean2 == null) {
                    e.b("gameBean");
                }
                GameBean.GameData data2 = gameBean2.getData();
                e.a(data2, "gameBean.data");
                playBackgroundMusic(stringBuilder.append(data2.getVoiceHome()).toString());
            } else if (e.a(view, (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz1))) {
                // Each option passes its index and its own feedback overlay view, so feedback
                // appears over the tapped option.
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz1_succ);
                e.a(imageView, "sztk2_3_xz1_succ");
                checkAnswer(0, imageView);
            } else if (e.a(view, (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz2))) {
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz2_succ);
                e.a(imageView, "sztk2_3_xz2_succ");
                checkAnswer(1, imageView);
            } else if (e.a(view, (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz3))) {
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz3_succ);
                e.a(imageView, "sztk2_3_xz3_succ");
                checkAnswer(2, imageView);
            } else if (e.a(view, (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz4))) {
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.sztk2_3_xz4_succ);
                e.a(imageView, "sztk2_3_xz4_succ");
                checkAnswer(3, imageView);
            }
        }
    }

    // Looks up a view by id once and keeps it in a cache
    public View _$_findCachedViewById(int i) {
        // The map is created on first use. A null lookup result is stored but read back as a miss,
        // so findViewById runs again next time.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sztk2_3;
    }

    @Override
    protected void initViews() {
        this.random = ThreadLocalRandom.current();
        // The game id comes from the "bundle" extra; without that bundle the request is sent with
        // id 0.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        int i = 0;
        if (bundleExtra != null) {
            i = bundleExtra.getInt("id");
        }
        // The request is tagged with this activity, and the response body is converted to GameBean
        // by ContextJsonConverter before onSuccess runs.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // Three outcomes: a body with code 200 sets up the game and returns early; a body
                // with any other code shows its message; no body shows server error 1. Both
                // failure cases then fall through to finish().
                if ((response != null ? response.body() : null) != null) {
                    SZTK2_3Activity activity = SZTK2_3Activity.this;
                    if (response != null) {
                        body = response.body();
                    }
                    e.a(body, "response?.body()");
                    SZTK2_3Activity.access$setGameBean$p(activity, body);
                    if (SZTK2_3Activity.access$getGameBean$p(SZTK2_3Activity.this).getCode() == 200) {
                        SZTK2_3Activity.access$setOrder$p(SZTK2_3Activity.this,
                                CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2),
                                        Integer.valueOf(3)}));
                        // order is a shuffled permutation of 0 to 3, stored through the accessor.
                        Collections.shuffle(SZTK2_3Activity.access$getOrder$p(SZTK2_3Activity.this));
                        GameBean.GameData data = SZTK2_3Activity.access$getGameBean$p(SZTK2_3Activity.this).getData();
                        e.a(data, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                        e.a(imagesList, "gameBean.data.imagesList");
                        // Shuffling imagesList here fixes a random image for each of the three
                        // rounds, as rounds read index step - 1 from this shuffled list.
                        Collections.shuffle(imagesList);
                        ImageLoader.loadGif((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.guize),
                                ServerConfig.sztk23Bg1ImageUrl);
                        ImageLoader.loadGif((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.bj),
                                ServerConfig.sztk23BackgroundUrl);
                        ImageLoader.loadGif((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.bj1),
                                ServerConfig.sztk23Background1Url);
                        ImageLoader.loadGif((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.bj2),
                                ServerConfig.sztk23Background2Url);
                        ImageLoader.loadGif((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.guize_pic),
                                ServerConfig.sztk23RuleButtonUrl);
                        SZTK2_3Activity activity1 = SZTK2_3Activity.this;
                        GameBean.GameData data1 = SZTK2_3Activity.access$getGameBean$p(SZTK2_3Activity.this).getData();
                        e.a(data1, "gameBean.data");
                        String hrefPrefix = data1.getHrefPrefix();
                        GameBean.GameData data2 = SZTK2_3Activity.access$getGameBean$p(SZTK2_3Activity.this).getData();
                        e.a(data2, "gameBean.data");
                        activity1.playBackgroundMusic(hrefPrefix + data2.getVoice());
                        // After 1500 ms the home voice follows the intro voice, but only if the
                        // rules are still open, so it does not play over a game already started.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!SZTK2_3Activity.access$isRuleOpen$p(SZTK2_3Activity.this)) {
                                    return;
                                }
                                SZTK2_3Activity activity2 = SZTK2_3Activity.this;
                                GameBean.GameData data3 = SZTK2_3Activity.access$getGameBean$p(SZTK2_3Activity.this).getData();
                                e.a(data3, "gameBean.data");
                                String prefix = data3.getHrefPrefix();
                                GameBean.GameData data4 = SZTK2_3Activity.access$getGameBean$p(SZTK2_3Activity.this).getData();
                                e.a(data4, "gameBean.data");
                                activity2.playBackgroundMusic(prefix + data4.getVoiceHome());
                            }
                        }, 1500L);
                        // Options are drawn before the listeners are set, so no option tap can
                        // arrive before gameBean and its first image are ready.
                        SZTK2_3Activity.access$reloadOptions(SZTK2_3Activity.this);
                        ((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.guize))
                                .setOnClickListener((View.OnClickListener) SZTK2_3Activity.this);
                        ((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.guize_pic))
                                .setOnClickListener((View.OnClickListener) SZTK2_3Activity.this);
                        ((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.sztk2_3_xz1))
                                .setOnClickListener((View.OnClickListener) SZTK2_3Activity.this);
                        ((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.sztk2_3_xz2))
                                .setOnClickListener((View.OnClickListener) SZTK2_3Activity.this);
                        ((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.sztk2_3_xz3))
                                .setOnClickListener((View.OnClickListener) SZTK2_3Activity.this);
                        ((ImageView) SZTK2_3Activity.this._$_findCachedViewById(R.id.sztk2_3_xz4))
                                .setOnClickListener((View.OnClickListener) SZTK2_3Activity.this);
                        return;
                    }
                    // A non-200 code shows the server's message and then closes the activity.
                    ToastUtils.showMessage(SZTK2_3Activity.access$getGameBean$p(SZTK2_3Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                SZTK2_3Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Any request error shows server error 2 and closes the activity, since the game
                // cannot run without its data.
                ToastUtils.showServerError(2);
                SZTK2_3Activity.this.finish();
            }
        });
    }

    // Accessors used by the anonymous callbacks above
    public static final GameBean access$getGameBean$p(SZTK2_3Activity sZTK2_3Activity) {
        // Lets the anonymous Handler and callback classes read the private gameBean field.
        GameBean gameBean = sZTK2_3Activity.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        return gameBean;
    }

    /**
     * Used by onCorrect's delayed runnable to advance the round.
     */
    public static final void access$setStep$p(SZTK2_3Activity sZTK2_3Activity, int step) {
        sZTK2_3Activity.step = step;
    }

    public static final void access$setGameBean$p(SZTK2_3Activity sZTK2_3Activity, GameBean gameBean) {
        sZTK2_3Activity.gameBean = gameBean;
    }

    public static final void access$setOrder$p(SZTK2_3Activity sZTK2_3Activity, ArrayList arrayList) {
        sZTK2_3Activity.order = arrayList;
    }

    public static final void access$setFinished$p(SZTK2_3Activity sZTK2_3Activity, boolean z) {
        sZTK2_3Activity.finished = z;
    }

    /**
     * Returns the shuffled order list built in onSuccess.
     */
    public static final ArrayList access$getOrder$p(SZTK2_3Activity sZTK2_3Activity) {
        ArrayList arrayList = sZTK2_3Activity.order;
        if (arrayList == null) {
            e.b("list");
        }
        return arrayList;
    }

    /**
     * Used by the delayed runnables to re-enable input after their 1 second delay.
     */
    public static final void access$setInputEnabled$p(SZTK2_3Activity sZTK2_3Activity, boolean z) {
        sZTK2_3Activity.inputEnabled = z;
    }

    public static final boolean access$isRuleOpen$p(SZTK2_3Activity sZTK2_3Activity) {
        return sZTK2_3Activity.ruleOpen;
    }

    /**
     * Lets onSuccess and onCorrect's runnable redraw the four options for the current step.
     */
    public static final void access$reloadOptions(SZTK2_3Activity sZTK2_3Activity) {
        sZTK2_3Activity.createContentView();
    }

    public static final int access$getStep$p(SZTK2_3Activity sZTK2_3Activity) {
        return sZTK2_3Activity.step;
    }

    public static final CountDownTimer access$getTimer$p(SZTK2_3Activity sZTK2_3Activity) {
        return sZTK2_3Activity.timer;
    }

    public static final int access$getScore$p(SZTK2_3Activity sZTK2_3Activity) {
        return sZTK2_3Activity.score;
    }
}
