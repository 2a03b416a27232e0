/*
 * Runs a nine-step ordering game driven by a remote's OK key. It fetches a GameBean from the
 * server, shuffles its images onto nine choice views, and asks the player to pick them in order
 * for slots 1 to 9. onKeyDown moves the screen between the rules image, the answering phase and
 * finishing or reloading. handleSelect maps the focused choice view to a list index, and
 * checkAnswer compares that image's seq with currentPic. onCorrect and onWrong run delayed Handler
 * callbacks that share canClick, currentPic and score with the key handler, so loadGame must
 * succeed before answering starts, since most methods read gameBean.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Context;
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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * All game state lives in instance fields. The static accessors below take the activity as a
 * parameter, and the anonymous Runnable and listener classes use them to read and change that
 * state.
 */
public final class SZY6_7Activity extends BaseGameActivity {
    /**
     * Maps a view id (autoboxed to Integer) to the View found for it, filled lazily by
     * findViewCached. When findViewById returns null, that null is stored, but get returns null
     * again, so the id is simply looked up anew next time.
     */
    private HashMap viewCache;
    /**
     * The server response stored in onSuccess. It is null until a request succeeds, which
     * onKeyDown checks before leaving the rules screen.
     */
    private GameBean gameBean;
    /**
     * Gates handleSelect. onKeyDown clears it when an answer is taken, and onCorrect's delayed
     * step, the end of onWrong's blink or leaving the rules sets it again, so OK presses during
     * those animations are ignored.
     */
    private boolean canClick = true;
    /**
     * Set when slot 9 has been answered correctly; from then on the OK key closes the activity.
     */
    private boolean won;
    /**
     * True while the rules image is shown. It starts true, so the first OK press begins the game
     * instead of selecting a choice.
     */
    private boolean inRules = true;
    /**
     * Makes only the first exit from the rules screen reset totalAnswer and call resetTimer; later
     * trips to the rules and back keep both running.
     */
    private boolean firstRound = true;
    /**
     * When true, the OK key takes priority over the rules and answering branches and reloads the
     * game from slot 1.
     */
    private boolean retry;
    /**
     * Cancelled in onCorrect's final step after slot 9. It is null-checked there before cancel is
     * called.
     */
    private CountDownTimer timer;
    /**
     * The nine slot overlay views in slot order, so index = slot - 1. showCurrentPic draws the
     * focus marker in them and clears the previous one.
     */
    private ArrayList<ImageView> ivList;
    /**
     * The slot the player must fill next, from 1 to 9. checkAnswer compares the chosen image
     * against it, and setPicNormal, setPicHighlight and showCurrentPic use it to pick a view.
     */
    private int currentPic = 1;
    private int position = 1;
    private ThreadLocalRandom random;
    /**
     * Starts at 100 for each activity instance. onWrong lowers it, and onCorrect shows and submits
     * it after the last slot; it is not reset by the retry path in onKeyDown.
     */
    private int score = 100;

    /**
     * Accessor for the anonymous callbacks; it returns the field as is, which is null before
     * loadGame's success handler runs.
     */
    public static final GameBean getGameBean(SZY6_7Activity activity) {
        return activity.gameBean;
    }

    public static final void setCurrentPic(SZY6_7Activity activity, int currentPic) {
        activity.currentPic = currentPic;
    }

    public static final void setGameBean(SZY6_7Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setIvList(SZY6_7Activity activity, ArrayList list) {
        activity.ivList = list;
    }

    public static final void setWon(SZY6_7Activity activity, boolean won) {
        activity.won = won;
    }

    public static final void setCanClick(SZY6_7Activity activity, boolean canClick) {
        activity.canClick = canClick;
    }

    public static final boolean getInRules(SZY6_7Activity activity) {
        return activity.inRules;
    }

    /**
     * Redraws the focus marker for currentPic. Call it after changing currentPic, because it also
     * clears the overlay of the slot just before it.
     */
    public static final void refreshPic(SZY6_7Activity activity) {
        activity.showCurrentPic();
    }

    public static final int getCurrentPic(SZY6_7Activity activity) {
        return activity.currentPic;
    }

    public static final CountDownTimer getTimer(SZY6_7Activity activity) {
        return activity.timer;
    }

    public static final int getScore(SZY6_7Activity activity) {
        return activity.score;
    }

    /**
     * Takes an index from 0 to 8 into the shuffled imagesList, which is the position of the
     * focused choice view. It derives which slot that image belongs to. On a match it paints that
     * slot with its green image and calls onCorrect; otherwise it calls onWrong.
     */
    private final void checkAnswer(int i) {
        GameBean.GameData data = this.gameBean.getData();
        GameBean.GameData.GameImage image = data.getImagesList().get(i);
        // seq counts down from 9, so slot n expects the image with seq 10 - n
        i = 10 - (int) Double.parseDouble(image.getSeq().toString());
        if (i == this.currentPic) {
            View view;
            String url;
            // Slot n gets the green image whose name carries 10 - n. This is the same numbering
            // the gray and red images use for that slot in loadGame, setPicNormal and
            // setPicHighlight.
            switch (this.currentPic) {
                case 1:
                    view = this.findViewCached(R.id.szy5_6_pic1);
                    url = ServerConfig.szyGreen9ImageUrl;
                    ImageLoader.loadGif((ImageView) view, url);
                    break;
                case 2:
                    view = this.findViewCached(R.id.szy5_6_pic2);
                    url = ServerConfig.szyGreen8ImageUrl;
                    ImageLoader.loadGif((ImageView) view, url);
                    break;
                case 3:
                    view = this.findViewCached(R.id.szy5_6_pic3);
                    url = ServerConfig.szyGreen7ImageUrl;
                    ImageLoader.loadGif((ImageView) view, url);
                    break;
                case 4:
                    view = this.findViewCached(R.id.szy5_6_pic4);
                    url = ServerConfig.szyGreen6ImageUrl;
                    ImageLoader.loadGif((ImageView) view, url);
                    break;
                case 5:
                    view = this.findViewCached(R.id.szy5_6_pic5);
                    url = ServerConfig.szyGreen5ImageUrl;
                    ImageLoader.loadGif((ImageView) view, url);
                    break;
                case 6:
                    view = this.findViewCached(R.id.szy5_6_pic6);
                    url = ServerConfig.szyGreen4ImageUrl;
                    ImageLoader.loadGif((ImageView) view, url);
                    break;
                case 7:
                    view = this.findViewCached(R.id.szy5_6_pic7);
                    url = ServerConfig.szyGreen3ImageUrl;
                    ImageLoader.loadGif((ImageView) view, url);
                    break;
                case 8:
                    view = this.findViewCached(R.id.szy5_6_pic8);
                    url = ServerConfig.szyGreen2ImageUrl;
                    ImageLoader.loadGif((ImageView) view, url);
                    break;
                case 9:
                    view = this.findViewCached(R.id.szy5_6_pic9);
                    url = ServerConfig.szyGreen1ImageUrl;
                    ImageLoader.loadGif((ImageView) view, url);
            }

            // onCorrect runs after the green image is set, so the answered slot stays green while
            // the next slot is marked.
            this.onCorrect();
        } else {
            this.onWrong();
        }
    }

    /**
     * Called from onWrong's chained Runnables. blinkHighlight loads the slot's gray image and
     * blinkNormal its red one, each for the current slot.
     */
    public static final void blinkHighlight(SZY6_7Activity activity) {
        activity.setPicHighlight();
    }

    public static final void blinkNormal(SZY6_7Activity activity) {
        activity.setPicNormal();
    }

    /**
     * Requests the game with OkGo, tagged with this activity, and sets up every view inside the
     * success callback. A missing body, a non-200 code or a request error each show a toast and
     * close the activity.
     */
    private final void loadGame() {
        Bundle intent = getIntent().getBundleExtra("bundle");
        // The game id comes from the "bundle" extra of the launching intent; without that bundle
        // the request is sent with id 0.
        int gameId = intent != null ? intent.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id",
                gameId, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or a null body is reported as server error 1; only a non-null
                // body goes on to the code check.
                if ((response != null ? response.body() : null) != null) {
                    SZY6_7Activity activity = SZY6_7Activity.this;
                    GameBean gameBean = response != null ? response.body() : null;
                    SZY6_7Activity.setGameBean(activity, gameBean);
                    // Only code 200 builds the game. Any other code shows the message from the
                    // response instead.
                    if (SZY6_7Activity.getGameBean(SZY6_7Activity.this).getCode() == 200) {
                        activity = SZY6_7Activity.this;

                        // Slot overlay views in slot order 1 to 9. ivList depends on this order,
                        // because showCurrentPic indexes it by currentPic - 1.
                        ImageView[] views = new ImageView[9];
                        views[0] = (ImageView) SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic1_img);
                        views[1] = (ImageView) SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic2_img);
                        views[2] = (ImageView) SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic3_img);
                        views[3] = (ImageView) SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic4_img);
                        views[4] = (ImageView) SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic5_img);
                        views[5] = (ImageView) SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic6_img);
                        views[6] = (ImageView) SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic7_img);
                        views[7] = (ImageView) SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic8_img);
                        views[8] = (ImageView) SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic9_img);
                        SZY6_7Activity.setIvList(activity, CollectionsKt.arrayListOf(views));
                        List<GameBean.GameData.GameImage> imagesList = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList();
                        // Shuffles the server's list in place, which randomises which choice view
                        // shows which image. checkAnswer and the focus listeners later index the
                        // same shuffled list, so the view-to-image mapping stays consistent within
                        // one load.
                        Collections.shuffle(imagesList);
                        // Every server path is made absolute by putting hrefPrefix in front of it.
                        // The rules image goes into guize and the background into bj.
                        String url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImages();
                        ImageLoader.loadGif((ImageView) SZY6_7Activity.this.findViewCached(R.id.guize), url);
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getBgImages();
                        ImageLoader.loadGif((ImageView) SZY6_7Activity.this.findViewCached(R.id.bj), url);
                        ImageLoader.loadGif((ImageView) SZY6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.szyRuleImageUrl);
                        activity = SZY6_7Activity.this;
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getVoice();
                        // Plays the voice first. After 1.5 s the callback switches to the home
                        // voice, but only while inRules is still true, so pressing OK to start
                        // within that time leaves the music alone.
                        activity.playBackgroundMusic(url);
                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                if (!SZY6_7Activity.getInRules(SZY6_7Activity.this)) {
                                    return;
                                }

                                SZY6_7Activity activity = SZY6_7Activity.this;
                                String url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getVoiceHome();
                                activity.playBackgroundMusic(url);
                            }
                        }), 1500L);
                        // The rules button shows its focus image while focused and its normal
                        // image otherwise, both taken from ServerConfig rather than from the
                        // response.
                        SZY6_7Activity.this.findViewCached(R.id.guize_pic).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.guize_pic);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(ServerConfig.szyRuleFocusImageUrl).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.guize_pic);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(ServerConfig.szyRuleImageUrl).toString());
                                }

                            }
                        }));
                        // Choice view k shows imagesList[k - 1]. The list must hold at least nine
                        // images, or get throws IndexOutOfBoundsException.
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(0).getImage();
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz1), url);
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(1).getImage();
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz2), url);
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(2).getImage();
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz3), url);
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(3).getImage();
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz4), url);
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(4).getImage();
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz5), url);
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(5).getImage();
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz6), url);
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(6).getImage();
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz7), url);
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(7).getImage();
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz8), url);
                        url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(8).getImage();
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz9), url);
                        // Every slot starts with its gray image, the same image setPicHighlight
                        // uses for that slot.
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic1), ServerConfig.szyGray9ImageUrl);
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic2), ServerConfig.szyGray8ImageUrl);
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic3), ServerConfig.szyGray7ImageUrl);
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic4), ServerConfig.szyGray6ImageUrl);
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic5), ServerConfig.szyGray5ImageUrl);
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic6), ServerConfig.szyGray4ImageUrl);
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic7), ServerConfig.szyGray3ImageUrl);
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic8), ServerConfig.szyGray2ImageUrl);
                        ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_pic9), ServerConfig.szyGray1ImageUrl);
                        // Each choice view shows its image's imageShow variant while focused and
                        // its plain image otherwise. The list index used here matches the one
                        // handleSelect passes to checkAnswer for the same view.
                        SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz1).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz1);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(0).getImageShow()).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz1);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(0).getImage()).toString());
                                }

                            }
                        }));
                        SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz2).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz2);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(1).getImageShow()).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz2);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(1).getImage()).toString());
                                }

                            }
                        }));
                        SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz3).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz3);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(2).getImageShow()).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz3);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(2).getImage()).toString());
                                }

                            }
                        }));
                        SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz4).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz4);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(3).getImageShow()).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz4);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(3).getImage()).toString());
                                }

                            }
                        }));
                        SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz5).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz5);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(4).getImageShow()).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz5);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(4).getImage()).toString());
                                }

                            }
                        }));
                        SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz6).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz6);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(5).getImageShow()).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz6);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(5).getImage()).toString());
                                }

                            }
                        }));
                        SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz7).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz7);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(6).getImageShow()).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz7);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(6).getImage()).toString());
                                }

                            }
                        }));
                        SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz8).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz8);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(7).getImageShow()).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz8);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(7).getImage()).toString());
                                }

                            }
                        }));
                        SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz9).setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView view;
                                StringBuilder builder;
                                if (hasFocus) {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz9);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(8).getImageShow()).toString());
                                } else {
                                    view = (ImageView)SZY6_7Activity.this.findViewCached(R.id.szy5_6_xz9);
                                    builder = new StringBuilder();
                                    ImageLoader.loadGif(view, builder.append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix()).append(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesList().get(8).getImage()).toString());
                                }

                            }
                        }));
                        // Draws the focus marker on slot currentPic, which is 1 on a fresh start
                        // and after a retry.
                        SZY6_7Activity.refreshPic(SZY6_7Activity.this);
                    } else {
                        // The server's own message is shown before the activity closes.
                        ToastUtils.showMessage(SZY6_7Activity.getGameBean(SZY6_7Activity.this).getMessage());
                        SZY6_7Activity.this.finish();
                    }
                } else {
                    // Error code 1 marks a missing response body, as opposed to code 2 from
                    // onError.
                    ToastUtils.showServerError(1);
                    SZY6_7Activity.this.finish();
                }

            }

            // Failures of the request itself, reported by OkGo through onError, show server error
            // 2 and close the activity.
            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                SZY6_7Activity.this.finish();
            }
        }));
    }

    /**
     * Clears the overlay of the previous slot (index currentPic - 2) and loads the focus image
     * into the current one (index currentPic - 1); slot 1 has no previous overlay. Example:
     * currentPic 4 clears index 2 and draws at index 3.
     */
    private final void showCurrentPic() {
        if (this.currentPic != 1) {
            (this.ivList.get(this.currentPic - 2)).setImageBitmap(null);
        }

        ImageLoader.loadGif(this.ivList.get(this.currentPic - 1), ServerConfig.szyFocusImageUrl);
    }

    /**
     * Acts on whichever view in the window holds focus. The rules button returns to the rules
     * screen, and each of the nine choice views counts an answer and is checked.
     */
    private final void handleSelect() {
        Window window = this.getWindow();
        View focusView = window.getDecorView();
        focusView = focusView.findFocus();
        StringBuilder builder;
        String url;
        // Selecting the rules button sets inRules so the next OK press resumes answering, and it
        // returns before totalAnswer is counted. canClick stays false until onKeyDown's rules
        // branch sets it again.
        if (focusView.getId() == R.id.guize_pic) {
            this.inRules = true;
            ImageView guideView = (ImageView) this.findViewCached(R.id.guize);
            url = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages();
            ImageLoader.loadGif(guideView, url);
            builder = new StringBuilder();
            builder = builder.append(this.gameBean.getData().getHrefPrefix());
            url = builder.append(this.gameBean.getData().getVoiceHome()).toString();
            this.playBackgroundMusic(url);
            return;
        }

        // totalAnswer is inherited and counts every choice selection, right or wrong. onKeyDown
        // resets it only on the first round.
        totalAnswer++;
        // Each choice view passes its own position, 0 to 8, which is the index of the image it
        // shows in the shuffled list.
        switch (focusView.getId()) {
            case R.id.szy5_6_xz1:
                this.checkAnswer(0);
                return;
            case R.id.szy5_6_xz2:
                this.checkAnswer(1);
                return;
            case R.id.szy5_6_xz3:
                this.checkAnswer(2);
                return;
            case R.id.szy5_6_xz4:
                this.checkAnswer(3);
                return;
            case R.id.szy5_6_xz5:
                this.checkAnswer(4);
                return;
            case R.id.szy5_6_xz6:
                this.checkAnswer(5);
                return;
            case R.id.szy5_6_xz7:
                this.checkAnswer(6);
                return;
            case R.id.szy5_6_xz8:
                this.checkAnswer(7);
                return;
            case R.id.szy5_6_xz9:
                this.checkAnswer(8);
                return;
            default:
                return;
        }
    }

    /**
     * Plays the correct voice. After one second it either ends the game, if slot 9 was just
     * answered, or advances to the next slot and accepts input again.
     */
    private final void onCorrect() {
        StringBuilder builder = new StringBuilder();
        String url = this.gameBean.getData().getHrefPrefix();
        builder = builder.append(url);
        url = builder.append(this.gameBean.getData().getVoiceCorrect()).toString();
        this.playBackgroundMusic(url);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                // After the ninth slot, this step stops the timer and sets won so that OK closes
                // the screen. It then submits the score, shows the finish image in guize and the
                // score in fenshu, and plays the success voice.
                if (SZY6_7Activity.getCurrentPic(SZY6_7Activity.this) == 9) {
                    CountDownTimer timer = SZY6_7Activity.getTimer(SZY6_7Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }

                    SZY6_7Activity.setWon(SZY6_7Activity.this, true);
                    // The score starts at 100 and loses 5 per wrong answer while
                    // it is above 60, so it never goes below 60. Example: three wrong answers
                    // score 85, and eight or more score 60.
                    SZY6_7Activity.this.submitGameResult(SZY6_7Activity.getScore(SZY6_7Activity.this));
                    String url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getImagesFocus();
                    ImageLoader.loadGif((ImageView)SZY6_7Activity.this.findViewCached(R.id.guize), url);
                    TextView scoreView = (TextView)SZY6_7Activity.this.findViewCached(R.id.fenshu);
                    scoreView.setText(String.valueOf(SZY6_7Activity.getScore(SZY6_7Activity.this)));
                    url = SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getHrefPrefix() + SZY6_7Activity.getGameBean(SZY6_7Activity.this).getData().getVoiceSuccess();
                    SZY6_7Activity.this.playBackgroundMusic(url);
                } else {
                    // Re-enabling input and advancing currentPic happen together after the delay,
                    // so presses made while the correct voice plays are ignored. Example: after
                    // slot 3, currentPic becomes 4 and showCurrentPic moves the marker.
                    SZY6_7Activity.setCanClick(SZY6_7Activity.this, true);
                    SZY6_7Activity.setCurrentPic(SZY6_7Activity.this, SZY6_7Activity.getCurrentPic(SZY6_7Activity.this) + 1);
                    SZY6_7Activity.refreshPic(SZY6_7Activity.this);
                }

            }
        }), 1000L);
    }

    /**
     * Deducts 5 while the score is above 60. It then plays the error voice and shows the slot's
     * red image before starting the blink.
     */
    private final void onWrong() {
        if (this.score > 60) {
            this.score -= 5;
        }

        StringBuilder builder = new StringBuilder();
        String url = this.gameBean.getData().getHrefPrefix();
        builder = builder.append(url);
        url = builder.append(this.gameBean.getData().getVoiceError()).toString();
        this.playBackgroundMusic(url);
        this.setPicNormal();
        // blink the current slot, then accept input again
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                // The steps run 200 ms apart: gray at 200 ms, red at 400, gray at 600, red at 800,
                // and gray again at 1000. Input is re-enabled only at that last step, so the slot
                // ends on its gray image about one second after the mistake.
                SZY6_7Activity.blinkHighlight(SZY6_7Activity.this);
                (new Handler()).postDelayed((Runnable)(new Runnable() {
                    @Override
                    public final void run() {
                        SZY6_7Activity.blinkNormal(SZY6_7Activity.this);
                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                SZY6_7Activity.blinkHighlight(SZY6_7Activity.this);
                                (new Handler()).postDelayed((Runnable)(new Runnable() {
                                    @Override
                                    public final void run() {
                                        SZY6_7Activity.blinkNormal(SZY6_7Activity.this);
                                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                                            @Override
                                            public final void run() {
                                                SZY6_7Activity.blinkHighlight(SZY6_7Activity.this);
                                                SZY6_7Activity.setCanClick(SZY6_7Activity.this, true);
                                            }
                                        }), 200L);
                                    }
                                }), 200L);
                            }
                        }), 200L);
                    }
                }), 200L);
            }
        }), 200L);
    }

    /**
     * Loads the red image for the current slot, where slot n uses the image named with 10 - n. A
     * currentPic outside 1 to 9 returns without loading anything.
     */
    private final void setPicNormal() {
        View view;
        String url;
        switch (this.currentPic) {
            case 1:
                view = this.findViewCached(R.id.szy5_6_pic1);
                url = ServerConfig.szyRed9ImageUrl;
                break;
            case 2:
                view = this.findViewCached(R.id.szy5_6_pic2);
                url = ServerConfig.szyRed8ImageUrl;
                break;
            case 3:
                view = this.findViewCached(R.id.szy5_6_pic3);
                url = ServerConfig.szyRed7ImageUrl;
                break;
            case 4:
                view = this.findViewCached(R.id.szy5_6_pic4);
                url = ServerConfig.szyRed6ImageUrl;
                break;
            case 5:
                view = this.findViewCached(R.id.szy5_6_pic5);
                url = ServerConfig.szyRed5ImageUrl;
                break;
            case 6:
                view = this.findViewCached(R.id.szy5_6_pic6);
                url = ServerConfig.szyRed4ImageUrl;
                break;
            case 7:
                view = this.findViewCached(R.id.szy5_6_pic7);
                url = ServerConfig.szyRed3ImageUrl;
                break;
            case 8:
                view = this.findViewCached(R.id.szy5_6_pic8);
                url = ServerConfig.szyRed2ImageUrl;
                break;
            case 9:
                view = this.findViewCached(R.id.szy5_6_pic9);
                url = ServerConfig.szyRed1ImageUrl;
                break;
            default:
                return;
        }

        ImageLoader.loadGif((ImageView)view, url);
    }

    /**
     * Uses the same slot mapping with the gray image, which is also the look each slot gets in
     * loadGame. Values outside 1 to 9 do nothing.
     */
    private final void setPicHighlight() {
        View view;
        String url;
        switch (this.currentPic) {
            case 1:
                view = this.findViewCached(R.id.szy5_6_pic1);
                url = ServerConfig.szyGray9ImageUrl;
                break;
            case 2:
                view = this.findViewCached(R.id.szy5_6_pic2);
                url = ServerConfig.szyGray8ImageUrl;
                break;
            case 3:
                view = this.findViewCached(R.id.szy5_6_pic3);
                url = ServerConfig.szyGray7ImageUrl;
                break;
            case 4:
                view = this.findViewCached(R.id.szy5_6_pic4);
                url = ServerConfig.szyGray6ImageUrl;
                break;
            case 5:
                view = this.findViewCached(R.id.szy5_6_pic5);
                url = ServerConfig.szyGray5ImageUrl;
                break;
            case 6:
                view = this.findViewCached(R.id.szy5_6_pic6);
                url = ServerConfig.szyGray4ImageUrl;
                break;
            case 7:
                view = this.findViewCached(R.id.szy5_6_pic7);
                url = ServerConfig.szyGray3ImageUrl;
                break;
            case 8:
                view = this.findViewCached(R.id.szy5_6_pic8);
                url = ServerConfig.szyGray2ImageUrl;
                break;
            case 9:
                view = this.findViewCached(R.id.szy5_6_pic9);
                url = ServerConfig.szyGray1ImageUrl;
                break;
            default:
                return;
        }

        ImageLoader.loadGif((ImageView)view, url);
    }

    /**
     * Creates the cache on first use and looks each id up once, then keeps the view for the
     * activity's lifetime. Ids must therefore belong to the layout set in onCreate.
     */
    public View findViewCached(int id) {
        if (this.viewCache== null)  {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_szy5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    /**
     * Only the OK key changes game state, checked in the order won, retry, rules, answering. Every
     * key, including OK, is also passed on to the superclass.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        // 23 is the D-pad centre (OK) key
        if ((keyCode == 23)) {
            // After winning, OK simply closes the screen.
            if (this.won) {
                this.finish();
            } else if (this.retry) {
                this.retry = false;
                this.inRules = true;
                this.firstRound = true;
                this.currentPic = 1;
                this.loadGame();
            } else if (this.inRules) {
                // Before the game data arrives there is nothing to start, so the press is only
                // passed on to the superclass.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this.findViewCached(R.id.szy5_6_xz1)).requestFocus();
                // Only the first exit from the rules resets the answer count and the timer.
                // Returning to the rules mid-game through handleSelect keeps them running.
                if (this.firstRound) {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.firstRound = false;
                }

                // Leaving the rules enables input, clears the rules image and stops the inherited
                // media player that plays the rules music.
                this.canClick = true;
                this.inRules = false;
                ((ImageView) this.findViewCached(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.findViewCached(R.id.guize)).setImageBitmap(null);
                // canClick is cleared before handleSelect, so further presses wait until
                // onCorrect, onWrong or the rules branch sets it again.
                if (this.canClick) {
                    this.canClick = false;
                    this.handleSelect();
                }
            }
        }
        // The superclass result is returned in every case, including after a handled OK press.
        return super.onKeyDown(keyCode, event);
    }
}
