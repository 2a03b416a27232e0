/*
 * Runs a five-step ordering game on a D-pad screen. It fetches a game description from the server,
 * shows five shuffled picture choices, and the player must pick them in the order given by each
 * picture's seq value. loadGame fills gameBean, shuffles imageOrder and wires focus listeners that
 * swap blurred and focused artwork; onKeyDown then drives play from the center key through the
 * flags finished, restartPending and guizeShown, in that priority. A pick goes handleSelection,
 * then checkAnswer, then onCorrectAnswer or onWrongAnswer, each of which plays a sound, shows
 * feedback for one second and reopens canAnswer from a delayed Runnable. Wrong picks cost 5 points
 * down to a floor of 60, and the fifth correct pick submits the score and shows the result screen.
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

/**
 * Extends the shared game base, which supplies totalAnswer, mediaPlayer, playBackgroundMusic,
 * resetTimer and submitGameResult, none of which are declared here.
 */
public final class KADQW3_4Activity extends BaseGameActivity {
    /**
     * Server response for the current game, null until loadGame succeeds; the answer and feedback
     * handlers dereference it without a null check, so they rely on a successful load first.
     */
    private GameBean gameBean;
    /**
     * True while the rules image covers the board; it starts true so the first center press
     * dismisses the rules instead of selecting a picture.
     */
    private boolean guizeShown = true;
    /**
     * Gate that lets one selection through per feedback cycle: onKeyDown clears it before
     * handleSelection, and the delayed Runnables or a rules dismissal set it again.
     */
    private boolean canAnswer = true;
    /**
     * Current step, 1 to 5; the picture whose seq equals it is the correct pick, and slot
     * kadqw3_4_pic of the same number carries the marker.
     */
    private int level = 1;

    /**
     * Starts at 100 and only decreases, by 5 per wrong pick while above 60, so it stays between 60
     * and 100 in steps of 5.
     */
    private int score = 100;
    /**
     * Shuffled permutation of 0..4; entry i is the imagesList index shown in choice slot i, so
     * [3,0,4,1,2] puts image 3 in kadqw3_4_xz1 and image 0 in kadqw3_4_xz2.
     */
    private ArrayList<Integer> imageOrder;
    private ThreadLocalRandom random;
    private CountDownTimer countDownTimer;
    /**
     * Set after the fifth correct pick; the next center press then closes the activity.
     */
    private boolean finished;
    /**
     * When true, the next center press resets level and the rules flags and reloads the game
     * instead of doing anything else.
     */
    private boolean restartPending;
    /**
     * True until the rules are first dismissed after a load, so totalAnswer and the timer reset
     * once per game and not every time the rules are reopened.
     */
    private boolean needsReset = true;
    private int startLevel = 1;
    /**
     * Map from view id to View, created on first use by getViewById.
     */
    private HashMap viewCache;

    // Accessors used by the anonymous callbacks below.
    public static final GameBean getGameBean(KADQW3_4Activity activity) {
        return activity.gameBean;
    }

    public static final void setLevel(KADQW3_4Activity activity, int level) {
        activity.level = level;
    }

    public static final void setGameBean(KADQW3_4Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setImageOrder(KADQW3_4Activity activity, ArrayList<Integer> list) {
        activity.imageOrder = list;
    }

    public static final void setFinished(KADQW3_4Activity activity, boolean bool) {
        activity.finished = bool;
    }

    public static final ArrayList<Integer> getImageOrder(KADQW3_4Activity activity) {
        return activity.imageOrder;
    }

    public static final void setCanAnswer(KADQW3_4Activity activity, boolean bool) {
        activity.canAnswer = bool;
    }

    public static final boolean isGuizeShown(KADQW3_4Activity activity) {
        return activity.guizeShown;
    }

    /**
     * Lets the callbacks redraw the step marker after level changes.
     */
    public static final void refreshLevelPicture(KADQW3_4Activity activity) {
        activity.showLevelPicture();
    }

    public static final int getLevel(KADQW3_4Activity activity) {
        return activity.level;
    }

    public static final CountDownTimer getCountDownTimer(KADQW3_4Activity activity) {
        return activity.countDownTimer;
    }

    /**
     * Counts every attempt in totalAnswer, right or wrong, then maps the chosen slot through
     * imageOrder to its image, so with order [3,0,4,1,2] slot index 1 checks imagesList entry 0.
     */
    private void checkAnswer(int index) {
        totalAnswer++;
        GameBean gameBean = this.getGameBean(this);
        GameBean.GameData.GameImage image = gameBean.getData().getImagesList().get(this.getImageOrder(this).get(index));
        // The image's seq tells at which step it has to be chosen.
        if ((int) Double.parseDouble(image.getSeq().toString()) == this.level) {
            this.onCorrectAnswer();
        } else {
            this.onWrongAnswer();
        }
    }

    public static final int getScore(KADQW3_4Activity activity) {
        return activity.score;
    }

    /**
     * Reads the game id from the intent's bundle extra, using 0 when the bundle is missing, and
     * fetches the game asynchronously; all board setup happens in onSuccess, so nothing on screen
     * is ready until the response arrives.
     */
    private void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int gameId = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", gameId, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or body shows server error 1 and closes the screen; a body whose
                // code is not 200 shows its own message and closes it.
                if ((response != null ? response.body() : null) != null) {
                    KADQW3_4Activity.setGameBean(KADQW3_4Activity.this, response.body());
                    if (KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getCode() == 200) {
                        // Builds the slot-to-image mapping; the five fixed indexes require
                        // imagesList to hold at least five entries, or the later get calls throw.
                        Integer[] indexes = new Integer[]{0, 1, 2, 3, 4};
                        KADQW3_4Activity.setImageOrder(KADQW3_4Activity.this, CollectionsKt.arrayListOf(indexes));
                        // Shuffling on every load gives a fresh arrangement after a restart as
                        // well as on first entry.
                        Collections.shuffle(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this));
                        ImageLoader.loadImage((ImageView) KADQW3_4Activity.this.getViewById(R.id.guize), KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix() + KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImages());
                        ImageLoader.loadImage((ImageView) KADQW3_4Activity.this.getViewById(R.id.bj), KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix() + KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getBgImages());
                        ImageLoader.loadImage((ImageView) KADQW3_4Activity.this.getViewById(R.id.guize_pic), ServerConfig.ruleButtonUrl);
                        KADQW3_4Activity.this.playBackgroundMusic(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix() + KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getVoice());
                        // After 1.5 s the home voice replaces the intro voice, but only if the
                        // rules are still up; if the player already dismissed them within that
                        // time, nothing is started over the game.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public final void run() {
                                if (!KADQW3_4Activity.isGuizeShown(KADQW3_4Activity.this)) {
                                    return;
                                }
                                KADQW3_4Activity.this.playBackgroundMusic(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix() + KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getVoiceHome());
                            }
                        }, 1500L);
                        ImageView sb = (ImageView) KADQW3_4Activity.this.getViewById(R.id.guize_pic);
                        // The rule button swaps between its focused and normal artwork as D-pad
                        // focus enters and leaves it.
                        sb.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean bl) {
                                String imageUrl;
                                ImageView imageView;
                                if (bl) {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.guize_pic);
                                    imageUrl = ServerConfig.ruleButtonFocusUrl;
                                } else {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.guize_pic);
                                    imageUrl = ServerConfig.ruleButtonUrl;
                                }
                                ImageLoader.loadImage(imageView, imageUrl);
                            }
                        });
                        // Each choice slot starts with the blurred artwork of the image mapped to
                        // it through imageOrder.
                        ImageView sb1 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz1);
                        StringBuilder sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                        Object object1 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(0));
                        ImageLoader.loadImage(sb1, sb2.append(((GameBean.GameData.GameImage) object1).getImageBlur()).toString());
                        ImageView sb3 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz2);
                        StringBuilder sb4 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                        Object object2 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(1));
                        ImageLoader.loadImage(sb3, sb4.append(((GameBean.GameData.GameImage) object2).getImageBlur()).toString());
                        ImageView sb5 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz3);
                        StringBuilder sb6 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                        Object object3 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(2));
                        ImageLoader.loadImage(sb5, sb6.append(((GameBean.GameData.GameImage) object3).getImageBlur()).toString());
                        ImageView sb7 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz4);
                        StringBuilder sb8 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                        Object object4 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(3));
                        ImageLoader.loadImage(sb7, sb8.append(((GameBean.GameData.GameImage) object4).getImageBlur()).toString());
                        ImageView sb9 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz5);
                        StringBuilder sb10 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                        Object object5 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(4));
                        ImageLoader.loadImage(sb9, sb10.append(((GameBean.GameData.GameImage) object5).getImageBlur()).toString());
                        ImageView sb11 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz1);
                        // Slot listeners show the focus artwork while a slot holds focus and the
                        // blur artwork otherwise; they read imageOrder at event time, so they
                        // follow the order that is current.
                        sb11.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean bl) {
                                ImageView imageView;
                                StringBuilder sb2;
                                Object object;
                                if (bl) {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz1);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object2 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(0));
                                    object = ((GameBean.GameData.GameImage) object2).getImageFocus();
                                } else {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz1);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object3 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(0));
                                    object = ((GameBean.GameData.GameImage) object3).getImageBlur();
                                }
                                ImageLoader.loadImage(imageView, sb2.append(object).toString());
                            }
                        });
                        ImageView sb12 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz2);
                        // Same swap for kadqw3_4_xz2, using imageOrder entry 1.
                        sb12.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean bl) {
                                ImageView imageView;
                                StringBuilder sb2;
                                Object object;
                                if (bl) {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz2);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object2 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(1));
                                    object = ((GameBean.GameData.GameImage) object2).getImageFocus();
                                } else {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz2);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object3 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(1));
                                    object = ((GameBean.GameData.GameImage) object3).getImageBlur();
                                }
                                ImageLoader.loadImage(imageView, sb2.append(object).toString());
                            }
                        });
                        ImageView sb13 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz3);
                        // Same swap for kadqw3_4_xz3, using imageOrder entry 2.
                        sb13.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean bl) {
                                ImageView imageView;
                                StringBuilder sb2;
                                Object object;
                                if (bl) {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz3);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object2 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(2));
                                    object = ((GameBean.GameData.GameImage) object2).getImageFocus();
                                } else {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz3);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object3 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(2));
                                    object = ((GameBean.GameData.GameImage) object3).getImageBlur();
                                }
                                ImageLoader.loadImage(imageView, sb2.append(object).toString());
                            }
                        });
                        ImageView sb14 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz4);
                        // Same swap for kadqw3_4_xz4, using imageOrder entry 3.
                        sb14.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean bl) {
                                ImageView imageView;
                                StringBuilder sb2;
                                Object object;
                                if (bl) {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz4);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object2 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(3));
                                    object = ((GameBean.GameData.GameImage) object2).getImageFocus();
                                } else {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz4);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object3 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(3));
                                    object = ((GameBean.GameData.GameImage) object3).getImageBlur();
                                }
                                ImageLoader.loadImage(imageView, sb2.append(object).toString());
                            }
                        });
                        ImageView sb15 = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz5);
                        // Same swap for kadqw3_4_xz5, using imageOrder entry 4.
                        sb15.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean bl) {
                                ImageView imageView;
                                StringBuilder sb2;
                                Object object;
                                if (bl) {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz5);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object2 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(4));
                                    object = ((GameBean.GameData.GameImage) object2).getImageFocus();
                                } else {
                                    imageView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_xz5);
                                    sb2 = new StringBuilder().append(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getHrefPrefix());
                                    Object object3 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getData().getImagesList().get(KADQW3_4Activity.getImageOrder(KADQW3_4Activity.this).get(4));
                                    object = ((GameBean.GameData.GameImage) object3).getImageBlur();
                                }
                                ImageLoader.loadImage(imageView, sb2.append(object).toString());
                            }
                        });
                        // Places the marker for step 1, since level is 1 on first load and is
                        // reset to 1 before a reload.
                        KADQW3_4Activity.refreshLevelPicture(KADQW3_4Activity.this);
                    } else {
                        ToastUtils.showMessage(KADQW3_4Activity.getGameBean(KADQW3_4Activity.this).getMessage());
                        KADQW3_4Activity.this.finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    KADQW3_4Activity.this.finish();
                }
            }

            // Transport failures show server error 2 and close the screen, kept apart from code 1
            // for an empty body.
            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                KADQW3_4Activity.this.finish();
            }
        });
    }

    // Marks the picture slot of the current step.
    private void showLevelPicture() {
        ((ImageView) this.getViewById(R.id.kadqw3_4_pic1)).setImageBitmap(null);
        ((ImageView) this.getViewById(R.id.kadqw3_4_pic2)).setImageBitmap(null);
        ((ImageView) this.getViewById(R.id.kadqw3_4_pic3)).setImageBitmap(null);
        ((ImageView) this.getViewById(R.id.kadqw3_4_pic4)).setImageBitmap(null);
        ((ImageView) this.getViewById(R.id.kadqw3_4_pic5)).setImageBitmap(null);
        // All five markers are cleared first so only one slot carries the marker; level 3 loads it
        // into kadqw3_4_pic3, and a level outside 1..5 leaves every slot empty.
        int id = 0;
        switch (this.level) {
            case 1: {
                id = R.id.kadqw3_4_pic1;
                break;
            }
            case 2: {
                id = R.id.kadqw3_4_pic2;
                break;
            }
            case 3: {
                id = R.id.kadqw3_4_pic3;
                break;
            }
            case 4: {
                id = R.id.kadqw3_4_pic4;
                break;
            }
            case 5: {
                id = R.id.kadqw3_4_pic5;
                break;
            }
            default: {
                return;
            }
        }

        ImageView view = (ImageView) this.getViewById(id);
        ImageLoader.loadImage(view, ServerConfig.levelMarkerUrl);
    }

    /**
     * Acts on whichever view holds focus; onKeyDown gives kadqw3_4_xz1 focus when the rules are
     * dismissed, so findFocus has a target during play.
     */
    private void handleSelection() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            // Show the rules again.
            this.guizeShown = true;
            ImageView image = (ImageView) this.getViewById(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean = this.gameBean;
            sb = sb.append(gameBean.getData().getHrefPrefix());
            GameBean gameBean2 = this.gameBean;
            ImageLoader.loadImage(image, sb.append(gameBean2.getData().getImages()).toString());
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean3 = this.gameBean;
            sb2 = sb2.append(gameBean3.getData().getHrefPrefix());
            GameBean gameBean4 = this.gameBean;
            this.playBackgroundMusic(sb2.append(gameBean4.getData().getVoiceHome()).toString());
        } else {
            int index;
            // Slot views map to indexes 0..4 in layout order; any other focused view returns
            // without checking an answer.
            switch (focusView.getId()) {
                case R.id.kadqw3_4_xz1: {
                    index = 0;
                    break;
                }
                case R.id.kadqw3_4_xz2: {
                    index = 1;
                    break;
                }
                case R.id.kadqw3_4_xz3: {
                    index = 2;
                    break;
                }
                case R.id.kadqw3_4_xz4: {
                    index = 3;
                    break;
                }
                case R.id.kadqw3_4_xz5: {
                    index = 4;
                    break;
                }
                default: {
                    return;
                }
            }
            this.checkAnswer(index);
        }
    }

    /**
     * Plays the correct voice and shows the success animation in the shared feedback view, then
     * after 1000 ms either advances the step or, on step 5, ends the game.
     */
    private void onCorrectAnswer() {
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        sb = sb.append(gameBean.getData().getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        String current = sb.append(gameBean2.getData().getVoiceCorrect()).toString();
        this.playBackgroundMusic(current);
        ImageLoader.loadFeedbackImage((ImageView) this.getViewById(R.id.kadqw3_4_succ), ServerConfig.dxrSuccessFocusGifUrl);
        long delay = 1000;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public final void run() {
                ((ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_succ)).setImageBitmap(null);
                // Step 5 is the last because there are five choice slots and five markers.
                if (KADQW3_4Activity.getLevel(KADQW3_4Activity.this) == 5) {
                    // Last step done: stop the timer and show the result.
                    CountDownTimer countDownTimer = KADQW3_4Activity.getCountDownTimer(KADQW3_4Activity.this);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // finished makes the next center press close the activity, and since canAnswer
                    // is left false on this path no further pick is taken.
                    KADQW3_4Activity.setFinished(KADQW3_4Activity.this, true);
                    // Submits the score as it stands, e.g. 85 after three wrong picks.
                    KADQW3_4Activity.this.submitGameResult(KADQW3_4Activity.getScore(KADQW3_4Activity.this));
                    ImageView guizeView = (ImageView) KADQW3_4Activity.this.getViewById(R.id.guize);
                    StringBuilder sb = new StringBuilder();
                    GameBean gameBean = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this);
                    sb = sb.append(gameBean.getData().getHrefPrefix());
                    GameBean gameBean2 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this);
                    // The result screen reuses the rules view with the imagesFocus artwork, and
                    // the score is written into fenshu.
                    ImageLoader.loadImage(guizeView, sb.append(gameBean2.getData().getImagesFocus()).toString());
                    ((TextView) KADQW3_4Activity.this.getViewById(R.id.fenshu)).setText(String.valueOf(KADQW3_4Activity.getScore(KADQW3_4Activity.this)));
                    StringBuilder sb22 = new StringBuilder();
                    GameBean gameBean3 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this);
                    sb22 = sb22.append(gameBean3.getData().getHrefPrefix());
                    GameBean gameBean4 = KADQW3_4Activity.getGameBean(KADQW3_4Activity.this);
                    KADQW3_4Activity.this.playBackgroundMusic(sb22.append(gameBean4.getData().getVoiceSuccess()).toString());
                } else {
                    // Reopens answering, moves to the next step and redraws the marker, so going
                    // from level 2 to 3 moves it from kadqw3_4_pic2 to kadqw3_4_pic3.
                    KADQW3_4Activity.setCanAnswer(KADQW3_4Activity.this, true);
                    KADQW3_4Activity.setLevel(KADQW3_4Activity.this, KADQW3_4Activity.getLevel(KADQW3_4Activity.this) + 1);
                    KADQW3_4Activity.refreshLevelPicture(KADQW3_4Activity.this);
                }
            }

        }, delay);
    }

    /**
     * Deducts 5 points only while the score is above 60: from 100, eight wrong picks reach 60 and
     * a ninth leaves it at 60. level does not change, so the player retries the same step.
     */
    private void onWrongAnswer() {
        if (this.score > 60) {
            this.score -= 5;
        }
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        sb = sb.append(gameBean.getData().getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        String current = sb.append(gameBean2.getData().getVoiceError()).toString();
        this.playBackgroundMusic(current);
        ImageLoader.loadFeedbackImage((ImageView) this.getViewById(R.id.kadqw3_4_succ), ServerConfig.dxrErrorFocusGifUrl);
        long delay = 1000;

        Handler handler = new Handler();
        // After the error animation has shown for 1000 ms, clears it and allows another pick on
        // the same step.
        handler.postDelayed(new Runnable() {

            @Override
            public final void run() {
                ((ImageView) KADQW3_4Activity.this.getViewById(R.id.kadqw3_4_succ)).setImageBitmap(null);
                KADQW3_4Activity.setCanAnswer(KADQW3_4Activity.this, true);
            }

        }, delay);
    }

    /**
     * Looks each view up once and caches it by id; an id with no view stores null, so its lookup
     * repeats on later calls.
     */
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before loadGame so the views the success callback loads images
        // into exist.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_kadqw3_4);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    @SuppressLint(value = {"NewApi"})
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is the D-pad center key.
        if (keyCode == 23) {
            // Branch order matters: a finished game closes first, then a pending restart, then
            // rules dismissal, and only then a pick; other keys skip all of this and go straight
            // to super.
            if (this.finished) {
                this.finish();
            } else if (this.restartPending) {
                // Restart clears the flags and step and refetches, which reshuffles the slots and
                // reattaches the focus listeners.
                this.restartPending = false;
                this.guizeShown = true;
                this.needsReset = true;
                this.level = 1;
                this.loadGame();
            } else if (this.guizeShown) {
                ((ImageView) this.getViewById(R.id.kadqw3_4_xz1)).requestFocus();
                // Only the first dismissal after a load resets the answer count and the timer.
                if (this.needsReset) {
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.needsReset = false;
                }
                // Reopens answering in case the rules were reopened from the rule button, a path
                // that leaves canAnswer false.
                this.canAnswer = true;
                this.guizeShown = false;
                ((ImageView) this.getViewById(R.id.guize)).setImageBitmap(null);
                // Stops whichever voice the rules screen was playing before play starts.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.getViewById(R.id.guize)).setImageBitmap(null);
                // Closing the gate before handleSelection ignores presses during the one-second
                // feedback; the delayed Runnables reopen it.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    this.handleSelection();
                }
            }
        }
        // The key is still passed to super after the handling above, so the base class also
        // receives every center press.
        return super.onKeyDown(keyCode, event);
    }
}
