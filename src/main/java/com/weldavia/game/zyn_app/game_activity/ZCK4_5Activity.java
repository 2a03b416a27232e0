/*
 * Runs a TV-remote matching game: it fetches a GameBean by the id in the launching intent, shows a
 * rules screen with audio, then lets the player pick matching cells from a 16-cell grid with the
 * D-pad centre key. Each of four rounds highlights one target image, and the player must make four
 * correct picks whose sequence equals the target's. onKeyDown moves between the rules screen, the
 * grid and the end screen using shared boolean flags, and selectFocusedCell, onCellSelected,
 * advanceRound and onWrongAnswer pass control along with delayed Handler callbacks. The score
 * starts at 100, drops on wrong picks and is submitted when round four ends.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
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
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Only the centre key drives the game; arrow-key focus movement between the cells is left to the
 * framework, and the focus listeners added after loading only redraw the focused cell.
 */
public final class ZCK4_5Activity extends BaseGameActivity {

    /**
     * The response from the last successful load; every image and sound URL is built from its
     * data, so methods that read it must run only after loadGameData succeeds.
     */
    private GameBean gameBean;
    /**
     * Indices of grid cells already matched correctly. It is null until a load with code 200
     * succeeds, so onKeyDown also uses it as a "data loaded" check. It is kept across rounds, so a
     * cell matched in an earlier round is later treated as already matched.
     */
    private ArrayList<Integer> matchedIds;
    /**
     * Set once the final round's success callback runs; the next centre press then closes the
     * activity.
     */
    private boolean finished;
    private boolean canRestart;
    /**
     * Cleared on restart alongside canRestart, but never read in the code shown here.
     */
    private boolean restartPending;
    private int round = 1;
    private int step = 1;
    /**
     * True while the rules image covers the grid, both at start and after the player picks the
     * rules button; the delayed home voice plays only while this holds.
     */
    private boolean showingRules = true;
    /**
     * Makes the answer counter and timer reset only on the first dismissal of the rules screen,
     * not when the rules are reopened mid-game.
     */
    private boolean firstRun = true;
    /**
     * Cleared before each selection and set again only when that selection's feedback has
     * finished, so presses during the delayed animations are ignored.
     */
    private boolean canSelect = true;
    /**
     * Lazily created map from view id to view, filled by getCachedView.
     */
    private HashMap viewCache;
    private ThreadLocalRandom random;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 100 and loses 5 per wrong pick while it is above 60. For example, eight wrong
     * picks give 100 - 8*5 = 60, and a ninth leaves it at 60.
     */
    private int score = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before loadGameData, because the success callback looks up views
        // in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zck4_5);
        this.random = ThreadLocalRandom.current();
        // Everything else, including the first key handling, waits for this asynchronous response.
        loadGameData();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // The checks run in priority order: end screen, restart, rules screen, then grid
            // selection.
            if (finished) {
                finish();
            } else if (canRestart) {
                // A restart resets the screen flags and round, then fetches fresh data;
                // loadGameData replaces matchedIds, so earlier matches are dropped.
                canRestart = false;
                restartPending = false;
                showingRules = true;
                firstRun = true;
                round = 1;
                loadGameData();
            } else if (showingRules) {
                // Before the data has loaded, a press on the rules screen does nothing beyond the
                // default handling.
                if (matchedIds == null) {
                    return super.onKeyDown(keyCode, event);
                }
                if (firstRun) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRun = false;
                }
                ((ImageView) getCachedView(R.id.zck3_4_xz1)).requestFocus();
                canSelect = true;
                showingRules = false;
                ((ImageView) getCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the rules narration so it does not play over the game.
                mediaPlayer.stop();
            } else {
                ((ImageView) getCachedView(R.id.guize)).setImageBitmap(null);
                // Without this guard, a second press during the one-second feedback delays would
                // evaluate another cell before the previous one finished.
                if (canSelect) {
                    canSelect = false;
                    selectFocusedCell();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the game definition for the id passed in the intent's "bundle" extra, using 0 when
     * that extra is missing. It then sets up images, audio and focus listeners; on any failure it
     * shows a toast and closes the activity.
     */
    private void loadGameData() {
        int bundleId = 0;
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            bundleId = bundleExtra.getInt("id");
        }
        // The request is tagged with this activity, and the response is parsed into a GameBean by
        // ContextJsonConverter.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", bundleId, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body counts as a server error (toast code 1). A body whose
                // code is not 200 shows the server's message. Both fall through to finish.
                if ((response != null ? (GameBean) response.body() : null) != null) {
                    ZCK4_5Activity.this.gameBean = (GameBean) response.body();
                    if (gameBean.getCode() == 200) {
                        // A fresh list here also marks the data as loaded for onKeyDown.
                        matchedIds = new ArrayList<>();
                        ImageView imageView = (ImageView) getCachedView(R.id.guize);
                        GameBean.GameData gameData = gameBean.getData();
                        String sb = new StringBuilder().append(gameData.getHrefPrefix()).append(gameBean.getData().getImages()).toString();
                        ImageLoader.loadImage(imageView, sb);
                        imageView = (ImageView) getCachedView(R.id.bj);
                        gameData = gameBean.getData();
                        sb = new StringBuilder().append(gameData.getHrefPrefix()).append(gameBean.getData().getBgImages()).toString();
                        ImageLoader.loadImage(imageView, sb);
                        ImageLoader.loadImage((ImageView) getCachedView(R.id.guize_pic), ServerConfig.rule1AltTwoImageUrl);
                        // Draws the first round's target row; round is 1 here both on first load
                        // and after a restart.
                        showRoundImages();
                        BaseGameActivity baseGameActivity = ZCK4_5Activity.this;
                        StringBuilder append = new StringBuilder().append(gameBean.getData().getHrefPrefix());
                        gameData = gameBean.getData();
                        baseGameActivity.playBackgroundMusic(append.append(gameData.getVoice()).toString());
                        // The intro voice starts at once, and after 1.5 seconds the home voice
                        // replaces it, but only if the player is still on the rules screen.
                        new Handler().postDelayed(new Runnable() {
                            public final void run() {
                                if (showingRules) {
                                    BaseGameActivity baseGameActivity = ZCK4_5Activity.this;
                                    StringBuilder append = new StringBuilder().append(gameBean.getData().getHrefPrefix());
                                    GameBean.GameData gameData = gameBean.getData();
                                    baseGameActivity.playBackgroundMusic(append.append(gameData.getVoiceHome()).toString());
                                }
                            }
                        }, 1500);
                        ((ImageView) getCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            // Swaps the rules button between its focused and unfocused images.
                            public final void onFocusChange(View view, boolean z) {
                                ImageView imageView;
                                String str;
                                if (z) {
                                    imageView = (ImageView) getCachedView(R.id.guize_pic);
                                    str = ServerConfig.ruleFocus1AltTwoImageUrl;
                                } else {
                                    imageView = (ImageView) getCachedView(R.id.guize_pic);
                                    str = ServerConfig.rule1AltTwoImageUrl;
                                }
                                ImageLoader.loadImage(imageView, str);
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            // Each of the 16 cell listeners draws the arrow on its cell while that
                            // cell has focus and clears it when focus leaves. selectFocusedCell
                            // later reads the focused cell from the same focus state.
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz1), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz2), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz3), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz4), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz5)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz5), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz5)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz6)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz6), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz6)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz7)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz7), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz7)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz8)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz8), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz8)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz9)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz9), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz9)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz10)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz10), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz10)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz11)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz11), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz11)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz12)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz12), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz12)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz13)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz13), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz13)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz14)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz14), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz14)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz15)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz15), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz15)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) getCachedView(R.id.zck3_4_xz16)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck3_4_xz16), ServerConfig.zckArrowsImageUrl);
                                } else {
                                    ((ImageView) getCachedView(R.id.zck3_4_xz16)).setImageBitmap(null);
                                }
                            }
                        });
                        // Returning here is what keeps the activity open; every other path through
                        // onSuccess reaches finish below.
                        return;
                    } else {
                        ToastUtils.showMessage(gameBean.getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }
                finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure uses toast code 2 and closes the activity.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    /**
     * Draws the four target slots as blurred images from list indices 0, 1, 3 and 5. It then
     * redraws the current round's slot with its focus image and puts the finger marker on it.
     * Round 1 uses slot 1 and index 0, round 2 uses slot 2 and index 1, round 3 uses slot 3 and
     * index 3, and any later round uses slot 4 and index 5.
     */
    private void showRoundImages() {
        // the target image of the current round sits at index 0, 1, 3 or 5
        int targetIndex = this.round == 1 ? 0 : this.round == 2 ? 1 : this.round == 3 ? 3 : 5;

        StringBuilder stringBuilder = new StringBuilder();
        GameBean gameBean = this.gameBean;
        GameBean.GameData gameData = gameBean.getData();
        // The image list must hold at least six entries for these fixed lookups, and at least
        // sixteen for the grid picks.
        ImageLoader.loadImage((ImageView) getCachedView(R.id.zck2_3_pic1), stringBuilder.append(gameData.getHrefPrefix()).append(this.gameBean.getData().getImagesList().get(0).getImageBlur()).toString());
        stringBuilder = new StringBuilder();
        gameBean = this.gameBean;
        gameData = gameBean.getData();
        ImageLoader.loadImage((ImageView) getCachedView(R.id.zck2_3_pic2), stringBuilder.append(gameData.getHrefPrefix()).append(this.gameBean.getData().getImagesList().get(1).getImageBlur()).toString());
        StringBuilder stringBuilder2 = new StringBuilder();
        gameBean = this.gameBean;
        gameData = gameBean.getData();
        ImageLoader.loadImage((ImageView) getCachedView(R.id.zck2_3_pic3), stringBuilder2.append(gameData.getHrefPrefix()).append(this.gameBean.getData().getImagesList().get(3).getImageBlur()).toString());
        StringBuilder stringBuilder3 = new StringBuilder();
        gameBean = this.gameBean;
        gameData = gameBean.getData();
        ImageLoader.loadImage((ImageView) getCachedView(R.id.zck2_3_pic4), stringBuilder3.append(gameData.getHrefPrefix()).append(this.gameBean.getData().getImagesList().get(5).getImageBlur()).toString());
        ((ImageView) getCachedView(R.id.zck2_3_pic1_shouzhi)).setImageBitmap(null);
        ((ImageView) getCachedView(R.id.zck2_3_pic2_shouzhi)).setImageBitmap(null);
        ((ImageView) getCachedView(R.id.zck2_3_pic3_shouzhi)).setImageBitmap(null);
        // Loading the focus image after the blurred ones overwrites only the active round's slot,
        // leaving the other three blurred.
        ImageView imageView = (ImageView) getCachedView(this.round == 1 ? R.id.zck2_3_pic1 : this.round == 2 ? R.id.zck2_3_pic2 : this.round == 3 ? R.id.zck2_3_pic3 : R.id.zck2_3_pic4);
        stringBuilder = new StringBuilder();
        gameBean = this.gameBean;
        gameData = gameBean.getData();
        ImageLoader.loadImage(imageView, stringBuilder.append(gameData.getHrefPrefix()).append(this.gameBean.getData().getImagesList().get(targetIndex).getImageFocus()).toString());
        ImageView imageView2 = (ImageView) getCachedView(this.round == 1 ? R.id.zck2_3_pic1_shouzhi : this.round == 2 ? R.id.zck2_3_pic2_shouzhi : this.round == 3 ? R.id.zck2_3_pic3_shouzhi : R.id.zck2_3_pic4_shouzhi);
        ImageLoader.loadImage(imageView2, ServerConfig.zckFingerImageUrl);
    }

    /**
     * Dispatches a centre press on the grid to the cell that holds focus, mapping cell views xz1
     * to xz16 to list indices 0 to 15 and their overlay image views.
     */
    private void selectFocusedCell() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        View findFocus = decorView.findFocus();
        // Picking the rules button reopens the rules image and home voice. canSelect stays false
        // here, and the next centre press goes through the rules branch of onKeyDown, which sets
        // it true again.
        if (findFocus.getId() == R.id.guize_pic) {
            this.showingRules = true;
            ImageView imageView = (ImageView) getCachedView(R.id.guize);
            StringBuilder stringBuilder = new StringBuilder();
            GameBean gameBean = this.gameBean;
            GameBean.GameData gameData = gameBean.getData();
            ImageLoader.loadImage(imageView, stringBuilder.append(gameData.getHrefPrefix()).append(this.gameBean.getData().getImages()).toString());
            StringBuilder stringBuilder2 = new StringBuilder();
            gameBean = this.gameBean;
            gameData = gameBean.getData();
            playBackgroundMusic(stringBuilder2.append(gameData.getHrefPrefix()).append(this.gameBean.getData().getVoiceHome()).toString());
            return;
        }
        // The cases are ordered by resource id rather than by number; each maps cell xzN to index
        // N-1, so xz10 maps to 9.
        switch (findFocus.getId()) {
            case R.id.zck3_4_xz1:
                onCellSelected(0, (ImageView) getCachedView(R.id.zck3_4_xz1_img));
                return;
            case R.id.zck3_4_xz10:
                onCellSelected(9, (ImageView) getCachedView(R.id.zck3_4_xz10_img));
                return;
            case R.id.zck3_4_xz11:
                onCellSelected(10, (ImageView) getCachedView(R.id.zck3_4_xz11_img));
                return;
            case R.id.zck3_4_xz12:
                onCellSelected(11, (ImageView) getCachedView(R.id.zck3_4_xz12_img));
                return;
            case R.id.zck3_4_xz13:
                onCellSelected(12, (ImageView) getCachedView(R.id.zck3_4_xz13_img));
                return;
            case R.id.zck3_4_xz14:
                onCellSelected(13, (ImageView) getCachedView(R.id.zck3_4_xz14_img));
                return;
            case R.id.zck3_4_xz15:
                onCellSelected(14, (ImageView) getCachedView(R.id.zck3_4_xz15_img));
                return;
            case R.id.zck3_4_xz16:
                onCellSelected(15, (ImageView) getCachedView(R.id.zck3_4_xz16_img));
                return;
            case R.id.zck3_4_xz2:
                onCellSelected(1, (ImageView) getCachedView(R.id.zck3_4_xz2_img));
                return;
            case R.id.zck3_4_xz3:
                onCellSelected(2, (ImageView) getCachedView(R.id.zck3_4_xz3_img));
                return;
            case R.id.zck3_4_xz4:
                onCellSelected(3, (ImageView) getCachedView(R.id.zck3_4_xz4_img));
                return;
            case R.id.zck3_4_xz5:
                onCellSelected(4, (ImageView) getCachedView(R.id.zck3_4_xz5_img));
                return;
            case R.id.zck3_4_xz6:
                onCellSelected(5, (ImageView) getCachedView(R.id.zck3_4_xz6_img));
                return;
            case R.id.zck3_4_xz7:
                onCellSelected(6, (ImageView) getCachedView(R.id.zck3_4_xz7_img));
                return;
            case R.id.zck3_4_xz8:
                onCellSelected(7, (ImageView) getCachedView(R.id.zck3_4_xz8_img));
                return;
            case R.id.zck3_4_xz9:
                onCellSelected(8, (ImageView) getCachedView(R.id.zck3_4_xz9_img));
                return;
            // When focus is on any other view, nothing is selected and canSelect is not set back
            // here.
            default:
                return;
        }
    }

    /**
     * Checks one grid pick against the current round's target. A match reveals the cell and
     * advances the step or round; a mismatch takes the penalty path. Picking an already matched
     * cell costs nothing.
     */
    private void onCellSelected(int cellIndex, ImageView target) {
        // The counter grows before the repeat check, so repeat picks still count as answers.
        this.totalAnswer += 1;
        ArrayList arrayList = this.matchedIds;
        // A repeat pick releases canSelect at once, with no sound or delay.
        if (arrayList.contains(cellIndex)) {
            this.canSelect = true;
            return;
        }
        // Uses the same round-to-index mapping as showRoundImages, so the compared target is the
        // highlighted one.
        int targetIndex = this.round == 1 ? 0 : this.round == 2 ? 1 : this.round == 3 ? 3 : 5;

        GameBean gameBean = this.gameBean;
        GameBean.GameData gameData = gameBean.getData();
        // a cell matches when its sequence equals that of the round's target image
        if (gameData.getImagesList().get(targetIndex).getSeq().toString().equals(gameBean.getData().getImagesList().get(cellIndex).getSeq().toString())) {
            StringBuilder stringBuilder = new StringBuilder();
            gameBean = this.gameBean;
            gameData = gameBean.getData();
            // The cell's show image fades in over one second as a sign of a correct pick.
            ImageLoader.loadImage(target, stringBuilder.append(gameData.getHrefPrefix()).append(this.gameBean.getData().getImagesList().get(cellIndex).getImageShow()).toString());
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000);
            target.startAnimation(alphaAnimation);
            arrayList = this.matchedIds;
            // The index is recorded before advanceRound so that a later pick of this cell takes
            // the repeat path.
            arrayList.add(cellIndex);
            advanceRound();
            return;
        }
        onWrongAnswer();
    }

    /**
     * Plays the correct-answer voice after one second, then moves the game on. Steps 1 to 3 just
     * allow the next pick. Step 4 ends the round, and step 4 of round 4 ends the game. Four rounds
     * of four correct picks make sixteen matches in all.
     */
    private void advanceRound() {
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                StringBuilder stringBuilder = new StringBuilder();
                GameBean.GameData gameData = gameBean.getData();
                StringBuilder append = stringBuilder.append(gameData.getHrefPrefix());
                gameData = gameBean.getData();
                playBackgroundMusic(append.append(gameData.getVoiceCorrect()).toString());
                // The game ends only on the fourth correct pick of the fourth round.
                if (round == 4 && step == 4) {
                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck2_3_succ), ServerConfig.zckSuccessFocusImageUrl);
                    // The end screen appears one second after the success image, about two seconds
                    // after the final pick.
                    new Handler().postDelayed(new Runnable() {
                        public final void run() {
                            // The countdown is stopped only if it is non-null, because this class
                            // never assigns it itself.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            finished = true;
                            // The score submitted is the same value shown in the fenshu text
                            // below.
                            submitGameResult(score);
                            ImageLoader.loadImage((ImageView) getCachedView(R.id.guize), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesFocus()).toString());
                            TextView textView = (TextView) getCachedView(R.id.fenshu);
                            textView.setText(String.valueOf(score));
                            BaseGameActivity baseGameActivity = ZCK4_5Activity.this;
                            StringBuilder stringBuilder = new StringBuilder();
                            GameBean.GameData gameData = gameBean.getData();
                            baseGameActivity.playBackgroundMusic(stringBuilder.append(gameData.getHrefPrefix()).append(gameBean.getData().getVoiceSuccess()).toString());
                        }
                    }, 1000);
                    return;
                }
                // After a correct pick at step 1, 2 or 3, step becomes 2, 3 or 4, and selection is
                // re-enabled at once.
                if (step != 4) {
                    canSelect = true;
                    step += 1;
                } else {
                    // After the fourth correct pick in rounds 1 to 3, the success image shows for
                    // one second, then the next round's targets are drawn with step back at 1.
                    ImageLoader.loadImage((ImageView) getCachedView(R.id.zck2_3_succ), ServerConfig.zckSuccessFocusImageUrl);
                    new Handler().postDelayed(new Runnable() {
                        public final void run() {
                            ((ImageView) getCachedView(R.id.zck2_3_succ)).setImageBitmap(null);
                            // round must change before showRoundImages runs, since that method
                            // reads it to choose the new target slot.
                            round += 1;
                            step = 1;
                            showRoundImages();
                            canSelect = true;
                        }
                    }, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Deducts from the score, shows the error image and plays the error voice. After one second it
     * clears the image and re-enables selection. The picked cell is not recorded, so it can be
     * picked again.
     */
    private void onWrongAnswer() {
        // Because the score starts at 100 and falls in steps of 5, this check keeps it from going
        // below 60.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadImage((ImageView) getCachedView(R.id.zck2_3_succ), ServerConfig.zckErrorFocusImageUrl);
        StringBuilder stringBuilder = new StringBuilder();
        GameBean gameBean = this.gameBean;
        GameBean.GameData gameData = gameBean.getData();
        stringBuilder = stringBuilder.append(gameData.getHrefPrefix());
        gameData = gameBean.getData();
        playBackgroundMusic(stringBuilder.append(gameData.getVoiceError()).toString());
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                ((ImageView) getCachedView(R.id.zck2_3_succ)).setImageBitmap(null);
                canSelect = true;
            }
        }, 1000);
    }

    /**
     * Returns the view for an id, searching the layout only when the cache has no view for that
     * id.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new java.util.HashMap();
        }
        View view = (View) this.viewCache.get(java.lang.Integer.valueOf(i));
        // A null result is stored but still looks like a miss, so the layout is searched again on
        // the next call for an id it does not contain.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(java.lang.Integer.valueOf(i), view);
        }
        return view;
    }

}
