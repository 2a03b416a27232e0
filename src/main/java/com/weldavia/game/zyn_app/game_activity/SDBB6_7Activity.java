/*
 * Runs a two-round picture-matching game on a TV-style remote, where each center-key press on a
 * focused option is checked against the current target picture. loadGameData fetches the game
 * description, shuffles it, loads every image and wires focus highlighting, and then the player
 * presses through an instruction screen into round one. Each press goes through handleFocusedClick
 * and checkAnswer, and on to onCorrectAnswer or onWrongAnswer. Those two hold input off for a
 * second and then advance flag (target 1 to 3) and step (round 1 or 2). The canTrigger, inGuide
 * and finished flags decide what the next key press does.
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
 * 两轮选图游戏的 Activity: 选出与当前图片序号相同的选项.
 */
public final class SDBB6_7Activity extends BaseGameActivity {
    /**
     * Response body of the last successful load; every image URL below is built from its
     * hrefPrefix plus a path.
     */
    private GameBean gameBean;
    /**
     * Shuffled permutation of 0, 1, 2 that maps option slot k (xz1..xz3 in round one, xz4..xz6 in
     * round two) to an index into that round's extra list, so both rounds share one slot order.
     */
    private ArrayList<Integer> list;
    /**
     * The three picture views of round one, filled in extra-list order (not permuted), so
     * ivList[flag - 1] is the current target.
     */
    private ArrayList<ImageView> ivList;
    private ThreadLocalRandom random;
    /**
     * Starts at 100 and only ever drops, by 5 per wrong answer, while it is above 60.
     */
    private int score = 100;
    /**
     * Current round, 1 or 2; it selects which images-list entry checkAnswer and refreshImages
     * read.
     */
    private int step = 1;
    /**
     * One-based index of the current target within the round's extra list, running 1 to 3 before
     * the round or game ends.
     */
    private int flag = 1;
    /**
     * True while the rule screen is shown; the next center press then dismisses it instead of
     * answering.
     */
    private boolean inGuide = true;
    /**
     * Set so the first dismissal of the rule screen resets totalAnswer and the timer only once per
     * game.
     */
    private boolean needsInit = true;
    /**
     * Gate against double answers: cleared before an answer is handled and set again only after
     * the feedback delay.
     */
    private boolean canTrigger = true;
    /**
     * Set after the last target of round two is matched; the next center press closes the
     * activity.
     */
    private boolean finished;
    /**
     * When set, the next center press reloads the game from round one.
     */
    private boolean restarting;
    /**
     * Only cancelled here when the game ends, and only if non-null.
     */
    private CountDownTimer timer;

    /**
     * Lazily created map from view id to View used by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Inflates the layout and starts the network load; no game state is usable until onSuccess has
     * filled gameBean and list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sdbb6_7);
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * Dispatches center-key presses by state, checked in this order: finished closes, restarting
     * reloads, inGuide leaves the rule screen, otherwise the focused option is answered. Every key
     * is still passed to the superclass.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (finished) {
                finish();

            } else if (restarting) {
                // Restart resets step but leaves flag and score as they are, and returns to the
                // rule screen until data reloads.
                restarting = false;
                inGuide = true;
                needsInit = true;
                step = 1;

                loadGameData();

            } else if (inGuide) {
                // Round one starts focus on the first option of the first set, round two on xz4,
                // the first option of the second set.
                int focusViewId = R.id.sdbb2_3_xz4;
                if (step == 1)
                    focusViewId = R.id.sdbb2_3_xz1;
                ((ImageView) findCachedView(focusViewId)).requestFocus();

                // Runs only on the first dismissal after a (re)load, so reopening the rules from
                // guize_pic does not reset the count or timer.
                if (needsInit) {
                    totalAnswer = 0;
                    resetTimer();
                    needsInit = false;
                }
                // Re-enables answering; this is also what recovers canTrigger after
                // handleFocusedClick reopened the rules.
                canTrigger = true;
                inGuide = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the rule-screen audio started by the delayed voiceHome playback or by
                // reopening the rules.
                mediaPlayer.stop();

            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // list is null until onSuccess runs, so presses before the data arrives are
                // ignored.
                if (canTrigger && list != null) {
                    canTrigger = false;
                    handleFocusedClick();
                }
            }
        }
        // Returning the superclass result keeps default key handling, such as Back, working.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks an id up once with findViewById and serves later calls from viewCache; a null result
     * is stored but not treated as a hit, so it is looked up again next time.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null)
            viewCache = new HashMap();
        View cachedView = (View) viewCache.get(viewId);
        if (cachedView == null) {
            cachedView = findViewById(viewId);
            viewCache.put(viewId, cachedView);
        }
        return cachedView;
    }

    /**
     * Requests the game for the id in the intent's "bundle" extra (0 when the extra is absent) and
     * builds the whole board in onSuccess. Any failure shows a toast and finishes the activity.
     */
    private void loadGameData() {
        Bundle b = getIntent().getBundleExtra("bundle");
        int id = 0;
        if (b != null) {
            id = b.getInt("id");
        }

        // The request is tagged with this activity, so it can be matched by tag, for example to
        // cancel it.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null response or body shows server error 1; a body whose code is not
                        // 200 shows its own message; both then finish.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();

                            if (gameBean.getCode() == 200) {
                                // Starts from the identity order before shuffling; for example a
                                // shuffle to [2, 0, 1] puts extra 2 in slot xz1, extra 0 in xz2
                                // and extra 1 in xz3.
                                list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2});
                                ivList = CollectionsKt.arrayListOf(new ImageView[]{
                                        (ImageView) findCachedView(R.id.sdbb2_3_pic1),
                                        (ImageView) findCachedView(R.id.sdbb2_3_pic2),
                                        (ImageView) findCachedView(R.id.sdbb2_3_pic3)});

                                // The shuffles must run before any option image is loaded or
                                // listener attached, because all of them read list and the extra
                                // lists by index.
                                Collections.shuffle(list);
                                Collections.shuffle(gameBean.getData().getImagesList().get(0).getExtraList());
                                Collections.shuffle(gameBean.getData().getImagesList().get(1).getExtraList());

                                // The rule image goes into guize, the same view later cleared on
                                // dismissal and reused for the final result image.
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.sdbbRuleImageUrl);

                                // Plays the main voice first; 1.5 seconds later the home voice
                                // replaces it, but only if the player is still on the rule screen.
                                playBackgroundMusic(gameBean.getData().getHrefPrefix()+gameBean.getData().getVoice());

                                // The Handler is created on the UI thread here, so the Runnable
                                // also runs there and can touch views and inGuide directly.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!inGuide)
                                            return;
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                // The rules button swaps between its normal and focused image as
                                // focus moves, the same way the option views do.
                                findCachedView(R.id.guize_pic).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.sdbbRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.sdbbRuleImageUrl);
                                        }
                                    }
                                });
                                
                                // Each option first shows the blurred image of the extra its slot
                                // maps to through list; xz1..xz3 read round one, xz4..xz6 read
                                // round two.
                                ImageView xz1View = (ImageView) findCachedView(R.id.sdbb2_3_xz1);
                                ImageLoader.loadGif(xz1View, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(list.get(0)).getImageBlur());
                                
                                ImageView xz2View = (ImageView) findCachedView(R.id.sdbb2_3_xz2);
                                ImageLoader.loadGif(xz2View, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(list.get(1)).getImageBlur());
                                
                                ImageView xz3View = (ImageView) findCachedView(R.id.sdbb2_3_xz3);
                                ImageLoader.loadGif(xz3View, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(list.get(2)).getImageBlur());
                                
                                ImageView xz4View = (ImageView) findCachedView(R.id.sdbb2_3_xz4);
                                ImageLoader.loadGif(xz4View, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(list.get(0)).getImageBlur());
                                
                                ImageView xz5View = (ImageView) findCachedView(R.id.sdbb2_3_xz5);
                                ImageLoader.loadGif(xz5View, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(list.get(1)).getImageBlur());
                                
                                ImageView xz6View = (ImageView) findCachedView(R.id.sdbb2_3_xz6);
                                ImageLoader.loadGif(xz6View, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(list.get(2)).getImageBlur());

                                // Each option view gets the same listener pattern: on focus it
                                // shows the extra's focus image and a finger animation in its
                                // matching _sz view, and on blur it restores the blurred image and
                                // clears the finger.
                                ImageView xz1Listener = (ImageView) findCachedView(R.id.sdbb2_3_xz1);
                                xz1Listener.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz1),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(list.get(0)).getImageFocus());
                                            
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz1_sz), ServerConfig.sdbbFingerGifUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz1),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(list.get(0)).getImageBlur());
                                            ((ImageView) findCachedView(R.id.sdbb2_3_xz1_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView xz2Listener = (ImageView) findCachedView(R.id.sdbb2_3_xz2);
                                xz2Listener.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz2),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(list.get(1)).getImageFocus());

                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz2_sz), ServerConfig.sdbbFingerGifUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz2),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(list.get(1)).getImageBlur());
                                            ((ImageView) findCachedView(R.id.sdbb2_3_xz2_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView xz3Listener = (ImageView) findCachedView(R.id.sdbb2_3_xz3);
                                xz3Listener.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz3),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(list.get(2)).getImageFocus());

                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz3_sz),ServerConfig.sdbbFingerGifUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz3),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(list.get(2)).getImageBlur());
                                            ((ImageView) findCachedView(R.id.sdbb2_3_xz3_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView xz4Listener = (ImageView) findCachedView(R.id.sdbb2_3_xz4);
                                xz4Listener.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz4),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(list.get(0)).getImageFocus());

                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz4_sz), ServerConfig.sdbbFingerGifUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz4),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(list.get(0)).getImageBlur());
                                            ((ImageView) findCachedView(R.id.sdbb2_3_xz4_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView xz5Listener = (ImageView) findCachedView(R.id.sdbb2_3_xz5);
                                xz5Listener.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz5),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(list.get(1)).getImageFocus());

                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz5_sz), ServerConfig.sdbbFingerGifUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz5),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(list.get(1)).getImageBlur());
                                            ((ImageView) findCachedView(R.id.sdbb2_3_xz5_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView xz6Listener = (ImageView) findCachedView(R.id.sdbb2_3_xz6);
                                xz6Listener.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz6),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(list.get(2)).getImageFocus());
                                            
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz6_sz),ServerConfig.sdbbFingerGifUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_xz6),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(list.get(2)).getImageBlur());
                                            ((ImageView) findCachedView(R.id.sdbb2_3_xz6_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                // Draws round one's background and pictures now that list, ivList
                                // and gameBean are all set; step is 1 here.
                                refreshImages();
                                // Warms the cache with round two's image and name for each of the
                                // three extras, since refreshImages and checkAnswer swap to them
                                // in round two.
                                ImageLoader.preload(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(0).getImage());
                                ImageLoader.preload(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(0).getName());
                                ImageLoader.preload(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(1).getImage());
                                ImageLoader.preload(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(1).getName());
                                ImageLoader.preload(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(2).getImage());
                                ImageLoader.preload(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(2).getName());

                                return;
                            }
                            // Reached only when the body's code is not 200; falls through to
                            // finish like the null-body case.
                            ToastUtils.showMessage(gameBean.getMessage());
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        // Shared exit for both non-success paths above; the code-200 path returns
                        // before reaching it.
                        finish();
                    }

                    // Transport or parse failure shows server error 2 and closes the activity, as
                    // the other failure paths do.
                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Round one draws the round background plus three pictures, where only the current target
     * ivList[flag - 1] shows its name image and the others show their plain image. Round two
     * replaces the background with the target extra's image instead.
     */
    private void refreshImages() {
        if (step == 1) {
            ImageView bgView = (ImageView) findCachedView(R.id.bj);
            ImageLoader.loadGif(bgView, gameBean.getData().getHrefPrefix() +
                    gameBean.getData().getImagesList().get(0).getBgImage());
            
            for (int i = 0, size = ivList.size(); i < size; i++) {
            	// For example with flag 2, ivList[1] gets extra 1's name image while ivList[0] and
            	// ivList[2] get their plain images.
            	if(flag-1==i){
                    ImageLoader.loadGif(ivList.get(i), gameBean.getData().getHrefPrefix() +
                            gameBean.getData().getImagesList().get(0).getExtraList().get(i).getName());
                    
                }else{
                    ImageLoader.loadGif(ivList.get(i), gameBean.getData().getHrefPrefix() +
                            gameBean.getData().getImagesList().get(0).getExtraList().get(i).getImage());
                }
            }
        } else {
            // In round two the background itself is the target picture; xz4..xz6 stay as loaded in
            // onSuccess.
            ImageView bgView = (ImageView) findCachedView(R.id.bj);
            ImageLoader.loadGif(bgView, gameBean.getData().getHrefPrefix() +
                    gameBean.getData().getImagesList().get(1).getExtraList().get(flag - 1).getImage());
        }
    }

    /**
     * Resolves the focused view and either reopens the rules (guize_pic) or maps the option to its
     * slot. Both rows share slots, so xz1 and xz4 are slot 0, xz2 and xz5 slot 1, xz3 and xz6 slot
     * 2.
     */
    private void handleFocusedClick() {
        View focusView = getWindow().getDecorView().findFocus();
        // Reopening the rules sets inGuide but not canTrigger, so the next press goes to the
        // inGuide branch of onKeyDown, which clears the screen and re-enables input.
        if (focusView.getId() == R.id.guize_pic) {
            inGuide = true;
            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());

            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }

        // A focused view that is neither the rules button nor an option falls to default and is
        // not counted as an answer.
        switch (focusView.getId()) {
            case R.id.sdbb2_3_xz1:
            case R.id.sdbb2_3_xz4:
                checkAnswer(0);
                break;
            case R.id.sdbb2_3_xz2:
            case R.id.sdbb2_3_xz5:
                checkAnswer(1);
                break;
            case R.id.sdbb2_3_xz3:
            case R.id.sdbb2_3_xz6:
                checkAnswer(2);
                break;
            default:
                return;
        }
    }

    /**
     * Counts the attempt, then compares the seq of the extra shown in slot i with the seq of the
     * current target flag - 1, both from the current round's list.
     */
    private void checkAnswer(int i) {
        totalAnswer++;
        // Example: list [2, 0, 1] and flag 1 make the target extra 0; pressing xz2 gives slot 1,
        // list.get(1) is 0, the seqs are equal and the answer is correct.
        if (gameBean.getData().getImagesList().get(step - 1).getExtraList().get(list.get(i)).getSeq()
                == gameBean.getData().getImagesList().get(step - 1).getExtraList().get(flag - 1).getSeq()) {
            // In round two a correct match first swaps the background to the target's name image
            // and waits one second before the usual success feedback, so the reveal is visible.
            if (step == 2) {
                ImageLoader.loadGif((ImageView) findCachedView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(flag-1).getName());

                // The extra second keeps canTrigger false for two seconds in total on round-two
                // hits.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onCorrectAnswer();
                    }
                },1000);
            } else {
                onCorrectAnswer();
            }
        } else {
            onWrongAnswer();
        }
    }

    /**
     * Plays the correct sound and shows the success overlay, then after one second clears it and
     * either ends the game or advances the target. canTrigger stays false through the delay, so
     * input stays blocked until then.
     */
    private void onCorrectAnswer(){
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_succ), ServerConfig.sdbbSuccessFocusImageUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.sdbb2_3_succ)).setImageBitmap(null);
                // The last target of the last round: stop the timer, mark finished, submit the
                // score and show the result image and score text.
                if (step == 2 && flag == 3) {
                    if (timer != null)
                        timer.cancel();

                    finished = true;
                    submitGameResult(score);

                    ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    ((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix()+gameBean.getData().getVoiceSuccess());
                } else {
                    // After the third target of round one, hide the first option set, show the
                    // second, move focus to xz4 and restart flag at 1 in step 2.
                    if (flag == 3) {
                        findCachedView(R.id.sdbb2_3_cl1).setVisibility(View.GONE);
                        findCachedView(R.id.sdbb2_3_cl2).setVisibility(View.VISIBLE);
                        findCachedView(R.id.sdbb2_3_xz4).requestFocus();

                        flag = 1;
                        step += 1;
                    } else {
                        flag += 1;
                    }
                    // Re-enabled only on the continuing path; after the final answer input stays
                    // blocked, and the finished flag handles the next press instead.
                    canTrigger = true;
                    refreshImages();
                }
            }
        }, 1000);
    }

    /**
     * Applies the score penalty, plays the error sound and shows the error overlay for one second
     * before input is accepted again; flag and step do not change, so the player retries the same
     * target.
     */
    private void onWrongAnswer() {
        // The penalty stops at 60: 100 drops by 5 per miss to 60, after which further misses cost
        // nothing, so eight misses or more all give 60.
        if (score > 60)
            score -= 5;

        playBackgroundMusic(gameBean.getData().getHrefPrefix()+gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.sdbb2_3_succ), ServerConfig.sdbbErrorFocusImageUrl);

        // Restores canTrigger only after the overlay is cleared, so key presses during the
        // one-second feedback are dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.sdbb2_3_succ)).setImageBitmap(null);
                canTrigger = true;
            }
        }, 1000);
    }
}
