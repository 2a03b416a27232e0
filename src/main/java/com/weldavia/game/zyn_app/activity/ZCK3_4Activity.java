/*
 * Runs a remote-controlled picture-matching game. It fetches a game description by id from a
 * server, shows three target pictures and nine option slots, and lets the player pick with the
 * center key the option whose seq matches the current target. loadGameData fills gameBean and
 * revealedList, draws the board and wires focus highlights. onKeyDown then sends center presses to
 * intro dismissal or to handleSelection, which calls checkAnswer, which hands off to
 * showCorrectFeedback or showWrongFeedback. Shared fields carry the progress: currentStep picks
 * the target, currentRound counts right picks, canAnswer blocks input while delayed Handler
 * callbacks show feedback, and score drops on misses.
 */
package com.weldavia.game.zyn_app.activity;

import a.c.a.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

public final class ZCK3_4Activity extends BaseGameActivity {

    /**
     * Map from view id to view, built lazily by findCachedView so each id is looked up in the
     * layout once it has been found.
     */
    private HashMap viewCache;
    /**
     * Input gate. onKeyDown clears it before handleSelection. It is set true again when a pick is
     * already revealed, one second after a wrong pick, when a round or step advances after a right
     * pick, and when the intro is dismissed.
     */
    private boolean canAnswer = true;

    /**
     * One-based index of the current target picture (1 to 3). It selects imagesList entry
     * currentStep - 1 and which of the three picture slots gets the focus image and finger marker.
     */
    private int currentStep = 1;
    /**
     * Counts right picks within the current step, from 1 to 3. After the third right pick the step
     * advances and this returns to 1.
     */
    private int currentRound = 1;

    private ThreadLocalRandom random;
    /**
     * True while the rules image covers the board. In this state a center press dismisses the
     * intro instead of answering, and the delayed intro voice in loadGameData plays only while
     * this is still true.
     */
    private boolean introShowing = true;
    private boolean introFirst = true;
    private boolean replayReady;
    private boolean replay;
    /**
     * Set when the ninth right pick has been shown. From then on the next center press closes the
     * activity.
     */
    private boolean finished;
    /**
     * Starts at 100 and loses 5 per wrong pick while above 60. For example, eight misses give 100
     * - 8 * 5 = 60, and any further miss leaves it at 60.
     */
    private int score = 100;
    /**
     * Cancelled, when non-null, as the game ends.
     */
    private CountDownTimer countDownTimer;
    /**
     * Parsed server response. It is set in onSuccess before any board drawing, and every image and
     * voice URL is built from its data.
     */
    private GameBean gameBean;
    /**
     * Option positions (0 to 8) already answered correctly. It is null until a load succeeds, and
     * onKeyDown uses that null to ignore intro dismissal while the data is still loading.
     */
    private ArrayList<Integer> revealedList;

    /**
     * Static accessor through which the anonymous listeners and runnables read the response.
     */
    public static final GameBean getGameBean(ZCK3_4Activity activity) {
        GameBean gameBeanValue = activity.gameBean;
        if (gameBeanValue == null) {
            e.b("gameBean");
        }
        return gameBeanValue;
    }

    /**
     * Judges a pick at the given option position against the current step's target. A match
     * reveals the option's picture in imageView, records the position and starts correct feedback;
     * a mismatch starts wrong feedback.
     */
    private final void checkAnswer(int position, ImageView imageView) {
        ArrayList<Integer> list = revealedList;
        if (list == null) {
            e.b("list");
        }
        // A slot already revealed is ignored: answering is re-enabled with no feedback and no
        // score change, so pressing a found option again costs nothing.
        if (list.contains(position)) {
            canAnswer = true;
            return;
        }
        GameBean gameBean1 = gameBean;
        if (gameBean1 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean1.getData();
        e.a(data, "gameBean.data");
        // The target is the imagesList entry for the current step. For example, step 2 compares
        // against entry 1.
        Object image1 = data.getImagesList().get(currentStep - 1);
        e.a(image1, "gameBean.data.imagesList.get(setp-1)");
        // Seqs are compared by their string forms, so two entries match when their seq values
        // print the same.
        String targetSeq = ((GameBean.GameData.GameImage) image1).getSeq().toString();
        GameBean gameBean2 = gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data1 = gameBean2.getData();
        e.a(data1, "gameBean.data");
        // The picked option is read from the same imagesList by position. Positions run from 0 to
        // 8, so the list must hold at least nine entries.
        Object image2 = data1.getImagesList().get(position);
        e.a(image2, "gameBean.data.imagesList.get(i)");
        if (e.a((Object) targetSeq, (Object) ((GameBean.GameData.GameImage) image2).getSeq().toString())) {
            StringBuilder builder = new StringBuilder();
            GameBean gameBean3 = gameBean;
            if (gameBean3 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data2 = gameBean3.getData();
            e.a(data2, "gameBean.data");
            StringBuilder builder1 = builder.append(data2.getHrefPrefix());
            GameBean gameBean4 = gameBean;
            if (gameBean4 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data3 = gameBean4.getData();
            e.a(data3, "gameBean.data");
            Object image3 = data3.getImagesList().get(position);
            e.a(image3, "gameBean.data.imagesList.get(i)");
            // The option's picture URL is hrefPrefix followed by its imageShow path. The alpha
            // animation then fades it in from transparent to opaque over one second.
            ImageLoader.loadImage(imageView, builder1.append(((GameBean.GameData.GameImage) image3).getImageShow()).toString());
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(1000L);
            imageView.startAnimation((Animation) animation);
            ArrayList<Integer> list1 = revealedList;
            if (list1 == null) {
                e.b("list");
            }
            // Recording the position makes later picks of this slot take the already-revealed
            // early return above.
            list1.add(Integer.valueOf(position));
            showCorrectFeedback();
        } else {
            showWrongFeedback();
        }
    }

    public static final void setCurrentStep(ZCK3_4Activity activity, int step) {
        activity.currentStep = step;
    }

    public static final void setGameBean(ZCK3_4Activity activity, GameBean bean) {
        activity.gameBean = bean;
    }

    public static final void setRevealedList(ZCK3_4Activity activity, ArrayList list) {
        activity.revealedList = list;
    }

    public static final void setFinished(ZCK3_4Activity activity, boolean isFinished) {
        activity.finished = isFinished;
    }

    public static final void refreshBoard(ZCK3_4Activity activity) {
        activity.showPuzzleImages();
    }

    public static final void setCurrentRound(ZCK3_4Activity activity, int round) {
        activity.currentRound = round;
    }

    public static final void setCanAnswer(ZCK3_4Activity activity, boolean answer) {
        activity.canAnswer = answer;
    }

    public static final boolean isIntroShowing(ZCK3_4Activity activity) {
        return activity.introShowing;
    }

    public static final int getCurrentStep(ZCK3_4Activity activity) {
        return activity.currentStep;
    }

    public static final int getCurrentRound(ZCK3_4Activity activity) {
        return activity.currentRound;
    }

    public static final CountDownTimer getCountDownTimer(ZCK3_4Activity activity) {
        return activity.countDownTimer;
    }

    public static final int getScore(ZCK3_4Activity activity) {
        return activity.score;
    }

    /**
     * Reads the "id" int from the "bundle" intent extra, with 0 when the bundle is absent, and
     * requests the game with OkGo as a GET to seriesGameApiUrl. The request is tagged with this
     * activity, and the response is parsed into a GameBean for the callbacks below.
     */
    private final void loadGameData() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        int id = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gameBean1 = null;
                // A missing response or body falls through to the server-error toast with code 1,
                // and then the activity closes.
                if ((response != null ? (GameBean) response.body() : null) != null) {
                    ZCK3_4Activity activity = ZCK3_4Activity.this;
                    if (response != null) {
                        gameBean1 = response.body();
                    }
                    e.a(gameBean1, "response?.body()");
                    ZCK3_4Activity.setGameBean(activity, gameBean1);
                    // Only a code of 200 sets up the game. Any other code shows the server's
                    // message and closes the activity.
                    if (ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getCode() == 200) {
                        // A fresh list on each successful load means a reload starts with no
                        // options revealed.
                        ZCK3_4Activity.setRevealedList(ZCK3_4Activity.this, new ArrayList());
                        ImageView guizeView = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.guize);
                        GameBean.GameData data = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                        e.a(data, "gameBean.data");
                        String hrefPrefix = data.getHrefPrefix();
                        GameBean.GameData data1 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                        e.a(data1, "gameBean.data");
                        // The rules image (images) and the background (bgImages) are both loaded
                        // from hrefPrefix plus the path in the response.
                        ImageLoader.loadImage(guizeView, hrefPrefix + data1.getImages());
                        ImageView bjView = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.bj);
                        GameBean.GameData data2 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                        e.a(data2, "gameBean.data");
                        String hrefPrefix1 = data2.getHrefPrefix();
                        GameBean.GameData data3 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                        e.a(data3, "gameBean.data");
                        ImageLoader.loadImage(bjView, hrefPrefix1 + data3.getBgImages());
                        // The rule button starts with its plain image. The focus listener set
                        // below switches it between plain and focused images.
                        ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.guize_pic),
                                ServerConfig.ruleButtonImageUrl);
                        // The board is drawn only after gameBean is stored, because
                        // showPuzzleImages reads the image list from it.
                        ZCK3_4Activity.refreshBoard(ZCK3_4Activity.this);
                        ZCK3_4Activity activity1 = ZCK3_4Activity.this;
                        GameBean.GameData data4 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                        e.a(data4, "gameBean.data");
                        String hrefPrefix2 = data4.getHrefPrefix();
                        GameBean.GameData data5 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                        e.a(data5, "gameBean.data");
                        // The main voice starts at once. The intro voice is scheduled 1.5 seconds
                        // later and is skipped if the player has left the intro by then.
                        activity1.playBackgroundMusic(hrefPrefix2 + data5.getVoice());
                        new Handler().postDelayed((Runnable) new Runnable() {
                            @Override
                            public final void run() {
                                if (!ZCK3_4Activity.isIntroShowing(ZCK3_4Activity.this)) {
                                    return;
                                }
                                ZCK3_4Activity activity = ZCK3_4Activity.this;
                                GameBean.GameData data = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                                e.a(data, "gameBean.data");
                                String hrefPrefix = data.getHrefPrefix();
                                GameBean.GameData data1 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                                e.a(data1, "gameBean.data");
                                activity.playBackgroundMusic(hrefPrefix + data1.getVoiceHome());
                            }
                        }, 1500L);
                        ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz1)).requestFocus();
                        ImageView guizePicView = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.guize_pic);
                        e.a(guizePicView, "guize_pic");
                        // Gives the rule button a focused look: the focus image while it holds
                        // focus, the plain image otherwise.
                        guizePicView.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView view1;
                                String imageUrl;
                                if (hasFocus) {
                                    view1 = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.ruleButtonFocusImageUrl;
                                } else {
                                    view1 = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.ruleButtonImageUrl;
                                }
                                ImageLoader.loadImage(view1, imageUrl);
                            }
                        });
                        // Each of the nine option slots, xz1 to xz9, gets the same listener: it
                        // loads the option focus frame while the slot holds focus and clears it
                        // with a null bitmap when focus leaves, so only the focused slot shows a
                        // frame.
                        ImageView xz1View = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz1);
                        e.a(xz1View, "zck3_4_xz1");
                        xz1View.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz1),
                                            ServerConfig.optionFocusImageUrl);
                                } else {
                                    ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz1))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView xz2View = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz2);
                        e.a(xz2View, "zck3_4_xz2");
                        xz2View.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz2),
                                            ServerConfig.optionFocusImageUrl);
                                } else {
                                    ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz2))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView xz3View = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz3);
                        e.a(xz3View, "zck3_4_xz3");
                        xz3View.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz3),
                                            ServerConfig.optionFocusImageUrl);
                                } else {
                                    ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz3))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView xz4View = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz4);
                        e.a(xz4View, "zck3_4_xz4");
                        xz4View.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz4),
                                            ServerConfig.optionFocusImageUrl);
                                } else {
                                    ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz4))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView xz5View = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz5);
                        e.a(xz5View, "zck3_4_xz5");
                        xz5View.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz5),
                                            ServerConfig.optionFocusImageUrl);
                                } else {
                                    ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz5))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView xz6View = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz6);
                        e.a(xz6View, "zck3_4_xz6");
                        xz6View.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz6),
                                            ServerConfig.optionFocusImageUrl);
                                } else {
                                    ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz6))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView xz7View = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz7);
                        e.a(xz7View, "zck3_4_xz7");
                        xz7View.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz7),
                                            ServerConfig.optionFocusImageUrl);
                                } else {
                                    ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz7))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView xz8View = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz8);
                        e.a(xz8View, "zck3_4_xz8");
                        xz8View.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz8),
                                            ServerConfig.optionFocusImageUrl);
                                } else {
                                    ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz8))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView xz9View = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz9);
                        e.a(xz9View, "zck3_4_xz9");
                        xz9View.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz9),
                                            ServerConfig.optionFocusImageUrl);
                                } else {
                                    ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz9))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        // Returning here skips the finish call below, which only the failure paths
                        // reach.
                        return;
                    }
                    // The server answered but with a non-200 code, so its message is shown before
                    // closing.
                    ToastUtils.showMessage(ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getMessage());
                } else {
                    // Error code 1 marks a response with no body.
                    ToastUtils.showServerError(1);
                }
                ZCK3_4Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request shows error code 2 and closes the activity, so the game is
                // never shown without data.
                ToastUtils.showServerError(2);
                ZCK3_4Activity.this.finish();
            }
        });
    }

    /**
     * Draws the three target pictures. It loads the blurred image of entries 0 to 2 into the three
     * slots and clears all three finger markers. It then overwrites the current step's slot with
     * its focus image and puts the finger on that slot only. The clearing step removes the
     * previous step's marker.
     */
    private final void showPuzzleImages() {
        ImageView pic1View = (ImageView) findCachedView(R.id.zck2_3_pic1);
        StringBuilder builder = new StringBuilder();
        GameBean gameBean1 = gameBean;
        if (gameBean1 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean1.getData();
        e.a(data, "gameBean.data");
        StringBuilder builder1 = builder.append(data.getHrefPrefix());
        GameBean gameBean2 = gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data1 = gameBean2.getData();
        e.a(data1, "gameBean.data");
        Object image1 = data1.getImagesList().get(0);
        e.a(image1, "gameBean.data.imagesList.get(0)");
        // Each slot's URL is hrefPrefix plus that entry's imageBlur path. Slot n shows entry n -
        // 1.
        ImageLoader.loadImage(pic1View, builder1.append(((GameBean.GameData.GameImage) image1).getImageBlur()).toString());
        ImageView pic2View = (ImageView) findCachedView(R.id.zck2_3_pic2);
        StringBuilder builder2 = new StringBuilder();
        GameBean gameBean3 = gameBean;
        if (gameBean3 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean3.getData();
        e.a(data2, "gameBean.data");
        StringBuilder builder3 = builder2.append(data2.getHrefPrefix());
        GameBean gameBean4 = gameBean;
        if (gameBean4 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data3 = gameBean4.getData();
        e.a(data3, "gameBean.data");
        Object image2 = data3.getImagesList().get(1);
        e.a(image2, "gameBean.data.imagesList.get(1)");
        ImageLoader.loadImage(pic2View, builder3.append(((GameBean.GameData.GameImage) image2).getImageBlur()).toString());
        ImageView pic3View = (ImageView) findCachedView(R.id.zck2_3_pic3);
        StringBuilder builder4 = new StringBuilder();
        GameBean gameBean5 = gameBean;
        if (gameBean5 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data4 = gameBean5.getData();
        e.a(data4, "gameBean.data");
        StringBuilder builder5 = builder4.append(data4.getHrefPrefix());
        GameBean gameBean6 = gameBean;
        if (gameBean6 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data5 = gameBean6.getData();
        e.a(data5, "gameBean.data");
        Object image3 = data5.getImagesList().get(2);
        e.a(image3, "gameBean.data.imagesList.get(2)");
        ImageLoader.loadImage(pic3View, builder5.append(((GameBean.GameData.GameImage) image3).getImageBlur()).toString());
        ((ImageView) findCachedView(R.id.zck2_3_pic1_shouzhi)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.zck2_3_pic2_shouzhi)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.zck2_3_pic3_shouzhi)).setImageBitmap(null);
        // The picture of the current step is shown in focus and marked with the finger pointer
        int step = this.currentStep;
        // Step 1 maps to pic1 and step 2 to pic2. Any other value maps to pic3.
        ImageView view3 = (ImageView) findCachedView(step == 1 ? R.id.zck2_3_pic1
                : step == 2 ? R.id.zck2_3_pic2 : R.id.zck2_3_pic3);
        StringBuilder builder6 = new StringBuilder();
        GameBean gameBean7 = gameBean;
        if (gameBean7 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data6 = gameBean7.getData();
        e.a(data6, "gameBean.data");
        StringBuilder builder7 = builder6.append(data6.getHrefPrefix());
        GameBean gameBean8 = gameBean;
        if (gameBean8 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data7 = gameBean8.getData();
        e.a(data7, "gameBean.data");
        // Loads the focus image of entry currentStep - 1 into the same slot as its blurred
        // version, replacing it. For example, at step 2 pic2 gets entry 1's focus image and pic2's
        // finger is loaded.
        Object image4 = data7.getImagesList().get(this.currentStep - 1);
        e.a(image4, "gameBean.data.imagesList.get(setp-1)");
        ImageLoader.loadImage(view3, builder7.append(((GameBean.GameData.GameImage) image4).getImageFocus()).toString());
        int step1 = this.currentStep;
        ImageLoader.loadImage((ImageView) findCachedView(step1 == 1 ? R.id.zck2_3_pic1_shouzhi
                : step1 == 2 ? R.id.zck2_3_pic2_shouzhi
                : R.id.zck2_3_pic3_shouzhi), ServerConfig.fingerImageUrl);
    }

    /**
     * Acts on whichever view holds focus in the window. The rule button reopens the intro. Option
     * slots xz1 to xz9 are mapped to positions 0 to 8 and to their picture views, then judged by
     * checkAnswer.
     */
    private final void handleSelection() {
        Window window = getWindow();
        e.a(window, "window");
        View decorView = window.getDecorView();
        e.a(decorView, "window.decorView");
        View focusView = decorView.findFocus();
        e.a(focusView, "focusView");
        if (focusView.getId() == R.id.guize_pic) {
            // Reopening the intro makes the next center press take the intro branch of onKeyDown,
            // which hides the rules image again and re-enables answering.
            introShowing = true;
            ImageView guizeView = (ImageView) findCachedView(R.id.guize);
            StringBuilder builder = new StringBuilder();
            GameBean gameBean1 = gameBean;
            if (gameBean1 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data = gameBean1.getData();
            e.a(data, "gameBean.data");
            StringBuilder builder1 = builder.append(data.getHrefPrefix());
            GameBean gameBean2 = gameBean;
            if (gameBean2 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data1 = gameBean2.getData();
            e.a(data1, "gameBean.data");
            // Reloads the rules image and replays the intro voice, both as hrefPrefix plus the
            // path from the response.
            ImageLoader.loadImage(guizeView, builder1.append(data1.getImages()).toString());
            StringBuilder builder2 = new StringBuilder();
            GameBean gameBean3 = gameBean;
            if (gameBean3 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data2 = gameBean3.getData();
            e.a(data2, "gameBean.data");
            StringBuilder builder3 = builder2.append(data2.getHrefPrefix());
            GameBean gameBean4 = gameBean;
            if (gameBean4 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data3 = gameBean4.getData();
            e.a(data3, "gameBean.data");
            playBackgroundMusic(builder3.append(data3.getVoiceHome()).toString());
            return;
        }
        int index;
        ImageView imageView;
        String idName;
        // Slot number minus one gives the position, for example xz5 maps to 4. The xz2 case calls
        // checkAnswer directly with position 1, with the same effect.
        switch (focusView.getId()) {
            case R.id.zck3_4_xz1:
                index = 0;
                imageView = (ImageView) findCachedView(R.id.zck3_4_xz1_img);
                idName = "zck3_4_xz1_img";
                break;
            case R.id.zck3_4_xz2:
                ImageView view2 = (ImageView) findCachedView(R.id.zck3_4_xz2_img);
                e.a(view2, "zck3_4_xz2_img");
                checkAnswer(1, view2);
                return;
            case R.id.zck3_4_xz3:
                index = 2;
                imageView = (ImageView) findCachedView(R.id.zck3_4_xz3_img);
                idName = "zck3_4_xz3_img";
                break;
            case R.id.zck3_4_xz4:
                index = 3;
                imageView = (ImageView) findCachedView(R.id.zck3_4_xz4_img);
                idName = "zck3_4_xz4_img";
                break;
            case R.id.zck3_4_xz5:
                index = 4;
                imageView = (ImageView) findCachedView(R.id.zck3_4_xz5_img);
                idName = "zck3_4_xz5_img";
                break;
            case R.id.zck3_4_xz6:
                index = 5;
                imageView = (ImageView) findCachedView(R.id.zck3_4_xz6_img);
                idName = "zck3_4_xz6_img";
                break;
            case R.id.zck3_4_xz7:
                index = 6;
                imageView = (ImageView) findCachedView(R.id.zck3_4_xz7_img);
                idName = "zck3_4_xz7_img";
                break;
            case R.id.zck3_4_xz8:
                index = 7;
                imageView = (ImageView) findCachedView(R.id.zck3_4_xz8_img);
                idName = "zck3_4_xz8_img";
                break;
            case R.id.zck3_4_xz9:
                index = 8;
                imageView = (ImageView) findCachedView(R.id.zck3_4_xz9_img);
                idName = "zck3_4_xz9_img";
                break;
            // Focus on any other view makes no judgement.
            default:
                return;
        }
        e.a(imageView, idName);
        // Each slot's picture view receives the revealed option image when the pick matches.
        checkAnswer(index, imageView);
    }

    /**
     * Plays correct feedback one second after a right pick, then moves the game on. The round
     * advances immediately, a step change waits one more second, and the ninth right pick ends the
     * game.
     */
    private final void showCorrectFeedback() {
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                ZCK3_4Activity activity = ZCK3_4Activity.this;
                GameBean.GameData data = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                e.a(data, "gameBean.data");
                String hrefPrefix = data.getHrefPrefix();
                GameBean.GameData data1 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                e.a(data1, "gameBean.data");
                // The correct voice URL is hrefPrefix plus voiceCorrect.
                activity.playBackgroundMusic(hrefPrefix + data1.getVoiceCorrect());
                Handler handler;
                Object next;
                // Three rounds per step and three steps in all; the last right answer ends the game
                if (ZCK3_4Activity.getCurrentStep(ZCK3_4Activity.this) == 3 && ZCK3_4Activity.getCurrentRound(ZCK3_4Activity.this) == 3) {
                    // The ninth right pick shows the right mark and, one second later, the end
                    // screen.
                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck2_3_succ),
                            ServerConfig.rightImageUrl);
                    handler = new Handler();
                    next = new Runnable() {
                        @Override
                        public final void run() {
                            // Ends the game: it cancels any timer and marks the game finished so
                            // the next center press closes it. It then shows the imagesFocus
                            // picture in the rules slot, writes the score into the fenshu text,
                            // and plays the success voice.
                            CountDownTimer timer = ZCK3_4Activity.getCountDownTimer(ZCK3_4Activity.this);
                            if (timer != null) {
                                timer.cancel();
                            }
                            ZCK3_4Activity.setFinished(ZCK3_4Activity.this, true);
                            ImageView view = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.guize);
                            GameBean.GameData data = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                            e.a(data, "gameBean.data");
                            String hrefPrefix = data.getHrefPrefix();
                            GameBean.GameData data1 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                            e.a(data1, "gameBean.data");
                            ImageLoader.loadImage(view, hrefPrefix + data1.getImagesFocus());
                            TextView view1 = (TextView) ZCK3_4Activity.this.findCachedView(R.id.fenshu);
                            e.a(view1, "fenshu");
                            view1.setText((CharSequence) String.valueOf(ZCK3_4Activity.getScore(ZCK3_4Activity.this)));
                            ZCK3_4Activity activity = ZCK3_4Activity.this;
                            GameBean.GameData data2 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                            e.a(data2, "gameBean.data");
                            String hrefPrefix1 = data2.getHrefPrefix();
                            GameBean.GameData data3 = ZCK3_4Activity.getGameBean(ZCK3_4Activity.this).getData();
                            e.a(data3, "gameBean.data");
                            activity.playBackgroundMusic(hrefPrefix1 + data3.getVoiceSuccess());
                        }
                    };
                } else {
                    // Answering resumes after the round advances, or only once the step has
                    // changed, so a pick is never judged against the old step's target.
                    // The round increments with no second delay, so the board keeps its current
                    // target picture.
                    if (ZCK3_4Activity.getCurrentRound(ZCK3_4Activity.this) != 3) {
                        ZCK3_4Activity.setCanAnswer(ZCK3_4Activity.this, true);
                        ZCK3_4Activity activity1 = ZCK3_4Activity.this;
                        // For example, round 1 becomes 2. canAnswer is set first, and the board is
                        // not redrawn because the target stays the same.
                        ZCK3_4Activity.setCurrentRound(activity1, ZCK3_4Activity.getCurrentRound(activity1) + 1);
                        return;
                    }
                    // Round 3 of step 1 or 2 shows the right mark until the step change below.
                    ImageLoader.loadImage((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck2_3_succ),
                            ServerConfig.rightImageUrl);
                    handler = new Handler();
                    next = new Runnable() {
                        @Override
                        public final void run() {
                            ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck2_3_succ))
                                    .setImageBitmap(null);
                            // For example, step 1 round 3 becomes step 2 round 1. refreshBoard
                            // then moves the focus image and finger to pic2, and answering is
                            // re-enabled only after that redraw.
                            ZCK3_4Activity activity = ZCK3_4Activity.this;
                            ZCK3_4Activity.setCurrentStep(activity, ZCK3_4Activity.getCurrentStep(activity) + 1);
                            ZCK3_4Activity.setCurrentRound(ZCK3_4Activity.this, 1);
                            ZCK3_4Activity.refreshBoard(ZCK3_4Activity.this);
                            ZCK3_4Activity.setCanAnswer(ZCK3_4Activity.this, true);
                        }
                    };
                }
                // Adding the first delay, a step change or the end screen comes two seconds after
                // the right pick.
                handler.postDelayed((Runnable) next, 1000L);
            }
        }, 1000L);
    }

    private final void showWrongFeedback() {
        // Each mistake costs 5 points, but the score never drops below 60
        int currentScore = this.score;
        if (currentScore > 60) {
            currentScore -= 5;
            this.score = currentScore;
        }
        // Shows the wrong mark in the feedback slot and plays the error voice. One second later
        // the mark is cleared and answering is re-enabled, so a miss locks input for that second.
        ImageLoader.loadImage((ImageView) findCachedView(R.id.zck2_3_succ), ServerConfig.wrongImageUrl);
        StringBuilder builder = new StringBuilder();
        GameBean gameBean1 = gameBean;
        if (gameBean1 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean1.getData();
        e.a(data, "gameBean.data");
        StringBuilder builder1 = builder.append(data.getHrefPrefix());
        GameBean gameBean2 = gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data1 = gameBean2.getData();
        e.a(data1, "gameBean.data");
        playBackgroundMusic(builder1.append(data1.getVoiceError()).toString());
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                ((ImageView) ZCK3_4Activity.this.findCachedView(R.id.zck2_3_succ)).setImageBitmap(null);
                ZCK3_4Activity.setCanAnswer(ZCK3_4Activity.this, true);
            }
        }, 1000L);
    }

    /**
     * Returns the view with the given id from the cache. On a miss it looks the view up in the
     * layout and stores the result. A lookup that finds nothing stores null, so later calls for
     * that id look again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before loadGameData, because its callbacks find the board views
        // in act_zck3_4.
        setContentView(R.layout.act_zck3_4);
        random = ThreadLocalRandom.current();
        // Starts the async load. The board stays empty until onSuccess runs.
        loadGameData();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        if (keyCode == 23) {
            if (finished) {
                finish();
            } else if (replay) {
                replay = false;
                replayReady = false;
                introShowing = true;
                introFirst = true;
                currentStep = 1;
                loadGameData();
            } else if (introShowing) {
                // Before the data arrives the intro cannot be dismissed, so the press is only
                // passed on.
                if (revealedList == null) {
                    return super.onKeyDown(keyCode, event);
                }
                if (introFirst) {
                    introFirst = false;
                }
                ((ImageView) findCachedView(R.id.zck3_4_xz1)).requestFocus();
                // Dismissing the intro focuses the first option, opens the input gate, hides the
                // rules image and stops the base class's media player, which stops the intro
                // voice.
                canAnswer = true;
                introShowing = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Closing the gate before handleSelection turns away further presses until a
                // feedback path reopens it.
                if (canAnswer) {
                    canAnswer = false;
                    handleSelection();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
