/*
 * Runs a five-level remote-control counting game: each level sets a target count, and the player
 * must reach exactly zero by picking options worth 4, 7 or 10. loadGame fetches the level data
 * with OkGo, binds focus images to the three options and then calls setupLevel, which sets the
 * target and redraws the unit row through setupRecycler. The center key drives play through
 * onKeyDown. It dismisses the intro and starts the 90-second timer once, then sends each press to
 * handleConfirm and checkAnswer, which lead to onCorrect (next level or win) or onWrong (retry the
 * level). The canSelect flag blocks presses while feedback plays, and the timeUp and passed flags
 * switch the key to restarting or exiting.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;

public final class FTG6_7Activity extends BaseGameActivity {
    /**
     * Current level, from 1 to 5. setupLevel maps it to a target, onCorrect advances it, and a
     * correct answer on level 5 ends the game.
     */
    private int level = 1;
    private GameBean gameBean;
    private ArrayList<ImageView> imageViews;
    /**
     * remaining starts at the level target and drops by each chosen value. Zero is an exact hit; a
     * leftover of 3 or less, including below zero, is a miss.
     */
    private int initialCount = 1;
    private int remaining = 1;
    /**
     * True while the rules overlay shows. The delayed intro voice plays only if this is still
     * true, and the next center press clears it instead of answering.
     */
    private boolean intro = true;
    private CountDownTimer gameTimer;
    /**
     * Makes the first intro dismissal start the timer and reset the answer counter. Reopening the
     * rules through guize_pic does not restart them.
     */
    private boolean firstRun = true;
    /**
     * Cleared on each answering press and set again only when the next pick is allowed, so presses
     * during the one-second feedback delay are ignored.
     */
    private boolean canSelect = true;
    private ThreadLocalRandom random;
    /**
     * Starts at 100; onWrong takes 5 per miss but never drops it below 60.
     */
    private int score = 100;
    /**
     * Which pic slot, 0 to 2, receives the next chosen option image; setupLevel resets it to 0.
     */
    private int index;
    private boolean canAnswer;
    private boolean timeUp;
    private boolean passed;
    private CountDownTimer stepTimer;

    /**
     * seg is the option's value and pid its image index. Level 1 trace with target 11: picking 4
     * leaves 7, which is above 3 at index 0, so the image fills slot 0 and index becomes 1.
     * Picking 7 then leaves 0 and wins. Picking 10 first leaves 1, which is a miss.
     */
    private final void checkAnswer(int seg, int pid) {
        ++this.totalAnswer;
        remaining -= seg;
        if (remaining == 0) {
            ImageLoader.loadGif(this.imageViews.get(index), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(pid).getImageShow()).toString());
            // With remaining at 0, this hides the unit row instead of redrawing it.
            setupRecycler();
            onCorrect();
        } else if (remaining <= 3 || index >= 2) {
            onWrong();
        } else {
            // Partial progress: show the pick, move to the next slot, redraw the row with the
            // smaller count and re-allow selection.
            ImageLoader.loadGif(this.imageViews.get(index), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(pid).getImageShow()).toString());
            index++;
            setupRecycler();
            canSelect = true;
        }
    }

    /**
     * Cancels any earlier timer so only one countdown runs, then ticks once per second for 90
     * seconds.
     */
    private final void startGameTimer() {
        if (this.gameTimer != null) this.gameTimer.cancel();
        this.gameTimer = new CountDownTimer(90000, 1000) {

            @Override
            public void onFinish() {
                // timeUp makes the next center press restart the game through loadGame; a score of
                // 0 is uploaded and the fail image covers guize.
                timeUp = true;
                uploadScore(0);
                if (stepTimer != null) stepTimer.cancel();
                canAnswer = false;
                playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceFail()).toString());
                ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }


            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView) findView(R.id.time_tv)).setText(String.valueOf(millisUntilFinished / 1000));
            }
        }.start();
    }

    /**
     * Reads id from the "bundle" extra, or uses 0 if there is none, and sends it to
     * seriesGameApiUrl with this activity as the request tag. All setup that needs gameBean runs
     * inside the success callback.
     */
    private final void loadGame() {
        int id;
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            id = bundleExtra.getInt("id");
        } else {
            id = 0;
        }
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // Only a non-null body with code 200 returns before finish(). A null body,
                        // another code or a request error shows a toast and closes the activity.
                        if ((response != null ? response.body() : null) != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                // The order pic1, pic2, pic3 matches the index values 0 to 2 that
                                // checkAnswer uses to pick a slot.
                                FTG6_7Activity.this.imageViews = CollectionsKt.arrayListOf((ImageView) FTG6_7Activity.this.findView(R.id.pic1), (ImageView) FTG6_7Activity.this.findView(R.id.pic2), (ImageView) FTG6_7Activity.this.findView(R.id.pic3));
                                ImageLoader.loadGif((ImageView) findView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadGif((ImageView) findView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                                ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.ftgRuleImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.time_iv), ServerConfig.bbdwTimeImageUrl);
                                playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoice()).toString());
                                // Plays the home voice 1.5 s later, skipped if the player has
                                // already left the intro.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (!intro) return;
                                        playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceHome()).toString());
                                    }
                                }, 1500);
                                ((ImageView) findView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.ftgRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.ftgRuleImageUrl);
                                        }

                                    }
                                });
                                // pic3 starts hidden; setupLevel shows it from level 2 on.
                                ImageView imageView = (ImageView) FTG6_7Activity.this.findView(R.id.pic3);
                                imageView.setVisibility(View.GONE);
                                // xz1 starts with its focus image and the others with blur,
                                // matching the focus given to xz1 200 ms later below.
                                ImageLoader.loadGif((ImageView) findView(R.id.xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
                                ImageLoader.loadGif((ImageView) findView(R.id.xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageBlur());

                                ImageLoader.loadGif((ImageView) findView(R.id.xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageBlur());
                                // Gives xz1 focus after 200 ms so the remote starts on the first
                                // option.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        ImageView imageView = (ImageView) FTG6_7Activity.this.findView(R.id.xz1);
                                        imageView.setFocusable(true);
                                        ((ImageView) FTG6_7Activity.this.findView(R.id.xz1)).requestFocus();
                                        ((ImageView) FTG6_7Activity.this.findView(R.id.xz1)).requestFocusFromTouch();
                                    }
                                }, 200);
                                ((ImageView) FTG6_7Activity.this.findView(R.id.xz1))
                                        .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            // Swaps between the focus and blur images. xz1 to xz3
                                            // map to imagesList 0 to 2, the same pid values
                                            // handleConfirm passes.
                                            public final void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus) {
                                                    ImageLoader.loadGif((ImageView) findView(R.id.xz1), new StringBuilder()
                                                            .append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(0).getImageFocus())
                                                            .toString());
                                                } else {
                                                    ImageLoader.loadGif((ImageView) findView(R.id.xz1), new StringBuilder()
                                                            .append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(0).getImageBlur())
                                                            .toString());
                                                }
                                            }
                                        });
                                ((ImageView) FTG6_7Activity.this.findView(R.id.xz2))
                                        .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            public final void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus) {
                                                    ImageLoader.loadGif((ImageView) findView(R.id.xz2), new StringBuilder()
                                                            .append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(1).getImageFocus())
                                                            .toString());
                                                } else {
                                                    ImageLoader.loadGif((ImageView) findView(R.id.xz2), new StringBuilder()
                                                            .append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(1).getImageBlur())
                                                            .toString());
                                                }
                                            }
                                        });
                                ((ImageView) FTG6_7Activity.this.findView(R.id.xz3))
                                        .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            public final void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus) {
                                                    ImageLoader.loadGif((ImageView) findView(R.id.xz3), new StringBuilder()
                                                            .append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(2).getImageFocus())
                                                            .toString());
                                                } else {
                                                    ImageLoader.loadGif((ImageView) findView(R.id.xz3), new StringBuilder()
                                                            .append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(2).getImageBlur())
                                                            .toString());
                                                }
                                            }
                                        });
                                // Prepares level 1; the countdown does not start until the intro
                                // is dismissed.
                                setupLevel();
                                return;
                            }
                            // A code other than 200: show the server's message, then finish below.
                            ToastUtils.showMessage(gameBean.getMessage());
                        } else ToastUtils.showServerError(1);
                        FTG6_7Activity.this.finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        FTG6_7Activity.this.finish();
                    }
                });
    }


    /**
     * Called at start, after a correct answer (next level) and after a miss (same level from the
     * full target). It fills all three slots with imagesList 0's image as placeholders, shows pic3
     * only past level 1 and sets targets 11, 12, 15, 18 and 24. Other level values keep the
     * previous counts.
     */
    private final void setupLevel() {
        index = 0;
        ImageLoader.loadGif((ImageView) findView(R.id.pic1), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(0).getImage()).toString());
        ImageLoader.loadGif((ImageView) findView(R.id.pic2), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(0).getImage()).toString());
        ImageLoader.loadGif((ImageView) findView(R.id.pic3), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(0).getImage()).toString());

        // Level 1 needs only two slots (11 = 4 + 7); later targets can need three, e.g. 24 = 10 +
        // 10 + 4.
        if (level > 1) {
            ImageView it = (ImageView) FTG6_7Activity.this.findView(R.id.pic3);
            it.setVisibility(View.VISIBLE);
        } else {
            ImageView it = (ImageView) FTG6_7Activity.this.findView(R.id.pic3);
            it.setVisibility(View.GONE);
        }
        switch (level) {
            case 1:
                initialCount = 11;
                remaining = 11;
                break;
            case 2:
                initialCount = 12;
                remaining = 12;
                break;
            case 3:
                initialCount = 15;
                remaining = 15;
                break;
            case 4:
                initialCount = 18;
                remaining = 18;
                break;
            case 5:
                initialCount = 24;
                remaining = 24;
                break;
            default:
                break;
        }
        setupRecycler();
        canSelect = true;
    }

    /**
     * Builds one list entry per two units, with 0 for a pair and 1 for a single, and sets a new
     * adapter each call. Example: 11 gives last = 5, six entries with the last set to 1, i.e. five
     * pairs plus one (11). 12 gives six pairs. 1 gives a single entry.
     */
    private final void setupRecycler() {
        if (remaining == 0) {
            RecyclerView recyclerView = (RecyclerView) FTG6_7Activity.this.findView(R.id.ftg6_7_rv);
            recyclerView.setVisibility(View.INVISIBLE);
            return;
        }
        RecyclerView recyclerView2 = (RecyclerView) FTG6_7Activity.this.findView(R.id.ftg6_7_rv);
        recyclerView2.setVisibility(View.VISIBLE);
        boolean isOdd = remaining % 2 == 1;

        ArrayList arrayList = new ArrayList();

        // one item per pair of pieces; an odd count marks the last item as a single piece
        int last = remaining / 2;
        // The loop below runs from 0 to last inclusive, adding last + 1 entries, so an even count
        // needs one fewer.
        if (!isOdd) {
            last--;
        }
        if (last >= 0) {
            int i = 0;
            while (true) {
                arrayList.add(0);
                if (i == last) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // An odd count leaves one unit over, shown by the final entry as a single.
        if (isOdd) {
            arrayList.set(arrayList.size() - 1, 1);
        }
        FtgAdapter adapter = new FtgAdapter(R.layout.item_ftg, (List<Integer>) arrayList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView) FTG6_7Activity.this.findView(R.id.ftg6_7_rv)).setLayoutManager(manager);
        ((RecyclerView) FTG6_7Activity.this.findView(R.id.ftg6_7_rv)).setAdapter(adapter);

    }

    /**
     * Acts on the currently focused view. On guize_pic it reopens the rules and sets intro, so the
     * next center press dismisses the overlay rather than answering.
     */
    private final void handleConfirm() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            intro = true;
            ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceHome()).toString());
            return;
        }
        // Each option passes its value and its image index: xz1 is 4 and 0, xz2 is 7 and 1, xz3 is
        // 10 and 2.
        switch (focusView.getId()) {
            case R.id.xz1:
                checkAnswer(4, 0);
                break;
            case R.id.xz2:
                checkAnswer(7, 1);
                break;
            case R.id.xz3:
                checkAnswer(10, 2);
                break;
        }
    }

    /**
     * Plays the correct sound and success GIF. After 1 s it clears the GIF and either ends the
     * game at level 5 or moves on; canSelect stays false during that delay.
     */
    private final void onCorrect() {

        playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceCorrect()).toString());
        ImageLoader.loadGifAutoStart((ImageView) findView(R.id.succ), ServerConfig.zydwjSuccessFocusGifUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) findView(R.id.succ)).setImageBitmap(null);
                // Winning level 5 cancels the timer so its onFinish cannot upload 0. passed makes
                // the next center press finish the activity, and the score is submitted and shown
                // in fenshu.
                if (level == 5) {
                    if (gameTimer != null) gameTimer.cancel();
                    passed = true;
                    submitGameResult(score);
                    ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    ((TextView) findView(R.id.fenshu)).setText(String.valueOf(score));
                    playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceSuccess()).toString());
                } else {
                    canSelect = true;
                    level++;
                    setupLevel();
                }
            }
        }, 1000);

    }

    private final void onWrong() {

        // Example: 100 becomes 95 after one miss; after eight misses it reaches 60 and stays
        // there.
        score = score > 60 ? score - 5 : score;
        playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceError()).toString());
        ImageLoader.loadGifAutoStart((ImageView) findView(R.id.error), ServerConfig.zydwjErrorFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) findView(R.id.error)).setImageBitmap(null);

                // Retries the same level after 1 s. setupLevel resets remaining and index and sets
                // canSelect again.
                setupLevel();
            }
        }, 1000);

    }


    /**
     * Each entry always draws item_ftg_pic1 and draws item_ftg_pic2 only for a pair entry (0), so
     * an entry of 1 shows a single unit.
     */
    public final class FtgAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public FtgAdapter(int layoutResId, List<Integer> list) {
            super(layoutResId, list);
        }

        @Override
        public void convert(BaseViewHolder helper, Integer item) {
            if (item != 1) {
                ImageLoader.loadGif((ImageView) helper.getView(R.id.item_ftg_pic2), ServerConfig.ftg67SugarImageUrl);
            }
            ImageLoader.loadGif((ImageView) helper.getView(R.id.item_ftg_pic1), ServerConfig.ftg67SugarImageUrl);
        }
    }

    /**
     * Maps view id to view so repeated findView calls skip findViewById.
     */
    private HashMap viewCache;

    /**
     * Creates the cache on first use. On a miss it looks the view up and stores it; a null result
     * is stored too, but it reads back as a miss, so the lookup repeats next time.
     */
    public View findView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ftg6_7);
        random = ThreadLocalRandom.current();
        loadGame();
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not run after the activity is gone.
        if (gameTimer != null) gameTimer.cancel();
        super.onDestroy();
    }

    @SuppressLint({"NewApi"})
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER: // 确定键
                if (passed) {
                    finish();
                } else {
                    // Restart after time ran out: reset level, score, intro and firstRun and fetch
                    // the data again; the timer restarts on the next intro dismissal.
                    if (timeUp) {
                        timeUp = false;
                        intro = true;
                        firstRun = true;
                        level = 1;
                        score = 100;
                        loadGame();


                    } else if (intro) {
                        // Until the data has loaded, the press does nothing here.
                        if (gameBean == null) {
                            return super.onKeyDown(keyCode, event);
                        }
                        // Runs only on the first dismissal, so reopening the rules does not reset
                        // the countdown or the answer count.
                        if (firstRun) {
                            startGameTimer();
                            totalAnswer = 0;
                            resetTimer();
                            firstRun = false;
                        }
                        canSelect = true;
                        intro = false;
                        ((ImageView) findView(R.id.guize)).setImageBitmap(null);

                        // Stops the intro or rules audio that is playing.
                        mediaPlayer.stop();

                    } else {

                        ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                        // canSelect is cleared before handleConfirm, so extra presses are dropped
                        // until the game allows the next pick.
                        if (canSelect) {
                            canSelect = false;
                            handleConfirm();
                        }
                    }
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
