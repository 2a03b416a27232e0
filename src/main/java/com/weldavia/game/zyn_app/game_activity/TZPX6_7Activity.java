/*
 * Runs a memory-and-ordering game for one level: it fetches the level from the server, shows five
 * reference pictures in their correct order, and offers the same five pictures as choices in a
 * shuffled order. The player moves focus between the choices and presses the centre key to place
 * the picture that belongs in the current slot, filling slots 1 to 5 in turn. loadGameData fills
 * gameBean, randomOrder and the view lists, and the focus listeners, checkAnswer and handleFocus
 * all read them. The inputEnabled, ruleShown and gameOver flags decide what each centre-key press
 * in onKeyDown does. A right answer reveals the picture in its slot, a wrong one costs points, and
 * after the fifth slot the score is submitted.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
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
import java.util.concurrent.ThreadLocalRandom;

/**
 * 先观察再排序
 */
public final class TZPX6_7Activity extends BaseGameActivity {

    private boolean retry;

    /**
     * Target slots pic7 to pic11, in the same order as imagesList; checkAnswer loads the revealed
     * picture into cardViews[step - 1].
     */
    private ArrayList<ImageView> cardViews;//存放5张卡片的容器
    /**
     * Overlays on the slots; only the overlay at step - 1 holds the marker gif that shows which
     * slot is being filled.
     */
    private ArrayList<ImageView> cardImageViews;//存放5张卡片背面的容器

    /**
     * Cleared on every answer press and set again by the delayed runnable in onCorrect or onWrong,
     * so presses during the one-second feedback are ignored; after the fifth correct answer it
     * stays cleared.
     */
    private boolean inputEnabled = true;
    /**
     * Runs from 1 to 5 and is used as step - 1 to index imagesList, cardViews and cardImageViews;
     * onCorrect raises it only when it is below 5.
     */
    private int step = 1;//当前是第几张卡片
    private int stage = 1;
    /**
     * True while the rule image is on screen; onKeyDown then treats the centre key as "start or
     * resume play" instead of an answer.
     */
    private boolean ruleShown = true;
    /**
     * Makes sure the marker, answer count and timer are reset only the first time the rules are
     * dismissed, not when they are reopened mid-game.
     */
    private boolean firstRound = true;
    /**
     * Lowered by 5 on each wrong answer, but never below 60 (see onWrong), and submitted when the
     * game ends.
     */
    private int score = 100;//游戏开始分数100

    private ThreadLocalRandom random;
    /**
     * Null until the first successful load; onKeyDown passes key presses straight on while it is
     * null.
     */
    private GameBean gameBean;
    private boolean gameOver;
    /**
     * Permutation of 0..4: randomOrder[i] is the imagesList index shown on choice view xz(i+1).
     * Both the focus listeners and checkAnswer read it, so it must not change after the choices
     * are drawn.
     */
    private ArrayList<Integer> randomOrder;

    private CountDownTimer countdownTimer;//整体游戏倒计时

    private CountDownTimer pendingTimer;

    /**
     * Feedback for a right answer: plays the correct sound and the success gif on the choice's
     * overlay. One second later it either ends the game (step 5) or moves on to the next slot.
     */
    private void onCorrect(final ImageView view) {
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }
        // Audio paths are hrefPrefix joined with the file name from the level data; the same
        // pattern is used for every image and sound below.
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(view, ServerConfig.tzpxSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears the success gif only after the one-second delay, so the feedback stays
                // visible for that long.
                view.setImageBitmap(null);
                // Step 5 is the last slot, so a right answer here ends the game instead of moving
                // on.
                if (step == 5) {
                    //取消倒计时
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    //游戏结束
                    gameOver = true;
                    submitGameResult(score);
                    ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());

                    ((TextView) findView(R.id.fenshu)).setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                    return;
                }
                inputEnabled = true;
                // Step rises only after the delay, so the marker moves to the next slot at the
                // same moment input is enabled again.
                step++;
                TZPX6_7Activity.this.showCardBack();
            }
        }, 1000);
    }

    /**
     * Feedback for a wrong answer: lowers the score, shows the error gif on the choice's overlay
     * and re-enables input after one second. Step does not change, so the player tries the same
     * slot again.
     */
    private void onWrong(final ImageView view) {
        //分数减5
        if (score > 60) {
            score -= 5;
        }
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        ImageLoader.loadGifAutoStart(view, ServerConfig.tzpxErrorFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }

    /**
     * Reads the level id from the "bundle" extra, defaulting to 0 when the extra is missing, and
     * requests that level from the series game API. The callback builds the whole board, so
     * nothing that reads gameBean or randomOrder can run before it succeeds.
     */
    private void loadGameData() {
        Bundle b = getIntent().getBundleExtra("bundle");
        int id = 0;
        if (b != null) {
            id = b.getInt("id");
        }
        //从服务器获取游戏的数据
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override
                    public void onSuccess(Response<GameBean> response) {

                        // A missing response or body is treated as a server error and closes the
                        // activity, as does a reply whose code is not 200.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();

                            if (gameBean.getCode() != 200) {
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                                return;
                            }

                            // Starts as 0..4 and is shuffled below, so each choice shows a
                            // different picture and all five appear exactly once.
                            randomOrder = CollectionsKt.arrayListOf(0, 1, 2, 3, 4);
                            cardViews = CollectionsKt.arrayListOf((ImageView) findView(R.id.tzpx6_7_pic7),
                                    (ImageView) findView(R.id.tzpx6_7_pic8),
                                    (ImageView) findView(R.id.tzpx6_7_pic9),
                                    (ImageView) findView(R.id.tzpx6_7_pic10),
                                    (ImageView) findView(R.id.tzpx6_7_pic11));
                            cardImageViews = CollectionsKt.arrayListOf(
                                    (ImageView) findView(R.id.tzpx6_7_pic7_img),
                                    (ImageView) findView(R.id.tzpx6_7_pic8_img),
                                    (ImageView) findView(R.id.tzpx6_7_pic9_img),
                                    (ImageView) findView(R.id.tzpx6_7_pic10_img),
                                    (ImageView) findView(R.id.tzpx6_7_pic11_img));
                            // The shuffle must happen before the choice images and focus listeners
                            // below read randomOrder.
                            Collections.shuffle(randomOrder);
                            ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                            ImageLoader.loadGif((ImageView) findView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                            ImageLoader.loadGif((ImageView) findView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                            ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.tzpxRuleImageUrl);
                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                            // Plays the home voice after 1.5 s only if the rules are still on
                            // screen, so it is skipped when the player has already started.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ruleShown) {
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }
                            }, 1500);
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic6), ServerConfig.tzpx67SortImageUrl);

                            // Reference row pic1 to pic5 shows imagesList in its stored order,
                            // which is the order the player must reproduce.
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());

                            // Every slot starts out hidden until it is answered correctly.
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic7), ServerConfig.tzpx67HideImageUrl);
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic8), ServerConfig.tzpx67HideImageUrl);
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic9), ServerConfig.tzpx67HideImageUrl);
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic10), ServerConfig.tzpx67HideImageUrl);
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_pic11), ServerConfig.tzpx67HideImageUrl);

                            // Choice i shows the blurred version of imagesList[randomOrder[i]];
                            // focus swaps it to the focus version and back.
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(0)).getImageBlur());
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(1)).getImageBlur());
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(2)).getImageBlur());
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(3)).getImageBlur());
                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(4)).getImageBlur());

                            ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(0)).getImageBlur());

                            // The rule button swaps between its normal image and its focused image
                            // as focus moves.
                            findView(R.id.guize_pic).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.tzpxRuleFocusImageUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.tzpxRuleImageUrl);
                                    }
                                }
                            });
                            // Each choice listener shows the focused picture and the finger gif
                            // while focused, then restores the blurred picture and clears the
                            // finger when focus leaves; index 0 here matches xz1, and so on up to
                            // xz5.
                            findView(R.id.tzpx6_7_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(0)).getImageFocus());
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz1_sz), ServerConfig.tzpxFingerGifUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(0)).getImageBlur());
                                        ((ImageView) findView(R.id.tzpx6_7_xz1_sz)).setImageBitmap(null);
                                    }
                                }
                            });
                            findView(R.id.tzpx6_7_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(1)).getImageFocus());
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz2_sz), ServerConfig.tzpxFingerGifUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(1)).getImageBlur());
                                        ((ImageView) findView(R.id.tzpx6_7_xz2_sz)).setImageBitmap(null);
                                    }
                                }
                            });
                            findView(R.id.tzpx6_7_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(2)).getImageFocus());
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz3_sz), ServerConfig.tzpxFingerGifUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(2)).getImageBlur());
                                        ((ImageView) findView(R.id.tzpx6_7_xz3_sz)).setImageBitmap(null);
                                    }
                                }
                            });
                            findView(R.id.tzpx6_7_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(3)).getImageFocus());
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz4_sz), ServerConfig.tzpxFingerGifUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(3)).getImageBlur());
                                        ((ImageView) findView(R.id.tzpx6_7_xz4_sz)).setImageBitmap(null);
                                    }
                                }
                            });
                            findView(R.id.tzpx6_7_xz5).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(4)).getImageFocus());
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz5_sz), ServerConfig.tzpxFingerGifUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView) findView(R.id.tzpx6_7_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(4)).getImageBlur());
                                        ((ImageView) findView(R.id.tzpx6_7_xz5_sz)).setImageBitmap(null);
                                    }
                                }
                            });

                            // Marks slot 1 as the first to fill.
                            showCardBack();
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // 服务器出错
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Loads the marker gif into the overlay of the current slot; it needs cardImageViews, which
     * exist only after loadGameData succeeds.
     */
    private void showCardBack() {
        ImageLoader.loadGif(cardImageViews.get(step - 1), ServerConfig.tzpxQuestGifUrl);
    }

    /**
     * 判断所选卡片是否为当前要放置的卡片
     */
    private void checkAnswer(int i, ImageView view) {
        // totalAnswer counts every attempt, right or wrong; onKeyDown sets it to 0 when play first
        // starts.
        totalAnswer++;
        // Compares the seq of the picture on the chosen choice with the seq of the picture
        // expected in the current slot. For example, with randomOrder [3, 0, 4, 1, 2] at step 1,
        // choosing xz2 (i = 1) gives imagesList[0], which matches imagesList[step - 1] =
        // imagesList[0].
        Object seq = gameBean.getData().getImagesList().get(randomOrder.get(i)).getSeq();
        Object currentSeq = gameBean.getData().getImagesList().get(step - 1).getSeq();
        // A null-safe equality: two null seqs count as a match.
        if (seq == null ? currentSeq == null : seq.equals(currentSeq)) {
            // Removes the marker from the slot and shows the picture's show image in it before the
            // feedback runs.
            cardImageViews.get(step - 1).setImageBitmap(null);
            ImageLoader.loadGif(cardViews.get(step - 1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(randomOrder.get(i)).getImageShow());
            onCorrect(view);
        } else {
            onWrong(view);
        }
    }

    /**
     * Acts on whichever view has focus when the centre key is pressed: the rule button reopens the
     * rules, and a choice view is checked as an answer.
     */
    private void handleFocus() {
        View view = getWindow().getDecorView().findFocus();
        if (view.getId() == R.id.guize_pic) {
            // Reopening the rules leaves inputEnabled cleared; the next centre press goes through
            // the ruleShown branch of onKeyDown, which sets it again.
            ruleShown = true;
            ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        switch (view.getId()) {
            case R.id.tzpx6_7_xz1:
                // Each choice passes its index into randomOrder and its own success overlay, where
                // the feedback gif is shown.
                checkAnswer(0, ((ImageView) findView(R.id.tzpx6_7_xz1_succ)));
                break;
            case R.id.tzpx6_7_xz2:
                checkAnswer(1, ((ImageView) findView(R.id.tzpx6_7_xz2_succ)));
                break;
            case R.id.tzpx6_7_xz3:
                checkAnswer(2, ((ImageView) findView(R.id.tzpx6_7_xz3_succ)));
                break;
            case R.id.tzpx6_7_xz4:
                checkAnswer(3, ((ImageView) findView(R.id.tzpx6_7_xz4_succ)));
                break;
            case R.id.tzpx6_7_xz5:
                checkAnswer(4, ((ImageView) findView(R.id.tzpx6_7_xz5_succ)));
                break;
        }
    }


    /**
     * Cache from view id to view, created on first use.
     */
    private HashMap viewCache;

    /**
     * Looks up a view once and caches it. A lookup that finds nothing stores null, and because a
     * null entry reads the same as a missing one, that id is looked up again on the next call.
     */
    public View findView(int id) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tzpx6_7);
        random = ThreadLocalRandom.current();
        // Input stays inert until this request returns, because the ruleShown branch of onKeyDown
        // waits for gameBean.
        loadGameData();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is handled here, and the branches are checked in priority order:
        // game over, retry, rules showing, then answer. Every path except the early return still
        // passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // After the last slot, the first centre press closes the activity.
            if (gameOver) {
                finish();
            } else if (retry) {
                retry = false;
                ruleShown = true;
                firstRound = true;
                step = 1;

                loadGameData();
            } else if (ruleShown) {
                // Data not loaded yet: nothing on the board exists, so the key is only passed on.
                if (gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) findView(R.id.tzpx6_7_xz1)).requestFocus();
                // Marker, answer count and timer are set up only the first time the rules are
                // dismissed; reopening the rules mid-game does not restart them.
                if (firstRound) {
                    showCardBack();
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                }

                inputEnabled = true;
                ruleShown = false;
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // Stops the inherited player so the rule audio does not keep playing during play.
                mediaPlayer.stop();

            } else {
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // The flag is cleared before handleFocus, so repeated presses during the
                // one-second feedback are dropped until onCorrect or onWrong sets it again.
                if (inputEnabled) {
                    inputEnabled = false;
                    handleFocus();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
