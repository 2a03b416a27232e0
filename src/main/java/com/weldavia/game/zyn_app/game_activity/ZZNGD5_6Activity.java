/*
 * Runs a six-step matching game driven by the D-pad center key: it fetches a game description from
 * the server, shows six choice pictures in shuffled order, and highlights one of six preview slots
 * at a time. The player must pick the choice whose sequence number equals that slot's number.
 * loadGame fills gameBean and shuffledOrder, wires up the views and calls showPreviewPics to draw
 * the slots. Each center press goes through onKeyDown, which either closes the guide or calls
 * handleFocusPick, which routes the focused choice to checkAnswer. showCorrect moves currentIndex
 * from 1 toward 6 and ends the game after the sixth match, while showWrong lowers score and keeps
 * the same slot.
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

public final class ZZNGD5_6Activity extends BaseGameActivity {
    /**
     * Static accessors give the anonymous callbacks below an explicit way to read and write this
     * activity's private state through an activity reference.
     */
    public static final GameBean getGameBean(ZZNGD5_6Activity p) {
        return p.gameBean;
    }

    /**
     * Maps a choice position to its server image through shuffledOrder, then compares that image's
     * sequence number with currentIndex. For example, with shuffledOrder [3, 0, 5, 1, 4, 2], a
     * pick on the first choice (index 0) reads imagesList[3]; if that image's seq is 2 and
     * currentIndex is 2, showCorrect runs. The seq is parsed as a double and truncated, so a value
     * such as 2.0 still equals 2.
     */
    private final void checkAnswer(int index, final ImageView numberImage) {
        GameBean.GameData data = gameBean.getData();
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        // shuffledOrder holds boxed Integers, so the element is read through Number to get the
        // real imagesList index.
        Object position = shuffledOrder.get(index);
        GameBean.GameData.GameImage gameImage = imagesList.get(((Number) position).intValue());
        // The pick is right when its sequence number matches the slot currently highlighted
        boolean isRightAnswer = (int) Double.parseDouble(gameImage.getSeq().toString()) == currentIndex;

        if (isRightAnswer) {
            this.showCorrect(numberImage);
        } else {
            this.showWrong(numberImage);
        }

    }

    /**
     * Plays the correct-answer voice and overlays the correct mark on the picked choice. After one
     * second it clears the mark and then either finishes the game or moves to the next slot.
     * inputEnabled stays false for that second, so center presses in the meantime reach onKeyDown
     * but start no new pick.
     */
    private final void showCorrect(final ImageView numberImage) {
        GameBean.GameData data = gameBean.getData();
        // Server paths are relative, so each one is joined to hrefPrefix before it is used.
        StringBuilder builder = new StringBuilder().append(data.getHrefPrefix());
        data = gameBean.getData();
        String playVoice = builder.append(data.getVoiceCorrect()).toString();
        this.playBackgroundMusic(playVoice);
        ImageLoader.loadGif(numberImage, ServerConfig.correctMarkImage);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                numberImage.setImageBitmap(null);
                // Slot 6 is the last one, and currentIndex is only incremented in the else branch,
                // so it never goes past 6.
                if (currentIndex == 6) {
                    CountDownTimer gameTimer = timer;
                    if (gameTimer != null) {
                        gameTimer.cancel();
                    }

                    // With gameOver set, the next center press closes the activity in onKeyDown.
                    gameOver = true;
                    ZZNGD5_6Activity activity = ZZNGD5_6Activity.this;
                    // The submitted score is whatever showWrong left: 100 with no misses, and
                    // never below 60.
                    activity.submitGameResult(score);
                    ImageView ruleImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.guize);
                    GameBean bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                    StringBuilder builder = new StringBuilder().append(bean.getData().getHrefPrefix());
                    bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                    // After the game ends, the guide view is reused to show the images-focus
                    // artwork.
                    ImageLoader.loadGif(ruleImage, builder.append(bean.getData().getImagesFocus()).toString());
                    TextView scoreText = (TextView) ZZNGD5_6Activity.this.findCachedView(R.id.fenshu);
                    // The final score is also written to the score text view.
                    scoreText.setText((CharSequence) String.valueOf(ZZNGD5_6Activity.getScore(ZZNGD5_6Activity.this)));
                    ZZNGD5_6Activity finishActivity = ZZNGD5_6Activity.this;
                    bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                    builder = new StringBuilder().append(bean.getData().getHrefPrefix());
                    bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                    String finishVoice = builder.append(bean.getData().getVoiceSuccess()).toString();
                    finishActivity.playBackgroundMusic(finishVoice);
                } else {
                    // Re-enables picks, advances the target slot and redraws the previews, so the
                    // sharp image moves, for example from slot 2 to slot 3.
                    inputEnabled = true;
                    ++currentIndex;
                    ZZNGD5_6Activity.this.showPreviewPics();
                }
            }
        }, 1000L);
    }

    public static final void setCurrentIndex(ZZNGD5_6Activity p, int index) {
        p.currentIndex = index;
    }

    public static final void setGameBean(ZZNGD5_6Activity p, GameBean bean) {
        p.gameBean = bean;
    }

    public static final void setShuffledOrder(ZZNGD5_6Activity p, ArrayList order) {
        p.shuffledOrder = order;
    }

    public static final void setGameOver(ZZNGD5_6Activity p, boolean over) {
        p.gameOver = over;
    }

    public static final ArrayList getShuffledOrder(ZZNGD5_6Activity p) {
        return p.shuffledOrder;
    }

    /**
     * Takes 5 points off only while the score is above 60. The score goes 100, 95, …, 65, 60 and
     * stays at 60 from the eighth miss on, because 60 is not above 60. currentIndex is left
     * unchanged, so the player retries the same slot once input comes back after one second.
     */
    private final void showWrong(final ImageView numberImage) {
        if (score > 60) {
            score -= 5;
        }

        GameBean.GameData data = gameBean.getData();
        StringBuilder builder = new StringBuilder().append(data.getHrefPrefix());
        data = gameBean.getData();
        String playVoice = builder.append(data.getVoiceError()).toString();
        this.playBackgroundMusic(playVoice);
        ImageLoader.loadGif(numberImage, ServerConfig.wrongMarkImage);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                numberImage.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000L);
    }

    public static final void setInputEnabled(ZZNGD5_6Activity p, boolean enabled) {
        p.inputEnabled = enabled;
    }

    /**
     * Read by the delayed guide-voice runnable in loadGame to see whether the guide is still open.
     */
    public static final boolean isGuideVisible(ZZNGD5_6Activity p) {
        return p.onGuide;
    }

    /**
     * Lets the network callback redraw the preview slots after it has filled gameBean.
     */
    public static final void refreshPictures(ZZNGD5_6Activity p) {
        p.showPreviewPics();
    }

    public static final int getCurrentIndex(ZZNGD5_6Activity p) {
        return p.currentIndex;
    }

    public static final CountDownTimer getTimer(ZZNGD5_6Activity p) {
        return p.timer;
    }

    public static final int getScore(ZZNGD5_6Activity p) {
        return p.score;
    }

    /**
     * Fetches the game for the id in the intent's "bundle" extra, using 0 when the extra is
     * absent, and on a 200 code builds the whole screen. Every other outcome shows a toast and
     * closes the activity. That is why the rest of the class can expect gameBean and shuffledOrder
     * to be set once play starts, and why onKeyDown checks shuffledOrder before letting the guide
     * close.
     */
    private final void loadGame() {
        Bundle extras = this.getIntent().getBundleExtra("bundle");
        int gameId;
        if (extras != null) {
            gameId = extras.getInt("id");
        } else {
            gameId = 0;
        }

        // Tagging the request with this activity lets OkGo find or cancel it by that tag.
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this);
        ((GetRequest) request.params("id", gameId, new boolean[0])).execute((new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response and a null body are treated the same way: server error 1 and
                // finish below.
                if ((response != null ? (GameBean) response.body() : null) != null) {
                    ZZNGD5_6Activity.setGameBean(ZZNGD5_6Activity.this, response != null ? (GameBean) response.body() : null);
                    // Any code other than 200 falls through to the toast with the server's
                    // message, and the activity closes.
                    if (ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this).getCode() == 200) {
                        // shuffledOrder holds indices 0 to 5 into imagesList in random order.
                        // Choice k shows imagesList[shuffledOrder[k]], and checkAnswer uses the
                        // same list to map a pick back, so the displayed choices and the judging
                        // stay in step only while this list is unchanged.
                        ZZNGD5_6Activity.setShuffledOrder(ZZNGD5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5)}));
                        Collections.shuffle((List) ZZNGD5_6Activity.getShuffledOrder(ZZNGD5_6Activity.this));
                        ImageView imageView = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.guize);
                        GameBean bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        StringBuilder builder = new StringBuilder().append(bean.getData().getHrefPrefix());
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        // The guide image is shown first; it stays up while onGuide is true.
                        ImageLoader.loadGif(imageView, builder.append(bean.getData().getImages()).toString());
                        imageView = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.bj);
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        builder = new StringBuilder().append(bean.getData().getHrefPrefix());
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        ImageLoader.loadGif(imageView, builder.append(bean.getData().getBgImages()).toString());
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        builder = new StringBuilder().append(bean.getData().getHrefPrefix());
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        final String audioPath = builder.append(bean.getData().getVoice()).toString();
                        // The intro voice starts right away; the guide voice follows after 1.5
                        // seconds if the guide is still open.
                        ZZNGD5_6Activity.this.playBackgroundMusic(audioPath);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // If the player closes the guide within 1.5 seconds, onGuide is
                                // false and the guide voice is skipped.
                                if (!ZZNGD5_6Activity.isGuideVisible(ZZNGD5_6Activity.this)) {
                                    return;
                                }

                                GameBean bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                                StringBuilder builder = new StringBuilder().append(bean.getData().getHrefPrefix());
                                bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                                String handVoicePath = builder.append(bean.getData().getVoiceHome()).toString();
                                ZZNGD5_6Activity.this.playBackgroundMusic(handVoicePath);
                            }
                        }, 1500L);
                        // Each of the six choice views gets the image at its shuffled position;
                        // the six blocks differ only in view id and list index. imagesList must
                        // hold at least six entries, or get throws IndexOutOfBoundsException.
                        ImageView choiceView = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz1);
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        String hrefPrefix = bean.getData().getHrefPrefix();
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        List<GameBean.GameData.GameImage> imagesList = bean.getData().getImagesList();
                        int position = ((Number) ZZNGD5_6Activity.getShuffledOrder(ZZNGD5_6Activity.this).get(0)).intValue();
                        GameBean.GameData.GameImage gameImage = imagesList.get(position);
                        ImageLoader.loadGif(choiceView, hrefPrefix + gameImage.getImage());
                        choiceView = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz2);
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        hrefPrefix = bean.getData().getHrefPrefix();
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        imagesList = bean.getData().getImagesList();
                        position = ((Number) ZZNGD5_6Activity.getShuffledOrder(ZZNGD5_6Activity.this).get(1)).intValue();
                        gameImage = imagesList.get(position);
                        ImageLoader.loadGif(choiceView, hrefPrefix + gameImage.getImage());
                        choiceView = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz3);
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        hrefPrefix = bean.getData().getHrefPrefix();
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        imagesList = bean.getData().getImagesList();
                        position = ((Number) ZZNGD5_6Activity.getShuffledOrder(ZZNGD5_6Activity.this).get(2)).intValue();
                        gameImage = imagesList.get(position);
                        ImageLoader.loadGif(choiceView, hrefPrefix + gameImage.getImage());
                        choiceView = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz4);
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        hrefPrefix = bean.getData().getHrefPrefix();
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        imagesList = bean.getData().getImagesList();
                        position = ((Number) ZZNGD5_6Activity.getShuffledOrder(ZZNGD5_6Activity.this).get(3)).intValue();
                        gameImage = imagesList.get(position);
                        ImageLoader.loadGif(choiceView, hrefPrefix + gameImage.getImage());
                        choiceView = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz5);
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        hrefPrefix = bean.getData().getHrefPrefix();
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        imagesList = bean.getData().getImagesList();
                        position = ((Number) ZZNGD5_6Activity.getShuffledOrder(ZZNGD5_6Activity.this).get(4)).intValue();
                        gameImage = imagesList.get(position);
                        ImageLoader.loadGif(choiceView, hrefPrefix + gameImage.getImage());
                        choiceView = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz6);
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        hrefPrefix = bean.getData().getHrefPrefix();
                        bean = ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this);
                        imagesList = bean.getData().getImagesList();
                        position = ((Number) ZZNGD5_6Activity.getShuffledOrder(ZZNGD5_6Activity.this).get(5)).intValue();
                        gameImage = imagesList.get(position);
                        ImageLoader.loadGif(choiceView, hrefPrefix + gameImage.getImage());
                        ImageView rulePic = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.guize_pic);
                        // The rule button shows a focus animation only while it holds focus and
                        // clears it when focus leaves.
                        rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageView focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.guize_pic);
                                    ImageLoader.loadGif(focusImage, ServerConfig.ruleFocusImage);
                                } else {
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.guize_pic)).setImageBitmap(null);
                                }

                            }
                        });
                        // Each choice lights its own frame (_k) and pointer (_sz) views on focus
                        // and clears both on blur. The six listeners differ only in the view ids
                        // they touch.
                        ImageView choice1 = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz1);
                        choice1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageView focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz1_k);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choiceFrameImage);
                                    focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz1_sz);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choicePointerImage);
                                } else {
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz1_k)).setImageBitmap(null);
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz1_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        ImageView choice2 = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz2);
                        choice2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageView focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz2_k);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choiceFrameImage);
                                    focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz2_sz);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choicePointerImage);
                                } else {
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz2_k)).setImageBitmap(null);
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz2_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        ImageView choice3 = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz3);
                        choice3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageView focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz3_k);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choiceFrameImage);
                                    focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz3_sz);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choicePointerImage);
                                } else {
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz3_k)).setImageBitmap(null);
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz3_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        ImageView choice4 = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz4);
                        choice4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageView focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz4_k);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choiceFrameImage);
                                    focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz4_sz);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choicePointerImage);
                                } else {
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz4_k)).setImageBitmap(null);
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz4_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        ImageView choice5 = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz5);
                        choice5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageView focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz5_k);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choiceFrameImage);
                                    focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz5_sz);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choicePointerImage);
                                } else {
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz5_k)).setImageBitmap(null);
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz5_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        ImageView choice6 = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz6);
                        choice6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageView focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz6_k);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choiceFrameImage);
                                    focusImage = (ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz6_sz);
                                    ImageLoader.loadGif(focusImage, ServerConfig.choicePointerImage);
                                } else {
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz6_k)).setImageBitmap(null);
                                    ((ImageView) ZZNGD5_6Activity.this.findCachedView(R.id.zzngd5_6_xz6_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        // Draws the preview slots for the current currentIndex, which is 1 on
                        // first load. The success path ends here so the failure finish() below is
                        // skipped.
                        ZZNGD5_6Activity.refreshPictures(ZZNGD5_6Activity.this);
                        return;
                    }

                    ToastUtils.showMessage(ZZNGD5_6Activity.getGameBean(ZZNGD5_6Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached only from the failure branches, since the success path returns early.
                ZZNGD5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Code 2 marks a failed request, while code 1 marks a response with no body.
                ToastUtils.showServerError(2);
                ZZNGD5_6Activity.this.finish();
            }
        }));
    }

    /**
     * Loads the blurred version of all six images into the preview slots in server order, with
     * slot n showing imagesList[n-1]. It then replaces the slot numbered currentIndex with its
     * sharp focus image. For currentIndex 3, slots 1, 2, 4, 5 and 6 stay blurred and slot 3 gets
     * imagesList[2]'s focus image. A currentIndex outside 1 to 6 returns after the blurred pass,
     * so no slot is highlighted.
     */
    private final void showPreviewPics() {
        ImageView windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic1);
        GameBean.GameData data = gameBean.getData();
        StringBuilder builder = new StringBuilder().append(data.getHrefPrefix());
        data = gameBean.getData();
        GameBean.GameData.GameImage gameImage = data.getImagesList().get(0);
        String imagePath = builder.append(gameImage.getImageBlur()).toString();
        ImageLoader.loadGif(windowFrame, imagePath);
        windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic2);
        data = gameBean.getData();
        builder = new StringBuilder().append(data.getHrefPrefix());
        data = gameBean.getData();
        gameImage = data.getImagesList().get(1);
        imagePath = builder.append(gameImage.getImageBlur()).toString();
        ImageLoader.loadGif(windowFrame, imagePath);
        windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic3);
        data = gameBean.getData();
        builder = new StringBuilder().append(data.getHrefPrefix());
        data = gameBean.getData();
        gameImage = data.getImagesList().get(2);
        imagePath = builder.append(gameImage.getImageBlur()).toString();
        ImageLoader.loadGif(windowFrame, imagePath);
        windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic4);
        data = gameBean.getData();
        builder = new StringBuilder().append(data.getHrefPrefix());
        data = gameBean.getData();
        gameImage = data.getImagesList().get(3);
        imagePath = builder.append(gameImage.getImageBlur()).toString();
        ImageLoader.loadGif(windowFrame, imagePath);
        windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic5);
        data = gameBean.getData();
        builder = new StringBuilder().append(data.getHrefPrefix());
        data = gameBean.getData();
        gameImage = data.getImagesList().get(4);
        imagePath = builder.append(gameImage.getImageBlur()).toString();
        ImageLoader.loadGif(windowFrame, imagePath);
        windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic6);
        data = gameBean.getData();
        builder = new StringBuilder().append(data.getHrefPrefix());
        data = gameBean.getData();
        gameImage = data.getImagesList().get(5);
        imagePath = builder.append(gameImage.getImageBlur()).toString();
        ImageLoader.loadGif(windowFrame, imagePath);
        // The current slot shows its sharp focus image instead of the blurred one
        GameBean.GameData.GameImage focusImage;
        // Slot numbers start at 1 while imagesList starts at 0, so each case reads index
        // currentIndex - 1.
        switch (this.currentIndex) {
            case 1:
                windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic1);
                builder = new StringBuilder();
                data = gameBean.getData();
                builder.append(data.getHrefPrefix());
                data = gameBean.getData();
                focusImage = data.getImagesList().get(0);
                break;
            case 2:
                windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic2);
                builder = new StringBuilder();
                data = gameBean.getData();
                builder.append(data.getHrefPrefix());
                data = gameBean.getData();
                focusImage = data.getImagesList().get(1);
                break;
            case 3:
                windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic3);
                builder = new StringBuilder();
                data = gameBean.getData();
                builder.append(data.getHrefPrefix());
                data = gameBean.getData();
                focusImage = data.getImagesList().get(2);
                break;
            case 4:
                windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic4);
                builder = new StringBuilder();
                data = gameBean.getData();
                builder.append(data.getHrefPrefix());
                data = gameBean.getData();
                focusImage = data.getImagesList().get(3);
                break;
            case 5:
                windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic5);
                builder = new StringBuilder();
                data = gameBean.getData();
                builder.append(data.getHrefPrefix());
                data = gameBean.getData();
                focusImage = data.getImagesList().get(4);
                break;
            case 6:
                windowFrame = (ImageView) this.findCachedView(R.id.zzngd5_6_pic6);
                builder = new StringBuilder();
                data = gameBean.getData();
                builder.append(data.getHrefPrefix());
                data = gameBean.getData();
                focusImage = data.getImagesList().get(5);
                break;
            default:
                return;
        }

        // Only the chosen slot is loaded a second time, over the blurred image it received above.
        String focusPath = builder.append(focusImage.getImageFocus()).toString();
        ImageLoader.loadGif(windowFrame, focusPath);
    }

    /**
     * Acts on whichever view holds focus when center is pressed. On the rule button it reopens the
     * guide, replaying its image and voice; because onGuide is then true, the next center press
     * closes the guide and turns input back on. On a choice it counts an attempt and passes the
     * choice's 0-based position and its result overlay (_succ) to checkAnswer.
     */
    private final void handleFocusPick() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            this.onGuide = true;
            ImageView ruleImage = (ImageView) this.findCachedView(R.id.guize);
            GameBean.GameData data = gameBean.getData();
            StringBuilder builder = new StringBuilder().append(data.getHrefPrefix());
            data = gameBean.getData();
            String imagePath = builder.append(data.getImages()).toString();
            ImageLoader.loadGif(ruleImage, imagePath);
            data = gameBean.getData();
            builder = new StringBuilder().append(data.getHrefPrefix());
            data = gameBean.getData();
            final String generalVoicePath = builder.append(data.getVoiceHome()).toString();
            this.playBackgroundMusic(generalVoicePath);
        } else {
            // totalAnswer counts every pick, right or wrong, and is reset to 0 only when the guide
            // is closed for the first time.
            ++totalAnswer;
            ImageView resultImage;
            switch (focusView.getId()) {
                case R.id.zzngd5_6_xz1:
                    resultImage = (ImageView) this.findCachedView(R.id.zzngd5_6_xz1_succ);
                    this.checkAnswer(0, resultImage);
                    break;
                case R.id.zzngd5_6_xz2:
                    resultImage = (ImageView) this.findCachedView(R.id.zzngd5_6_xz2_succ);
                    this.checkAnswer(1, resultImage);
                    break;
                case R.id.zzngd5_6_xz3:
                    resultImage = (ImageView) this.findCachedView(R.id.zzngd5_6_xz3_succ);
                    this.checkAnswer(2, resultImage);
                    break;
                case R.id.zzngd5_6_xz4:
                    resultImage = (ImageView) this.findCachedView(R.id.zzngd5_6_xz4_succ);
                    this.checkAnswer(3, resultImage);
                    break;
                case R.id.zzngd5_6_xz5:
                    resultImage = (ImageView) this.findCachedView(R.id.zzngd5_6_xz5_succ);
                    this.checkAnswer(4, resultImage);
                    break;
                case R.id.zzngd5_6_xz6:
                    resultImage = (ImageView) this.findCachedView(R.id.zzngd5_6_xz6_succ);
                    this.checkAnswer(5, resultImage);
            }
        }

    }

    /**
     * Returns the view for an id, calling findViewById only on the first request and serving later
     * requests from viewCache. A lookup that finds nothing stores null, and because a null entry
     * reads as a miss, that id is searched again on every call.
     */
    public View findCachedView(int p) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View finalView = (View) this.viewCache.get(Integer.valueOf(p));
        if (finalView == null) {
            finalView = this.findViewById(p);
            this.viewCache.put(Integer.valueOf(p), finalView);
        }

        return finalView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before loadGame, because its callback looks up these views
        // through findCachedView.
        this.setContentView(R.layout.act_zzngd5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    /**
     * Only keyCode 23, the D-pad center key, is handled here; other keys go straight to the
     * superclass. For the center key the branches are checked in order: a finished game closes,
     * then the restart branch, then guide closing, then a pick. Every path except the early return
     * still forwards the event to super.onKeyDown.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 23) {
            if (this.gameOver) {
                this.finish();
            } else if (this.restart) {
                this.restart = false;
                this.onGuide = true;
                this.firstRound = true;
                this.currentIndex = 1;
                this.loadGame();
            } else if (this.onGuide) {
                // Until loadGame has succeeded, shuffledOrder is null, so the press is passed on
                // and the guide stays up.
                if (shuffledOrder == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this.findCachedView(R.id.zzngd5_6_xz1)).requestFocus();
                // Only the first closing of the guide resets totalAnswer and calls resetTimer.
                // Reopening the guide later from the rule button does not repeat this.
                if (firstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                }

                inputEnabled = true;
                onGuide = false;
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops mediaPlayer as the guide closes.
                mediaPlayer.stop();
            } else {
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // inputEnabled is cleared before the pick, so a second press during the feedback
                // delay is ignored. showCorrect, showWrong or a later guide closing turns it back
                // on.
                if (inputEnabled) {
                    inputEnabled = false;
                    handleFocusPick();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set by loadGame's success callback and null until then. Every path to the screen's images is
     * built from it.
     */
    private GameBean gameBean;
    /**
     * Maps choice positions 0 to 5 to imagesList indices. It is null until the first successful
     * load.
     */
    private ArrayList<Integer> shuffledOrder;
    /**
     * The highlighted preview slot, numbered 1 to 6. It is also the seq value a correct pick must
     * carry.
     */
    private int currentIndex = 1;
    private int round = 1;
    /**
     * Set after the sixth correct pick; the next center press then closes the activity.
     */
    private boolean gameOver;
    /**
     * True while the guide image is showing. It starts as true so the first center press closes
     * the guide instead of judging a pick.
     */
    private boolean onGuide = true;
    /**
     * Makes the attempt count and resetTimer run only on the first guide closing.
     */
    private boolean firstRound = true;
    /**
     * Gates handleFocusPick so each pick is judged once. It is cleared on a pick and set again
     * after feedback.
     */
    private boolean inputEnabled = true;
    private boolean restart;
    /**
     * Starts at 100 and drops by 5 per miss, down to a floor of 60.
     */
    private int score = 100;
    private CountDownTimer timer;
    private ThreadLocalRandom random;
    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    private HashMap viewCache;

}
