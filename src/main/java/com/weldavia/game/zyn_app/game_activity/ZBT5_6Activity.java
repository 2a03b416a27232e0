/*
 * Runs a three-round picture-matching game driven by the remote's center key: the game definition
 * is fetched by id, its image list is shuffled, and each round shows one entry's blurred and
 * focused images and waits for a pick among nine choice views. onCreate starts the fetch, and its
 * success callback calls showGameData, which shows the rule screen, preloads images and installs
 * focus highlights. Each center press goes through onKeyDown, which either leaves the rule screen
 * (starting a 60-second countdown on first play) or passes the focused view to onClickStart and
 * answer. The flags isIntro, isChoose, isOver and nextGame, together with setp and score, decide
 * what the next press does: a right pick advances setp until round three ends the game, and an
 * expired countdown lets the next press reload and restart.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.jvm.internal.Intrinsics;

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

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class ZBT5_6Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to the view found for it; filled only through
     * findCachedView.
     */
    private HashMap viewCache;
    private GameBean game;
    /**
     * Current round, 1-based; every image lookup uses setp - 1 as the index into the shuffled
     * image list, so it runs 1 to 3.
     */
    private int setp = 1;
    private int wave = 1;
    /**
     * True while the rule screen is showing; the delayed home voice and the center key both check
     * it.
     */
    private boolean isIntro = true;
    /**
     * True until the first press leaves the rule screen, so the countdown starts once per game and
     * not when returning from the rule icon.
     */
    private boolean firstPlay = true;
    /**
     * Gate for answer presses: cleared before onClickStart runs and set again only after the
     * answer feedback delay, so presses during feedback are ignored.
     */
    private boolean isChoose = true;
    /**
     * Starts at 100 and loses 5 per wrong pick, but never below 60.
     */
    private int score = 100;
    private ThreadLocalRandom random;
    /**
     * The single running countdown; startTimer and onDestroy cancel it before replacing or
     * leaving.
     */
    private CountDownTimer timer;
    /**
     * Set when round three is answered correctly; the next center press then closes the activity.
     */
    private boolean isOver;
    /**
     * Set when the countdown expires; the next center press resets the state and reloads the game.
     */
    private boolean nextGame;

    /**
     * Static accessor that throws UninitializedPropertyAccessException if the game has not loaded
     * yet instead of returning null.
     */
    public static final GameBean getGameBean(ZBT5_6Activity activity) {
        if(activity.game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        return activity.game;
    }

    /**
     * Checks a pick: i is the 0-based choice index (0 for zbt5_6_xz1 up to 8 for zbt5_6_xz9),
     * compared against the 1-based seq of the current round's image; every call counts toward
     * totalAnswer, right or wrong.
     */
    private final void answer(int i, ImageView trueImg, ImageView falseImg) {
        totalAnswer++;
        if(game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        Object o = game.getData().getImagesList().get(setp - 1);
        Intrinsics.checkExpressionValueIsNotNull(o, "gameBean.data.imagesList.get(setp - 1)");
        // seq is read through toString and parsed as a double, so both "3" and "3.0" become 3.0
        // before truncation to int.
        Double seq = Double.parseDouble(((GameBean.GameData.GameImage)o).getSeq().toString());
        // Example: seq 3 matches only when i + 1 == 3, that is when zbt5_6_xz3 (i = 2) had focus.
        if ((int)((double)seq) == i+1) {
            true_answer(trueImg);
        }else{
            false_answer(falseImg);
        }
    }

    /**
     * Plays the correct-answer voice, shows the success GIF on the chosen slot, then after two
     * seconds either finishes the game (round three) or moves to the next round.
     */
    private final void true_answer(final ImageView trueImg) {
        StringBuilder stringBuilder = new StringBuilder();
        if(game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        stringBuilder.append(game.getData().getHrefPrefix());
        if(game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        stringBuilder.append(game.getData().getVoiceCorrect());
        String str = stringBuilder.toString();

        playBackgroundMusic(str);
        ImageLoader.loadGifAutoStart(trueImg, ServerConfig.sdsbSuccessFocusGifUrl);
        // isChoose stays false during these two seconds, so further center presses are dropped
        // until the runnable decides the next state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                trueImg.setImageBitmap(null);
                // Round three is the last one: the countdown is stopped so its onFinish cannot
                // also fire, and isOver makes the next center press close the activity.
                if (setp == 3) {
                    if(timer != null){
                        timer.cancel();
                    }
                    isOver = true;
                    // Sends the score accumulated through the wrong picks, for example 90 after
                    // two mistakes.
                    submitGameResult(score);
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.guize), game.getData().getHrefPrefix() + game.getData().getImagesFocus());
                    playBackgroundMusic(game.getData().getHrefPrefix() + game.getData().getVoiceSuccess());
                } else {
                    // Re-opens input and shows the next round's images; setp reaches at most 3
                    // because the branch above handles 3.
                    isChoose = true;
                    setp++;
                    showStep();
                }
            }
        }, (long)2000);
    }

    /**
     * Lowers the score, shows the error GIF on the chosen slot and plays the error voice; the
     * round stays the same, and input reopens after one second.
     */
    private final void false_answer(final ImageView falseImg) {
        int i = score;
        // Only scores above 60 are reduced: 100, 95, ... 65, 60, after which further mistakes
        // leave it at 60.
        if (i > 60) {
            i -= 5;
            score = i;
        }

        ImageLoader.loadGifAutoStart(falseImg, ServerConfig.sdsbErrorFocusGifUrl);

        StringBuilder stringBuilder2 = new StringBuilder();
        if(game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        stringBuilder2.append(game.getData().getHrefPrefix());
        if(game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        stringBuilder2.append(game.getData().getVoiceError());
        String str = stringBuilder2.toString();
        playBackgroundMusic(str);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                falseImg.setImageBitmap(null);
                // Unlike true_answer, setp is untouched, so the player retries the same round.
                isChoose = true;
            }
        }, (long)1000);
    }

    /**
     * Shows 60 on the time label and starts a 60-second countdown that updates the label every
     * second; when it expires the game is marked for a restart.
     */
    private final void startTimer() {
        TextView zbt5_6_time = (TextView)findCachedView(R.id.zbt5_6_time);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_time, "zbt5_6_time");
        zbt5_6_time.setText("60");
        // Cancels any earlier countdown so two timers never update the label or fire onFinish
        // together.
        if(timer != null){
            timer.cancel();
        }
        timer = new CountDownTimer((long)60000, (long)1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView zbt5_6_time = (TextView)findCachedView(R.id.zbt5_6_time);
                Intrinsics.checkExpressionValueIsNotNull(zbt5_6_time, "zbt5_6_time");
                // Integer division truncates: 59999 ms remaining shows as 59, so the label counts
                // down from 59.
                zbt5_6_time.setText(String.valueOf(millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // The next center press in onKeyDown checks nextGame before anything else and
                // reloads the game.
                nextGame = true;
                // A timeout reports a score of 0, regardless of the score still held in the score
                // field.
                uploadScore(0);
                if(game == null){
                    Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                }
                playBackgroundMusic(game.getData().getHrefPrefix() + game.getData().getVoiceFail());
                ImageLoader.loadGif((ImageView)findCachedView(R.id.guize), game.getData().getHrefPrefix() + game.getData().getImagesCurrent());
            }
        };
        timer.start();
    }

    /**
     * Called once data has loaded: shows the rule and background images and the rule icon, frames
     * choice 1, preloads the round images, shows round 1, plays the intro voice, and registers
     * focus listeners for the rule icon and the nine choices.
     */
    private final void showGameData() {
        // 规则说明图和背景图
        ImageLoader.loadGif((ImageView)findCachedView(R.id.guize), game.getData().getHrefPrefix() + game.getData().getImages());
        ImageLoader.loadGif((ImageView)findCachedView(R.id.bj), game.getData().getHrefPrefix() + game.getData().getBgImages());
        // 第一次就加载规则图标
        ImageLoader.loadGif((ImageView)findCachedView(R.id.guize_pic), ServerConfig.ruleImageUrl);
        // 选中时的框
        ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz1), ServerConfig.zbtSelectImageUrl);
        // 预加载答案图
        ImageLoader.preload(game.getData().getHrefPrefix() + game.getData().getImagesList().get(0).getImageBlur());
        ImageLoader.preload(game.getData().getHrefPrefix() + game.getData().getImagesList().get(0).getImageFocus());
        ImageLoader.preload(game.getData().getHrefPrefix() + game.getData().getImagesList().get(1).getImageBlur());
        ImageLoader.preload(game.getData().getHrefPrefix() + game.getData().getImagesList().get(1).getImageFocus());
        ImageLoader.preload(game.getData().getHrefPrefix() + game.getData().getImagesList().get(2).getImageBlur());
        ImageLoader.preload(game.getData().getHrefPrefix() + game.getData().getImagesList().get(2).getImageFocus());

        // The preloads above use list indices 0 to 2, the same entries showStep reads for setp 1
        // to 3, so the list must hold at least three images or get(2) throws
        // IndexOutOfBoundsException.
        showStep();
        playBackgroundMusic(game.getData().getHrefPrefix() + game.getData().getVoice());

        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // If the player has already left the rule screen within 1.5 seconds, the home
                // voice is skipped so it does not play over the game.
                if (!isIntro) {
                    return;
                }

                playBackgroundMusic(game.getData().getHrefPrefix() + game.getData().getVoiceHome());
            }
        }, (long)1500);

        // 规则图标焦点改变时
        ImageView guize_pic = (ImageView)findCachedView(R.id.guize_pic);
        Intrinsics.checkExpressionValueIsNotNull(guize_pic, "guize_pic");
        // Swaps the rule icon between its normal and focused image as focus moves on and off it.
        guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                ImageView targetImageView;
                String targetImageUrl;
                if (hasFocus) {
                    // 获得焦点
                    targetImageView = (ImageView)findCachedView(R.id.guize_pic);
                    targetImageUrl = ServerConfig.ruleFocusImageUrl;
                } else {
                    // 失去焦点
                    targetImageView = (ImageView)findCachedView(R.id.guize_pic);
                    targetImageUrl = ServerConfig.ruleImageUrl;
                }
                ImageLoader.loadGif(targetImageView, targetImageUrl);
            }
        });

        ImageView zbt5_6_xz1 = (ImageView)findCachedView(R.id.zbt5_6_xz1);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_xz1, "zbt5_6_xz1");
        // Each of the nine choice slots shows the selection frame GIF while focused and is cleared
        // when focus leaves, so only the focused choice appears framed.
        zbt5_6_xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz1), ServerConfig.zbtSelectImageUrl);
                } else {
                    ((ImageView)findCachedView(R.id.zbt5_6_xz1)).setImageBitmap(null);
                }
            }
        });

        ImageView zbt5_6_xz2 = (ImageView)findCachedView(R.id.zbt5_6_xz2);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_xz2, "zbt5_6_xz2");
        zbt5_6_xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz2), ServerConfig.zbtSelectImageUrl);
                } else {
                    ((ImageView)findCachedView(R.id.zbt5_6_xz2)).setImageBitmap(null);
                }
            }
        });

        ImageView zbt5_6_xz3 = (ImageView)findCachedView(R.id.zbt5_6_xz3);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_xz3, "zbt5_6_xz3");
        zbt5_6_xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz3), ServerConfig.zbtSelectImageUrl);
                } else {
                    ((ImageView)findCachedView(R.id.zbt5_6_xz3)).setImageBitmap(null);
                }
            }
        });

        ImageView zbt5_6_xz4 = (ImageView)findCachedView(R.id.zbt5_6_xz4);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_xz4, "zbt5_6_xz4");
        zbt5_6_xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz4), ServerConfig.zbtSelectImageUrl);
                } else {
                    ((ImageView)findCachedView(R.id.zbt5_6_xz4)).setImageBitmap(null);
                }
            }
        });

        ImageView zbt5_6_xz5 = (ImageView)findCachedView(R.id.zbt5_6_xz5);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_xz5, "zbt5_6_xz5");
        zbt5_6_xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz5), ServerConfig.zbtSelectImageUrl);
                } else {
                    ((ImageView)findCachedView(R.id.zbt5_6_xz5)).setImageBitmap(null);
                }
            }
        });

        ImageView zbt5_6_xz6 = (ImageView)findCachedView(R.id.zbt5_6_xz6);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_xz6, "zbt5_6_xz6");
        zbt5_6_xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz6), ServerConfig.zbtSelectImageUrl);
                } else {
                    ((ImageView)findCachedView(R.id.zbt5_6_xz6)).setImageBitmap(null);
                }
            }
        });

        ImageView zbt5_6_xz7 = (ImageView)findCachedView(R.id.zbt5_6_xz7);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_xz7, "zbt5_6_xz7");
        zbt5_6_xz7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz7), ServerConfig.zbtSelectImageUrl);
                } else {
                    ((ImageView)findCachedView(R.id.zbt5_6_xz7)).setImageBitmap(null);
                }
            }
        });

        ImageView zbt5_6_xz8 = (ImageView)findCachedView(R.id.zbt5_6_xz8);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_xz8, "zbt5_6_xz8");
        zbt5_6_xz8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz8), ServerConfig.zbtSelectImageUrl);
                } else {
                    ((ImageView)findCachedView(R.id.zbt5_6_xz8)).setImageBitmap(null);
                }
            }
        });

        ImageView zbt5_6_xz9 = (ImageView)findCachedView(R.id.zbt5_6_xz9);
        Intrinsics.checkExpressionValueIsNotNull(zbt5_6_xz9, "zbt5_6_xz9");
        zbt5_6_xz9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif((ImageView)findCachedView(R.id.zbt5_6_xz9), ServerConfig.zbtSelectImageUrl);
                } else {
                    ((ImageView)findCachedView(R.id.zbt5_6_xz9)).setImageBitmap(null);
                }
            }
        });
    }

    /**
     * Reads the game id from the "bundle" extra of the launching intent and requests the game
     * definition; on success with code 200 the image list is shuffled and shown, otherwise a toast
     * is shown and the activity closes.
     */
    private final void getGameData() {
        // 从上一个界面 获取gameId
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without a bundle the request goes out with id 0.
        int gameId = 0;
        if(bundle != null)
            gameId = bundle.getInt("id");
        // 加载数据
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", gameId, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A missing response or body is reported as server error 1; a failed
                        // request is reported as error 2 in onError; both close the activity.
                        if ((response != null ? response.body() : null) != null) {
                            game = response.body();
                            Intrinsics.checkExpressionValueIsNotNull(game, "response?.body()");
                            int stateCode = game.getCode();
                            // Any code other than 200 shows the server's message and closes the
                            // activity, so showGameData runs only for code 200.
                            if (stateCode != 200) {
                                String message = game.getMessage();
                                ToastUtils.showMessage(message);
                                finish();
                            } else {
                                // Shuffling randomizes which images appear in rounds 1 to 3; the
                                // right answer still comes from each image's own seq, not from its
                                // list position.
                                Collections.shuffle(game.getData().getImagesList());
                                ZBT5_6Activity.this.showGameData();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    // 根据当前步骤显示去色图和彩图
    private final void showStep() {
        // Both pictures come from the same list entry, imagesList[setp - 1]: pic1 gets its blurred
        // image and pic2 its focused image.
        ImageView pic1 = (ImageView)findCachedView(R.id.zbt5_6_pic1);
        if(game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        StringBuilder stringBuilder = new StringBuilder();
        GameBean.GameData data = game.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        stringBuilder.append(data.getHrefPrefix());
        if(game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data2 = game.getData();
        Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
        Object o1 = data2.getImagesList().get(setp - 1);
        Intrinsics.checkExpressionValueIsNotNull(o1, "gameBean.data.imagesList.get(setp - 1)");
        stringBuilder.append(((GameBean.GameData.GameImage)o1).getImageBlur());
        ImageLoader.loadGif( pic1, stringBuilder.toString());

        ImageView pic2 = (ImageView)findCachedView(R.id.zbt5_6_pic2);
        if(game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        StringBuilder stringBuilder1 = new StringBuilder();
        GameBean.GameData data3 = game.getData();
        Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
        stringBuilder1.append(data3.getHrefPrefix());
        if(game == null){
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data4 = game.getData();
        Intrinsics.checkExpressionValueIsNotNull(data4, "gameBean.data");
        Object o = data4.getImagesList().get(setp - 1);
        Intrinsics.checkExpressionValueIsNotNull(o, "gameBean.data.imagesList.get(setp - 1)");
        stringBuilder1.append(((GameBean.GameData.GameImage)o).getImageFocus());
        ImageLoader.loadGif( pic2, stringBuilder1.toString());
    }

    /**
     * Acts on whichever view holds focus when the center key is pressed: the rule icon reopens the
     * rule screen with its voice, and a choice slot is checked via answer with that slot's own
     * success and error image views.
     */
    private final void onClickStart() {
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        // Assumes some view has focus; checkExpressionValueIsNotNull throws IllegalStateException
        // if findFocus returns null.
        View focusView = window.getDecorView().findFocus();
        Intrinsics.checkExpressionValueIsNotNull(focusView, "focusView");
        // Returning to the rule screen sets isIntro, so the next center press goes through
        // onKeyDown's intro branch, which restores isChoose but does not restart the countdown.
        if (focusView.getId() == R.id.guize_pic) {
            isIntro = true;

            if(game == null){
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            ImageView guize=(ImageView)findCachedView(R.id.guize);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(game.getData().getHrefPrefix());
            stringBuilder.append(game.getData().getImages());
            ImageLoader.loadGif(guize,stringBuilder.toString());

            stringBuilder = new StringBuilder();
            stringBuilder.append(game.getData().getHrefPrefix());
            stringBuilder.append(game.getData().getVoiceHome());
            playBackgroundMusic(stringBuilder.toString());
        } else {
            ImageView trueImg;
            ImageView falseImg;
            // Each case maps slot zbt5_6_xzN to answer index N - 1; a focused view that is not one
            // of the nine slots does nothing.
            switch (focusView.getId()) {
                case R.id.zbt5_6_xz1:
                    trueImg = (ImageView)findCachedView(R.id.zbt5_6_xz1_succ);
                    Intrinsics.checkExpressionValueIsNotNull(trueImg, "zbt5_6_xz1_succ");
                    falseImg = (ImageView)findCachedView(R.id.zbt5_6_xz1_error);
                    Intrinsics.checkExpressionValueIsNotNull(falseImg, "zbt5_6_xz1_error");
                    answer(0, trueImg, falseImg);
                    break;
                case R.id.zbt5_6_xz2:
                    trueImg = (ImageView)findCachedView(R.id.zbt5_6_xz2_succ);
                    Intrinsics.checkExpressionValueIsNotNull(trueImg, "zbt5_6_xz2_succ");
                    falseImg = (ImageView)findCachedView(R.id.zbt5_6_xz2_error);
                    Intrinsics.checkExpressionValueIsNotNull(falseImg, "zbt5_6_xz2_error");
                    answer(1, trueImg, falseImg);
                    break;
                case R.id.zbt5_6_xz3:
                    trueImg = (ImageView)findCachedView(R.id.zbt5_6_xz3_succ);
                    Intrinsics.checkExpressionValueIsNotNull(trueImg, "zbt5_6_xz3_succ");
                    falseImg = (ImageView)findCachedView(R.id.zbt5_6_xz3_error);
                    Intrinsics.checkExpressionValueIsNotNull(falseImg, "zbt5_6_xz3_error");
                    answer(2, trueImg, falseImg);
                    break;
                case R.id.zbt5_6_xz4:
                    trueImg = (ImageView)findCachedView(R.id.zbt5_6_xz4_succ);
                    Intrinsics.checkExpressionValueIsNotNull(trueImg, "zbt5_6_xz4_succ");
                    falseImg = (ImageView)findCachedView(R.id.zbt5_6_xz4_error);
                    Intrinsics.checkExpressionValueIsNotNull(falseImg, "zbt5_6_xz4_error");
                    answer(3, trueImg, falseImg);
                    break;
                case R.id.zbt5_6_xz5:
                    trueImg = (ImageView)findCachedView(R.id.zbt5_6_xz5_succ);
                    Intrinsics.checkExpressionValueIsNotNull(trueImg, "zbt5_6_xz5_succ");
                    falseImg = (ImageView)findCachedView(R.id.zbt5_6_xz5_error);
                    Intrinsics.checkExpressionValueIsNotNull(falseImg, "zbt5_6_xz5_error");
                    answer(4, trueImg, falseImg);
                    break;
                case R.id.zbt5_6_xz6:
                    trueImg = (ImageView)findCachedView(R.id.zbt5_6_xz6_succ);
                    Intrinsics.checkExpressionValueIsNotNull(trueImg, "zbt5_6_xz6_succ");
                    falseImg = (ImageView)findCachedView(R.id.zbt5_6_xz6_error);
                    Intrinsics.checkExpressionValueIsNotNull(falseImg, "zbt5_6_xz6_error");
                    answer(5, trueImg, falseImg);
                    break;
                case R.id.zbt5_6_xz7:
                    trueImg = (ImageView)findCachedView(R.id.zbt5_6_xz7_succ);
                    Intrinsics.checkExpressionValueIsNotNull(trueImg, "zbt5_6_xz7_succ");
                    falseImg = (ImageView)findCachedView(R.id.zbt5_6_xz7_error);
                    Intrinsics.checkExpressionValueIsNotNull(falseImg, "zbt5_6_xz7_error");
                    answer(6, trueImg, falseImg);
                    break;
                case R.id.zbt5_6_xz8:
                    trueImg = (ImageView)findCachedView(R.id.zbt5_6_xz8_succ);
                    Intrinsics.checkExpressionValueIsNotNull(trueImg, "zbt5_6_xz8_succ");
                    falseImg = (ImageView)findCachedView(R.id.zbt5_6_xz8_error);
                    Intrinsics.checkExpressionValueIsNotNull(falseImg, "zbt5_6_xz8_error");
                    answer(7, trueImg, falseImg);
                    break;
                case R.id.zbt5_6_xz9:
                    trueImg = (ImageView)findCachedView(R.id.zbt5_6_xz9_succ);
                    Intrinsics.checkExpressionValueIsNotNull(trueImg, "zbt5_6_xz9_succ");
                    falseImg = (ImageView)findCachedView(R.id.zbt5_6_xz9_error);
                    Intrinsics.checkExpressionValueIsNotNull(falseImg, "zbt5_6_xz9_error");
                    answer(8, trueImg, falseImg);
                    break;
            }

        }

    }

    /**
     * Returns the view for an id, calling findViewById only when the map holds no non-null view
     * for it, so repeated lookups in listeners and timers reuse the first result.
     */
    public View findCachedView(int i) {
        if(this.viewCache == null){
            this.viewCache = new HashMap();
        }

        // The int id is autoboxed to Integer as the map key, matching the key used by put below.
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before getGameData, whose callback looks up views from it.
        this.setContentView(R.layout.act_zbt5_6);

        this.random = ThreadLocalRandom.current();
        this.getGameData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its onTick and onFinish do not keep updating views or uploading a
        // score after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Only the D-pad center key (23) is handled here; every key, handled or not, is still
        // passed to the superclass.
        if (keyCode == 23) {
            // After a finished game, any center press closes the screen.
            if (isOver) {
                finish();
                return super.onKeyDown(keyCode, event);
            }

            // After a timeout, the state is reset to its starting values and the game is fetched
            // again; the fresh data comes with a new shuffle and shows the rule screen again.
            if (nextGame) {
                nextGame = false;
                isIntro = true;
                firstPlay = true;
                score = 100;

                setp = 1;
                this.getGameData();
                return super.onKeyDown(keyCode, event);
            }

            // First press on the rule screen: focus moves to choice 1, the rule overlay is cleared
            // and the intro audio is stopped before play begins.
            if (isIntro) {
                ((ImageView)findCachedView(R.id.zbt5_6_xz1)).requestFocus();
                // Only the first exit from the rule screen resets the answer count and starts the
                // countdown; later exits after viewing the rules keep the running countdown.
                if (firstPlay) {
                    totalAnswer = 0;
                    resetTimer();
                    firstPlay = false;
                    startTimer();
                }
                isChoose = true;
                isIntro = false;
                ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
                // During play the rule overlay is cleared, and a press is handled only when
                // isChoose allows it; clearing isChoose first blocks repeats until the answer
                // feedback sets it again.
                if (isChoose) {
                    isChoose = false;
                    onClickStart();
                }

            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
