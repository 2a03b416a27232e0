/*
 * Runs a four-round picture-matching game driven by remote-control key presses. loadGame fetches a
 * GameBean for the intent's "id", shuffles its image list, draws the screen and calls loadRound.
 * loadRound shows the target image for the current step and fills four option slots with that
 * image plus three other random ones. onKeyDown sends each center press to the rule screen or,
 * through onPickFocused and checkAnswer, to an answer; showCorrect then moves to the next step or
 * ends the game after step 4, and showWrong lowers score and lets the same round be tried again.
 * The fields canAnswer, ruleShown, gameOver, retryPending and timerStarted decide what each key
 * press does.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage.ExtraItem;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Extends BaseGameActivity, whose members playBackgroundMusic, submitGameResult, resetTimer,
 * totalAnswer and mediaPlayer are used here but not declared in this class.
 */
public final class JCHS5_6Activity extends BaseGameActivity {
    /**
     * Views cached by resource id for findCachedView; the map is created on the first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * The current round's four options in slot order, so index i belongs to view jchs2_3_xz(i+1);
     * loadRound writes it and checkAnswer reads it.
     */
    private ArrayList<GameImage> imageItems;
    /**
     * showCorrect cancels it only when it is not null.
     */
    private CountDownTimer timer;
    /**
     * Server response. It stays null until a load succeeds, which is why onKeyDown ignores keys
     * before then.
     */
    private GameBean gameBean;
    private ThreadLocalRandom random;
    /**
     * Round number, starting at 1. The current target is imagesList index step - 1, and a correct
     * answer at step 4 ends the game.
     */
    private int step = 1;

    /**
     * Set once the last round is answered; the next center press then closes the activity.
     */
    private boolean gameOver;
    /**
     * When true, the next center press resets step and the rule flags and fetches the game again.
     */
    private boolean retryPending;
    private int roundCount = 1;
    /**
     * True while the rule image is on screen. It starts true so the first center press leaves the
     * rule screen, and the delayed home voice in loadGame plays only if it is still true.
     */
    private boolean ruleShown = true;
    /**
     * True until the rule screen is first left; that first exit resets totalAnswer and the timer,
     * and later exits do not.
     */
    private boolean timerStarted = true;
    /**
     * Blocks double answers: cleared when an answer is taken, set again after the one-second
     * feedback delay or when the rule screen is left.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and only showWrong lowers it, by 5 while it is above 60, so it ends between 60
     * and 100; this is the value submitGameResult receives.
     */
    private int score = 100;

    /**
     * Decides whether slot i holds the current target by comparing GameImage ids. imageView is
     * that slot's feedback overlay, which the chosen handler animates.
     */
    private void checkAnswer(int i, ImageView imageView) {
        // Every attempt is counted here, right or wrong.
        totalAnswer++;
        ArrayList<GameImage> arrayList = this.imageItems;
        GameImage gameImage = arrayList.get(i);
        int id = gameImage.getId();
        GameBean gameBean = this.gameBean;
        GameData data = gameBean.getData();
        // The target is read from the data list by step, not from imageItems, so the check still
        // holds after loadRound shuffles the slots.
        GameImage gameImage2 = data.getImagesList().get(this.step - 1);
        if (id == gameImage2.getId()) {
            showCorrect(imageView);
        } else {
            showWrong(imageView);
        }
    }

    /**
     * Right answer: plays the correct voice and the success animation on the overlay, then after
     * one second clears it and either ends the game or moves to the next round.
     */
    private void showCorrect(final ImageView imageView) {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        GameData data = gameBean.getData();
        // Sound and image URLs are the server's hrefPrefix joined to a path taken from the data.
        sb.append(data.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        GameData data2 = gameBean2.getData();
        sb.append(data2.getVoiceCorrect());
        playBackgroundMusic(sb.toString());
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.ddxsSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // The fourth correct answer ends the game. canAnswer stays false, the score is
                // submitted and written to fenshu, and the rule view guize shows the imagesFocus
                // picture as the end screen.
                if (step == 4) {
                    JCHS5_6Activity jCHS5_6Activity = JCHS5_6Activity.this;
                    jCHS5_6Activity.submitGameResult(score);
                    JCHS5_6Activity.this.gameOver = true;
                    ImageView imageView = (ImageView) JCHS5_6Activity.this.findCachedView(R.id.guize);
                    GameData data = JCHS5_6Activity.this.gameBean.getData();
                    String hrefPrefix = data.getHrefPrefix();
                    GameData data2 = JCHS5_6Activity.this.gameBean.getData();
                    ImageLoader.loadGif(imageView, hrefPrefix + data2.getImagesFocus());
                    TextView textView = (TextView) JCHS5_6Activity.this.findCachedView(R.id.fenshu);
                    textView.setText(String.valueOf(score));
                    JCHS5_6Activity jCHS5_6Activity2 = JCHS5_6Activity.this;
                    GameData data3 = JCHS5_6Activity.this.gameBean.getData();
                    String hrefPrefix2 = data3.getHrefPrefix();
                    GameData data4 = JCHS5_6Activity.this.gameBean.getData();
                    jCHS5_6Activity2.playBackgroundMusic(hrefPrefix2 + data4.getVoiceSuccess());
                    return;
                }
                // canAnswer is restored before the next round is built, so that round takes a
                // press at once.
                JCHS5_6Activity.this.canAnswer = true;
                JCHS5_6Activity.this.step++; // 切换到下一题
                loadRound(); // 重新加载下一题
            }
        }, 1000L);
    }

    /**
     * Wrong answer, traced from 100: 95, 90 and so on, so the eighth wrong answer reaches 60 and
     * later ones leave it there. step does not change, so the player retries the same round.
     */
    private void showWrong(final ImageView imageView) {
        int i = this.score;
        if (i > 60) {
            this.score = i - 5;
        }
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.ddxsErrorFocusGifUrl);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        GameData data = gameBean.getData();
        sb.append(data.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        GameData data2 = gameBean2.getData();
        sb.append(data2.getVoiceError());
        playBackgroundMusic(sb.toString());
        // After one second the overlay is cleared and answers are taken again; presses during that
        // second are dropped because canAnswer is false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                JCHS5_6Activity.this.canAnswer = true;
            }
        }, 1000L);
    }

    private void loadGame() {
        // The id comes from the "bundle" extra of the intent, or is 0 when that bundle is missing.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        int i = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        // tag(this) links the request to this activity in OkGo.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or body is reported as server error 1, and the activity then
                // closes through the finish call at the end.
                if ((response != null ? response.body() : null) != null) {
                    JCHS5_6Activity activity = JCHS5_6Activity.this;
                    GameBean body2 = response != null ? response.body() : null;
                    activity.gameBean = body2;
                    // Only code 200 sets up the game; any other code shows the server's message
                    // and closes the activity.
                    if (JCHS5_6Activity.this.gameBean.getCode() == 200) {
                        GameData data = JCHS5_6Activity.this.gameBean.getData();
                        List<GameImage> imagesList = data.getImagesList();
                        // Shuffles the image list in place; since step indexes this list, the
                        // targets come in random order on each load.
                        Collections.shuffle(imagesList);
                        ImageView imageView = (ImageView) JCHS5_6Activity.this.findCachedView(R.id.guize);
                        GameData data2 = JCHS5_6Activity.this.gameBean.getData();
                        String hrefPrefix = data2.getHrefPrefix();
                        GameData data3 = JCHS5_6Activity.this.gameBean.getData();
                        ImageLoader.loadGif(imageView, hrefPrefix + data3.getImages());
                        ImageView imageView2 = (ImageView) JCHS5_6Activity.this.findCachedView(R.id.bj);
                        GameData data4 = JCHS5_6Activity.this.gameBean.getData();
                        String hrefPrefix2 = data4.getHrefPrefix();
                        GameData data5 = JCHS5_6Activity.this.gameBean.getData();
                        ImageLoader.loadGif(imageView2, hrefPrefix2 + data5.getBgImages());
                        // Fixed decorations for the four option slots: focus backgrounds and
                        // frames, drawn once here.
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1_img), ServerConfig.jch34FingerGifUrl);
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.jch34RuleImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1_img1), ServerConfig.jchFocusBgImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz2_img1), ServerConfig.jchFocusBgImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz3_img1), ServerConfig.jchFocusBgImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz4_img1), ServerConfig.jchFocusBgImageUrl);

                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1), ServerConfig.jchFocusBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz2), ServerConfig.jchFocusBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz3), ServerConfig.jchFocusBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz4), ServerConfig.jchFocusBg1ImageUrl);

                        // Shows slot 1 in its focused look from the start, because onKeyDown
                        // focuses jchs2_3_xz1 when the rule screen closes.
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1_img2), ServerConfig.jchShearGifUrl);
                        ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1_img), ServerConfig.jchFocusImageUrl);

                        ImageView imageView3 = (ImageView) JCHS5_6Activity.this.findCachedView(R.id.age);
                        GameData data6 = JCHS5_6Activity.this.gameBean.getData();
                        String hrefPrefix3 = data6.getHrefPrefix();
                        GameData data7 = JCHS5_6Activity.this.gameBean.getData();
                        ImageLoader.loadGif(imageView3, hrefPrefix3 + data7.getLogo());
                        // The first round is built only here, after gameBean is set, because
                        // loadRound reads the data without checking for null.
                        JCHS5_6Activity.this.loadRound();
                        JCHS5_6Activity activity2 = JCHS5_6Activity.this;
                        GameData data8 = JCHS5_6Activity.this.gameBean.getData();
                        String hrefPrefix4 = data8.getHrefPrefix();
                        GameData data9 = JCHS5_6Activity.this.gameBean.getData();
                        activity2.playBackgroundMusic(hrefPrefix4 + data9.getVoice());
                        // The home voice follows the intro voice after 1.5 s, but only if the
                        // player is still on the rule screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!JCHS5_6Activity.this.ruleShown) {
                                    return;
                                }
                                JCHS5_6Activity jCHS5_6Activity = JCHS5_6Activity.this;
                                GameData data = JCHS5_6Activity.this.gameBean.getData();
                                String hrefPrefix = data.getHrefPrefix();
                                GameData data2 = JCHS5_6Activity.this.gameBean.getData();
                                jCHS5_6Activity.playBackgroundMusic(hrefPrefix + data2.getVoiceHome());
                            }
                        }, 1500L);
                        ImageView imageView4 = (ImageView) JCHS5_6Activity.this.findCachedView(R.id.guize_pic);
                        // Swaps the rule button between its normal and focused image as focus
                        // moves.
                        imageView4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                ImageView view1;
                                String url;
                                if (z) {
                                    view1 = (ImageView) findCachedView(R.id.guize_pic);
                                    url = ServerConfig.jch34RuleFocusImageUrl;
                                } else {
                                    view1 = (ImageView) findCachedView(R.id.guize_pic);
                                    url = ServerConfig.jch34RuleImageUrl;
                                }
                                ImageLoader.loadGif(view1 , url);
                            }
                        });
                        ImageView imageView5 = (ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1);
                        // Each option slot shows the shear and focus effects while focused and
                        // clears them when it loses focus, so the highlight follows D-pad focus.
                        imageView5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1_img2), ServerConfig.jchShearGifUrl);
                                    ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1_img), ServerConfig.jchFocusImageUrl);
                                } else {
                                    ((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1_img2)).setImageBitmap(null);
                                    ((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz1_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView6 = (ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz2);
                        imageView6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz2_img2), ServerConfig.jchShearGifUrl);
                                    ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz2_img), ServerConfig.jchFocusImageUrl);
                                } else {
                                    ((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz2_img2)).setImageBitmap(null);
                                    ((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz2_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView7 = (ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz3);
                        imageView7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz3_img2), ServerConfig.jchShearGifUrl);
                                    ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz3_img), ServerConfig.jchFocusImageUrl);
                                } else {
                                    ((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz3_img2)).setImageBitmap(null);
                                    ((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz3_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView8 = (ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz4);
                        imageView8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz4_img2), ServerConfig.jchShearGifUrl);
                                    ImageLoader.loadGif((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz4_img), ServerConfig.jchFocusImageUrl);
                                } else {
                                    ((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz4_img2)).setImageBitmap(null);
                                    ((ImageView) JCHS5_6Activity.this.findCachedView(R.id.jchs2_3_xz4_img)).setImageBitmap(null);
                                }
                            }
                        });
                        // Success ends here; the lines below run only when loading fails.
                        return;
                    }
                    ToastUtils.showMessage(JCHS5_6Activity.this.gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Every failed load closes the activity; onError does the same after showing
                // server error 2.
                JCHS5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                JCHS5_6Activity.this.finish();
            }
        });
    }

    /**
     * Builds the round for step: the target goes into jchs2_3_pic, and the target plus three other
     * images, shuffled, fill the four slots with their imageShow pictures. The image list must
     * hold at least four entries, or the loops below never end.
     */
    private void loadRound() {
        GameBean gameBean = this.gameBean;
        GameData data = gameBean.getData();
        GameImage gameImage = data.getImagesList().get(this.step - 1);
        List<ExtraItem> extraList = gameImage.getExtraList();
        Collections.shuffle(extraList);
        // The big picture shows the target's image field, while the slots use imageShow, so the
        // player matches one picture to another.
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_pic), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.step - 1).getImage());

        // pick three distinct wrong options, none of them the current step's image
        int i1 = kotlin.ranges.RangesKt.random(new IntRange(0, this.gameBean.getData().getImagesList().size() - 1), kotlin.random.Random.Default);
        // Draws again while the index equals the target's. For example, with 5 images at step 2,
        // index 1 is refused and 0, 2, 3 or 4 is kept.
        while (i1 == this.step - 1) {
            i1 = kotlin.ranges.RangesKt.random(new IntRange(0, this.gameBean.getData().getImagesList().size() - 1), kotlin.random.Random.Default);
        }
        int i2 = kotlin.ranges.RangesKt.random(new IntRange(0, this.gameBean.getData().getImagesList().size() - 1), kotlin.random.Random.Default);
        // Each later pick must also differ from the earlier picks, so the four options are four
        // different list positions.
        while (i2 == this.step - 1 || i1 == i2) {
            i2 = kotlin.ranges.RangesKt.random(new IntRange(0, this.gameBean.getData().getImagesList().size() - 1), kotlin.random.Random.Default);
        }
        int i3 = kotlin.ranges.RangesKt.random(new IntRange(0, this.gameBean.getData().getImagesList().size() - 1), kotlin.random.Random.Default);
        while (i3 == this.step - 1 || i3 == i2 || i1 == i3) {
            i3 = kotlin.ranges.RangesKt.random(new IntRange(0, this.gameBean.getData().getImagesList().size() - 1), kotlin.random.Random.Default);
        }
        // The target is placed first, but the shuffle below moves it to a random slot, which is
        // why checkAnswer compares ids and not slot numbers.
        this.imageItems = CollectionsKt.arrayListOf(new GameImage[]{
                this.gameBean.getData().getImagesList().get(this.step - 1),
                this.gameBean.getData().getImagesList().get(i1),
                this.gameBean.getData().getImagesList().get(i2),
                this.gameBean.getData().getImagesList().get(i3)
        });

        ArrayList<GameImage> arrayList = this.imageItems;
        Collections.shuffle(arrayList);
        // Slot index i goes to view jchs2_3_xz(i+1)_img3, the same index onPickFocused passes to
        // checkAnswer for that slot.
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz1_img3), this.gameBean.getData().getHrefPrefix() + this.imageItems.get(0).getImageShow());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz2_img3), this.gameBean.getData().getHrefPrefix() + this.imageItems.get(1).getImageShow());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz3_img3), this.gameBean.getData().getHrefPrefix() + this.imageItems.get(2).getImageShow());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz4_img3), this.gameBean.getData().getHrefPrefix() + this.imageItems.get(3).getImageShow());
    }

    /**
     * Acts on whichever view has focus when the center key is pressed during play: the rule button
     * opens the rules again and an option slot gives an answer.
     */
    private void onPickFocused() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        View findFocus = decorView.findFocus();
        if (findFocus.getId() == R.id.guize_pic) {
            // Reopening the rules sets ruleShown and leaves canAnswer false, so the next center
            // press goes through the rule branch of onKeyDown, which turns answering back on.
            this.ruleShown = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean = this.gameBean;
            GameData data = gameBean.getData();
            sb.append(data.getHrefPrefix());
            GameBean gameBean2 = this.gameBean;
            GameData data2 = gameBean2.getData();
            sb.append(data2.getImages());
            ImageLoader.loadGif(imageView, sb.toString());
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean3 = this.gameBean;
            GameData data3 = gameBean3.getData();
            sb2.append(data3.getHrefPrefix());
            GameBean gameBean4 = this.gameBean;
            GameData data4 = gameBean4.getData();
            sb2.append(data4.getVoiceHome());
            playBackgroundMusic(sb2.toString());
            return;
        }
        // Each slot view maps to its index in imageItems and to its own _succ overlay. If focus is
        // on none of these views, nothing happens and canAnswer stays false.
        int id = findFocus.getId();
        if (id == R.id.jchs2_3_xz1) {
            ImageView imageView2 = (ImageView) findCachedView(R.id.jchs2_3_xz1_succ);
            checkAnswer(0, imageView2);
        } else if (id == R.id.jchs2_3_xz2) {
            ImageView imageView3 = (ImageView) findCachedView(R.id.jchs2_3_xz2_succ);
            checkAnswer(1, imageView3);
        } else if (id == R.id.jchs2_3_xz3) {
            ImageView imageView4 = (ImageView) findCachedView(R.id.jchs2_3_xz3_succ);
            checkAnswer(2, imageView4);
        } else if (id == R.id.jchs2_3_xz4) {
            ImageView imageView5 = (ImageView) findCachedView(R.id.jchs2_3_xz4_succ);
            checkAnswer(3, imageView5);
        }
    }

    /**
     * Returns the view for id i, calling findViewById only on a cache miss. A null result is
     * stored, but it reads back as a miss, so a missing view is looked up again each time.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before loadGame because the load callback looks up views in it.
        setContentView(R.layout.act_jchs5_6);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Handles only the center key, and only after data has loaded, checking in this order: game
     * over closes the screen, a pending retry reloads, the rule screen closes, otherwise the
     * focused item is answered. Every key is then passed to the superclass, whose result is
     * returned.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_DPAD_CENTER && this.gameBean != null) {
            if (gameOver) {
                finish();
            } else if (retryPending) {
                // Before reloading, step goes back to 1 and the rule and timer flags are restored;
                // score and canAnswer keep their values.
                retryPending = false;
                ruleShown = true;
                timerStarted = true;
                step = 1;
                loadGame();
            } else if (ruleShown) {
                ((ImageView) findCachedView(R.id.jchs2_3_xz1)).requestFocus();
                // Only the first exit from the rules resets totalAnswer and restarts the timer.
                if (this.timerStarted) {
                    totalAnswer = 0;
                    resetTimer();
                    timerStarted = false;
                }
                ruleShown = false;
                canAnswer = true;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the rule voice; mediaPlayer comes from BaseGameActivity.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // The rule image is cleared on every press. canAnswer is dropped before
                // onPickFocused, so presses during the feedback delay are ignored.
                if (canAnswer) {
                    canAnswer = false;
                    onPickFocused();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
