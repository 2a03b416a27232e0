/*
 * Runs a five-row picture-pattern game driven by the D-pad centre key: for each row the player
 * picks, from five choice images, the one that completes the row. loadGameData fetches the game by
 * the id in the launching intent's "bundle" extra and keeps five shuffled images in lists. It
 * draws the placeholders and focus effects, then refreshRoundImage marks the current row's sixth
 * cell and setupRound fills every row and records each row's expected seq in list1. onKeyDown
 * first leaves the rule screen, then passes each later press to onSelectFocused, which maps the
 * focused choice to an index for handleChoice. handleChoice compares that choice's seq with list1
 * at round minus one and hands off to showCorrect or showWrong; after one second these advance the
 * round, end the game at round 5, or re-open input. The flags guizeFocused, inputEnabled, finished
 * and gameOver are shared by the key handler and these delayed callbacks, and they decide what
 * each key press does.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import android.annotation.SuppressLint;
import android.content.Context;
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

/**
 * The layout act_xxlw5_6 must supply a 5 by 6 grid of cells pic11 to pic56, each with an _img
 * overlay, and five choices xz1 to xz5 with _pic, _pic1, _sz and _succ views. It must also supply
 * the guize, guize_pic, bj and fenshu views.
 */
public final class XXLW5_6Activity extends BaseGameActivity {
    /**
     * Current row, 1 to 5. It indexes list1 as round - 1 and selects the sixth cell that
     * refreshRoundImage and handleChoice update. It only grows in showCorrect and is set back to 1
     * in the gameOver branch of onKeyDown.
     */
    private int round = 1;
    private int startRound = 1;
    /**
     * True while the rule overlay is active. The next centre press then moves focus to the first
     * choice instead of judging an answer, and the delayed home voice in loadGameData plays only
     * while this is still true.
     */
    private boolean guizeFocused = true;
    /**
     * Parsed server response, kept for building every image and voice URL. Each later method reads
     * getData() from it, so nothing that touches the board may run before onSuccess stores it.
     */
    private GameBean gameBean;
    /**
     * Cancelled, when non-null, as the fifth row is solved.
     */
    private CountDownTimer timer;
    /**
     * Makes only the first exit from the rule screen reset totalAnswer and call resetTimer. Later
     * returns to the rule screen through guize_pic skip that step.
     */
    private boolean firstStart = true;
    /**
     * Gate against repeated presses. It is cleared as a press is judged and set again only after
     * the one-second feedback delay or on leaving the rule screen, so centre presses during
     * feedback are ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Score handed to submitGameResult. It starts at 100, and showWrong takes 5 per wrong pick
     * only while it is above 60. Eight wrong picks reach the floor of 60 (100 - 8 x 5), and more
     * leave it there.
     */
    private int score = 100;
    /**
     * The five images offered as choices. Index k is shown on choice xz(k+1) and is the index
     * handleChoice receives for that choice.
     */
    private ArrayList<GameBean.GameData.GameImage> lists;
    /**
     * Pattern numbers already given to rows during setupRound, so that each of the five rows gets
     * a different one of the patterns 0 to 4.
     */
    private ArrayList<Integer> list;
    /**
     * Expected seq for each row, in row order. Entry round - 1 is the answer for the current row.
     */
    private ArrayList<Integer> list1;
    private ThreadLocalRandom random;
    /**
     * Set once the fifth row is solved. The next centre press then closes the activity.
     */
    private boolean finished;
    /**
     * When true, a centre press clears it, restores the start flags and round 1, and fetches the
     * game again.
     */
    private boolean gameOver;
    /**
     * Lazily created map from view id to view, used by findCachedView. It is a raw HashMap keyed
     * by the boxed int id.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGameData runs, because its callback looks up views by
        // id.
        setContentView(R.layout.act_xxlw5_6);
        random = ThreadLocalRandom.current();
        // Starts the fetch. The board, the rows and the answers are all built only in the response
        // callback.
        loadGameData();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the D-pad centre key is handled here. The branches are tested in order, so a
        // finished game closes before any other state is looked at. Other keys go straight to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (finished) {
                finish();
            } else if (gameOver) {
                // Restart: the flags go back to their launch values so the rule screen behaves as
                // it did at the start. The game data is then requested again, and onSuccess
                // rebuilds lists, list, list1 and all rows.
                gameOver = false;
                guizeFocused = true;
                firstStart = true;
                round = 1;
                loadGameData();
            } else if (guizeFocused) {
                ((ImageView) findCachedView(R.id.xxlw5_6_xz1)).requestFocus();
                // Only the first exit from the rule screen zeroes the answer count and resets the
                // inherited timer.
                if (firstStart) {
                    totalAnswer = 0;
                    resetTimer();
                    firstStart = false;
                }
                // Input is opened here because a visit to the rule screen through guize_pic leaves
                // inputEnabled false.
                inputEnabled = true;
                // Clearing the flag here also makes the 1500 ms runnable from loadGameData skip
                // the home voice if it has not fired yet.
                guizeFocused = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops whatever the inherited player is playing, such as the intro or home voice,
                // once play begins.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Only one press is judged at a time. The flag is cleared before onSelectFocused
                // runs and set again by showWrong or showCorrect after their delay, or by leaving
                // the rule screen.
                if (inputEnabled) {
                    inputEnabled = false;
                    onSelectFocused();
                }
            }
        }
        // Returned for every key, including the centre key after it has been handled, so the base
        // class also receives it.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the game definition and, when the server answers with code 200, builds the whole
     * board. Every other outcome shows a toast and closes the activity.
     */
    private void loadGameData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle gives id 0, and Bundle.getInt also yields 0 for an absent key, so the
        // request is sent with id 0 in both cases.
        int id = bundle != null ? bundle.getInt("id") : 0;
        // GET request tagged with this activity. ContextJsonConverter parses the body into a
        // GameBean, and onSuccess and onError below are the only continuations.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // Both the response and its body must be present. Otherwise server error toast 1
                // is shown and the activity finishes below.
                if (response != null && response.body() != null) {
                    gameBean = response.body();
                    // Only code 200 builds the board. Any other code shows the server's own
                    // message and then finishes.
                    if (gameBean.getCode() == 200) {
                        // Fresh lists are needed on every load, including a restart, because
                        // setupRound only appends to both and its retry loop needs list to start
                        // empty.
                        list = new ArrayList<>();
                        list1 = new ArrayList<>();
                        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
                        // Shuffles the list returned by getImagesList in place, so which five
                        // images are taken next varies between runs.
                        Collections.shuffle(imagesList);
                        // Reads getImagesList again and takes entries 0 to 4. With fewer than five
                        // images, get throws IndexOutOfBoundsException. Only these five images
                        // ever appear on the board.
                        lists = CollectionsKt.arrayListOf(new GameBean.GameData.GameImage[]{gameBean.getData().getImagesList().get(0),
                                gameBean.getData().getImagesList().get(1),
                                gameBean.getData().getImagesList().get(2),
                                gameBean.getData().getImagesList().get(3),
                                gameBean.getData().getImagesList().get(4)});
                        // Every server path is built as hrefPrefix plus the relative name from the
                        // data. Here the rule picture goes into the guize overlay that covers the
                        // board.
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix()
                                + gameBean.getData().getImages());
                        // Board background.
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.bj), gameBean.getData().getHrefPrefix()
                                + gameBean.getData().getBgImages());
                        // The rule button starts with its unfocused picture. The focus listener
                        // below swaps it.
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.guize_pic), ServerConfig.xxlwRuleImageUrl);
                        // The intro voice starts at once. After 1500 ms it is replaced by the home
                        // voice, unless the player has already left the rule screen.
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is read when the runnable fires, not when it is posted.
                                // A centre press within 1500 ms therefore suppresses the home
                                // voice.
                                if (!guizeFocused) return;
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500);
                        // Background frames for the five choice slots. The choice images
                        // themselves go into the _pic views next.
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz1_pic1), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz2_pic1), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz3_pic1), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz4_pic1), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz5_pic1), ServerConfig.xxlwBgImageUrl);
                        // Choice xz1 shows lists.get(0), xz2 lists.get(1), and so on. This ties
                        // each view id to the index that onSelectFocused passes to handleChoice.
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz1_pic), gameBean.getData().getHrefPrefix() +
                                lists.get(0).getImage());
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz2_pic), gameBean.getData().getHrefPrefix() +
                                lists.get(1).getImage());
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz3_pic), gameBean.getData().getHrefPrefix() +
                                lists.get(2).getImage());
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz4_pic), gameBean.getData().getHrefPrefix() +
                                lists.get(3).getImage());
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz5_pic), gameBean.getData().getHrefPrefix() +
                                lists.get(4).getImage());
                        // Empty backgrounds for the 5 by 6 grid, rows 1 to 5 and columns 1 to 6.
                        // The row images are loaded into the _img overlays by setupRound.
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic11), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic12), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic13), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic14), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic15), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic16), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic21), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic22), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic23), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic24), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic25), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic26), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic31), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic32), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic33), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic34), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic35), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic36), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic41), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic42), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic43), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic44), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic45), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic46), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic51), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic52), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic53), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic54), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic55), ServerConfig.xxlwBgImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic56), ServerConfig.xxlwBgImageUrl);
                        // The sixth column of every row starts with the placeholder that
                        // handleChoice later replaces with the chosen image once that row is
                        // solved.
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic16_img), ServerConfig.xxlwLastImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic26_img), ServerConfig.xxlwLastImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic36_img), ServerConfig.xxlwLastImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic46_img), ServerConfig.xxlwLastImageUrl);
                        ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic56_img), ServerConfig.xxlwLastImageUrl);
                        ((ImageView) findCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                // The rule button shows its focused picture while focused and its
                                // normal picture otherwise.
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.guize_pic),
                                            ServerConfig.xxlwRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.guize_pic),
                                            ServerConfig.xxlwRuleImageUrl);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.xxlw5_6_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // On focus, the choice's frame gets the focus image and its _sz
                                // view gets the finger animation. On blur, both are emptied, so
                                // the effect follows the focused choice.
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz1),
                                            ServerConfig.xxlwFocusImageUrl);
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz1_sz),
                                            ServerConfig.xxlwFingerGifUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz1_sz)).setImageBitmap(null);
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.xxlw5_6_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Same focus effect for the second choice.
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz2),
                                            ServerConfig.xxlwFocusImageUrl);
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz2_sz),
                                            ServerConfig.xxlwFingerGifUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz2_sz)).setImageBitmap(null);
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.xxlw5_6_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Same focus effect for the third choice.
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz3),
                                            ServerConfig.xxlwFocusImageUrl);
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz3_sz),
                                            ServerConfig.xxlwFingerGifUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz3_sz)).setImageBitmap(null);
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.xxlw5_6_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Same focus effect for the fourth choice.
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz4),
                                            ServerConfig.xxlwFocusImageUrl);
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz4_sz),
                                            ServerConfig.xxlwFingerGifUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz4_sz)).setImageBitmap(null);
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.xxlw5_6_xz5)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Same focus effect for the fifth choice.
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz5),
                                            ServerConfig.xxlwFocusImageUrl);
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_xz5_sz),
                                            ServerConfig.xxlwFingerGifUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz5_sz)).setImageBitmap(null);
                                    ((ImageView) findCachedView(R.id.xxlw5_6_xz5)).setImageBitmap(null);
                                }
                            }
                        });
                        // Marks the answer cell of the current row, which is row 1 both on launch
                        // and after a restart.
                        refreshRoundImage();
                        // Fills all five rows and list1. It must run after list and list1 are
                        // created above.
                        setupRound();
                        // Returns so that the shared finish() below runs only on the failure
                        // paths.
                        return;
                    } else {
                        // Shows the message the server sent with its non-200 code.
                        ToastUtils.showMessage(gameBean.getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached after either toast, because the game cannot run without a valid board.
                finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure shows server error toast 2 and closes the activity.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    // Gives each of the five rows a different pattern of five images; the image that continues the row goes into list1.
    private void setupRound() {
        // Row i, from 0 to 4, is grid row i + 1. Each pass appends one entry to list and one to
        // list1, so list1.get(r) is the answer for row r + 1.
        for (int i = 0; i <= 4; i++) {
            // Draws pattern numbers until an unused one appears. On the last row only one value is
            // left, and each draw hits it with chance 1 in 5. setupRound needs list empty on
            // entry, because with all five values already present no draw could succeed.
            int i1 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
            while (list.contains(i1)) {
                i1 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
            }
            list.add(i1);
            switch (i1) {
                case 0: {
                    // A A B A A, answer B
                    int i2 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    // i2 and i3 index lists and must differ so the row shows two distinct images.
                    // The loop redraws i3 until it does.
                    int i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    while (i3 == i2) {
                        i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    }
                    // The answer is stored as the image's seq, not its index. getSeq().toString()
                    // is parsed as a double and truncated, so "3" and "3.0" both give 3, and a
                    // non-numeric value throws NumberFormatException.
                    list1.add((int) Double.parseDouble(lists.get(i3).getSeq().toString()));
                    // Chooses the five cells of grid row i + 1. Cell 6 of the row is left for the
                    // answer.
                    switch (i) {
                        case 0:
                            // For example, with i2 = 1 and i3 = 4, cells 1 to 5 show lists[1],
                            // lists[1], lists[4], lists[1], lists[1], and list1 gets the seq of
                            // lists[4].
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic11_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic12_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic13_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic14_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic15_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                        // Rows 2 to 5 repeat the same cell order on their own cell ids.
                        case 1:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic21_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic22_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic23_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic24_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic25_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                        case 2:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic31_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic32_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic33_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic34_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic35_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                        case 3:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic41_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic42_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic43_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic44_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic45_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                        case 4:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic51_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic52_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic53_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic54_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic55_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                    }
                    break;
                }
                case 1: {
                    // A B B A B, answer B
                    int i2 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    // Drawn and redrawn as in pattern 0, so i2 and i3 always differ.
                    int i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    while (i3 == i2) {
                        i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    }
                    // The answer is the image at i3, which is shown in cells 2, 3 and 5.
                    list1.add((int) Double.parseDouble(lists.get(i3).getSeq().toString()));
                    switch (i) {
                        case 0:
                            // For example, with i2 = 0 and i3 = 2, the row reads lists[0],
                            // lists[2], lists[2], lists[0], lists[2], and the seq of lists[2] is
                            // stored.
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic11_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic12_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic13_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic14_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic15_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 1:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic21_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic22_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic23_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic24_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic25_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 2:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic31_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic32_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic33_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic34_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic35_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 3:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic41_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic42_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic43_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic44_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic45_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 4:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic51_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic52_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic53_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic54_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic55_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                    }
                    break;
                }
                case 2: {
                    // A B A A B, answer A
                    int i2 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    int i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    while (i3 == i2) {
                        i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    }
                    // In this pattern the answer is i2, the image in cells 1, 3 and 4, not i3.
                    list1.add((int) Double.parseDouble(lists.get(i2).getSeq().toString()));
                    switch (i) {
                        case 0:
                            // For example, with i2 = 3 and i3 = 1, the row reads lists[3],
                            // lists[1], lists[3], lists[3], lists[1], and the seq of lists[3] is
                            // stored.
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic11_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic12_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic13_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic14_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic15_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 1:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic21_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic22_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic23_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic24_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic25_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 2:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic31_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic32_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic33_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic34_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic35_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 3:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic41_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic42_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic43_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic44_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic45_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 4:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic51_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic52_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic53_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic54_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic55_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                    }
                    break;
                }
                case 3: {
                    // A B A B A, answer B
                    int i2 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    int i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    while (i3 == i2) {
                        i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    }
                    // The answer is the image at i3, which fills cells 2 and 4 between the i2
                    // cells.
                    list1.add((int) Double.parseDouble(lists.get(i3).getSeq().toString()));
                    switch (i) {
                        case 0:
                            // For example, with i2 = 2 and i3 = 0, the row reads lists[2],
                            // lists[0], lists[2], lists[0], lists[2], and the seq of lists[0] is
                            // stored.
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic11_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic12_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic13_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic14_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic15_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                        case 1:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic21_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic22_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic23_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic24_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic25_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                        case 2:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic31_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic32_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic33_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic34_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic35_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                        case 3:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic41_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic42_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic43_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic44_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic45_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                        case 4:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic51_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic52_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic53_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic54_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic55_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            break;
                    }
                    break;
                }
                case 4: {
                    // A B C A B, answer C
                    int i2 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    int i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    // i4 is a third image, used only by this pattern.
                    int i4 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    while (i3 == i2) {
                        i3 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    }
                    // i4 is redrawn until it differs from both i2 and i3. i3 is already settled by
                    // the loop above, so the three indices end up pairwise different.
                    while (i4 == i2 || i4 == i3) {
                        i4 = kotlin.ranges.RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                    }
                    // The answer is the image at i4, which appears only in cell 3.
                    list1.add((int) Double.parseDouble(lists.get(i4).getSeq().toString()));
                    // For example, with i = 2, i2 = 1, i3 = 3, and i4 redrawn from 1 to 0, row 3
                    // shows lists[1], lists[3], lists[0], lists[1], lists[3]. list1 gets the seq
                    // of lists[0], so choice xz1 is correct in round 3.
                    switch (i) {
                        case 0:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic11_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic12_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic13_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i4).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic14_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic15_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 1:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic21_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic22_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic23_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i4).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic24_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic25_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 2:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic31_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic32_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic33_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i4).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic34_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic35_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 3:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic41_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic42_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic43_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i4).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic44_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic45_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                        case 4:
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic51_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic52_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic53_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i4).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic54_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic55_img), gameBean.getData().getHrefPrefix() +
                                    lists.get(i3).getImage());
                            break;
                    }
                    break;
                }
                // Not reached, because i1 is always drawn from 0 to 4.
                default:
            }
        }
    }

    /**
     * Plays the correct voice and shows the success animation on the chosen choice's _succ
     * overlay. After 1000 ms it either ends the game or moves on to the next row. inputEnabled
     * stays false during the delay, so the key handler ignores presses meanwhile.
     */
    private void showCorrect(ImageView succImageView) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif(succImageView, ServerConfig.xxlwSuccessFocusGifUrl);
        // The delay lets the animation and voice play before the board changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The overlay is cleared before the branch, so it ends up empty in both cases.
                succImageView.setImageBitmap(null);
                // Round 5 is the last row, so solving it ends the game instead of advancing.
                if (round == 5) {
                    if (timer != null) timer.cancel();
                    // With finished set, the next centre press closes the activity. inputEnabled
                    // stays false here, but onKeyDown checks finished first.
                    finished = true;
                    // Hands the final score to the inherited submitGameResult. Given how showWrong
                    // lowers it, the score lies between 60 and 100.
                    submitGameResult(score);
                    // The result picture goes into the guize overlay, and the score is written
                    // into fenshu.
                    ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesFocus());
                    ((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
                    // Success voice for the finished game.
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // The order matters: round must grow before refreshRoundImage so the next
                    // row's sixth cell is marked, and handleChoice then reads list1 at the new
                    // round - 1.
                    inputEnabled = true;
                    round++;
                    refreshRoundImage();
                }
            }
        }, 1000);
    }

    /**
     * A wrong pick costs 5 points only while the score is above 60. For example, 65 becomes 60 and
     * further wrong picks keep it at 60. round is unchanged, so the player retries the same row
     * after the delay.
     */
    private void showWrong(ImageView errorImageView) {
        if (score > 60) score -= 5;
        // Error animation on the chosen choice's _succ overlay, together with the error voice.
        ImageLoader.loadGif(errorImageView, ServerConfig.xxlwErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        // After 1000 ms the error overlay is cleared and input is re-enabled. Until then, centre
        // presses are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorImageView.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }

    /**
     * Loads the attention animation into the sixth cell of the current row. A round outside 1 to 5
     * returns without changing the board.
     */
    private void refreshRoundImage() {
        int id;
        switch (round) {
            case 1: {
                id = R.id.xxlw5_6_pic16_img;
                break;
            }
            case 2: {
                id = R.id.xxlw5_6_pic26_img;
                break;
            }
            case 3: {
                id = R.id.xxlw5_6_pic36_img;
                break;
            }
            case 4: {
                id = R.id.xxlw5_6_pic46_img;
                break;
            }
            case 5: {
                id = R.id.xxlw5_6_pic56_img;
                break;
            }
            default: {
                return;
            }
        }
        // The same cell is overwritten with the chosen image by handleChoice when the row is
        // solved.
        ImageLoader.loadImage((ImageView) findCachedView(id), ServerConfig.xxlwLastFocusGifUrl);
    }

    /**
     * Judges the press by whichever view currently holds focus in the window.
     */
    private void onSelectFocused() {
        // Focus is read from the decor view, so it reflects the D-pad position at the moment the
        // key arrived.
        View focusView = getWindow().getDecorView().findFocus();
        // Picking the rule button re-enters the rule screen: guizeFocused is set and the rule
        // picture and home voice return. inputEnabled stays false until the next centre press goes
        // through the rule branch of onKeyDown, which re-enables it and refocuses the first
        // choice. firstStart is already false then, so the timer is not reset.
        if (focusView.getId() == R.id.guize_pic) {
            guizeFocused = true;
            ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix()
                    + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        // Choice k maps to lists index k - 1 and to its own _succ overlay, where showCorrect or
        // showWrong plays the animation.
        switch (focusView.getId()) {
            case R.id.xxlw5_6_xz1: {
                ImageView succ = (ImageView) findCachedView(R.id.xxlw5_6_xz1_succ);
                handleChoice(0, succ);
                return;
            }
            case R.id.xxlw5_6_xz2: {
                ImageView succ = (ImageView) findCachedView(R.id.xxlw5_6_xz2_succ);
                handleChoice(1, succ);
                return;
            }
            case R.id.xxlw5_6_xz3: {
                ImageView succ = (ImageView) findCachedView(R.id.xxlw5_6_xz3_succ);
                handleChoice(2, succ);
                return;
            }
            case R.id.xxlw5_6_xz4: {
                ImageView succ = (ImageView) findCachedView(R.id.xxlw5_6_xz4_succ);
                handleChoice(3, succ);
                return;
            }
            case R.id.xxlw5_6_xz5: {
                ImageView succ = (ImageView) findCachedView(R.id.xxlw5_6_xz5_succ);
                handleChoice(4, succ);
                return;
            }
        }
    }

    private void handleChoice(int i, ImageView imageView) {
        // Every judged pick counts towards the inherited totalAnswer, whether right or wrong.
        totalAnswer++;
        // seq is derived exactly as in setupRound, so equal seq values compare equal whichever
        // image they came from.
        int seq = (int) Double.parseDouble(lists.get(i).getSeq().toString());
        // Round 1 reads list1[0] and round 5 reads list1[4]. The Integer is unboxed for the
        // comparison.
        Integer answer = list1.get(round - 1);
        if (answer != null && seq == answer) {
            // The chosen image fills the sixth cell of the current row, replacing the animation
            // set by refreshRoundImage, before showCorrect runs.
            switch (round) {
                case 1: {
                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic16_img), gameBean.getData().getHrefPrefix() +
                            lists.get(i).getImage());
                    break;
                }
                case 2: {
                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic26_img), gameBean.getData().getHrefPrefix() +
                            lists.get(i).getImage());
                    break;
                }
                case 3: {
                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic36_img), gameBean.getData().getHrefPrefix() +
                            lists.get(i).getImage());
                    break;
                }
                case 4: {
                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic46_img), gameBean.getData().getHrefPrefix() +
                            lists.get(i).getImage());
                    break;
                }
                case 5: {
                    ImageLoader.loadImage((ImageView) findCachedView(R.id.xxlw5_6_pic56_img), gameBean.getData().getHrefPrefix() +
                            lists.get(i).getImage());
                    break;
                }
            }
            // showCorrect either advances or ends the game after its one-second delay.
            showCorrect(imageView);
            return;
        }
        // Any other seq is wrong. The row and round stay as they are until a later pick matches.
        showWrong(imageView);
    }

    /**
     * Returns the view for an id, calling findViewById only on the first request and caching the
     * result. A null result is stored as null, but HashMap.get then returns null again, so the
     * lookup is repeated on the next call.
     */
    public View findCachedView(int i) {
        // The map is created on first use, not with the activity.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        // The int id is autoboxed to Integer for both get and put, so equal ids share one map
        // entry.
        View view = (View) hashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            hashMap.put(i, view);
        }
        return view;
    }
}
