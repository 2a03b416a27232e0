/*
 * Runs a four-round number-filling game driven by the center key of a D-pad: loadLevel fetches the
 * level's GameBean by the bundle's id, lays out a nine-cell grid and four choice cards, then calls
 * setupRound, which hides one random cell and puts its number among three distinct decoys on the
 * cards. onKeyDown routes each center press by the shared flags finished, restarting, ruleFocused
 * and canAnswer to closing, reloading, leaving the rule page, or handleSelection, which maps the
 * focused card to checkAnswer. A right answer slides the card into place through animateCard, and
 * showCorrect's delayed callbacks either start the next round or, after round four, submit the
 * score. A wrong answer costs points in showError. Every view is reached through findCachedView,
 * so the layout must be set before any of these run.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class SZTK4_5Activity extends BaseGameActivity {
    private GameBean gameBean;
    /**
     * 1-based number of the cell hidden this round, drawn from 1..9 in setupRound; flag - 1
     * indexes imageViews, textViews and the level's image list, so it must stay within 1..9.
     */
    private int flag = 1;
    /**
     * The four numbers shown on the choice cards, in card order: card i (0..3) displays
     * numberList.get(i), which checkAnswer compares with the answer.
     */
    private ArrayList<Integer> numberList;
    /**
     * True while the rule image covers the game; a center press then starts play instead of
     * answering, and the delayed home voice plays only while this is still true.
     */
    private boolean ruleFocused = true;
    private boolean finished;
    private boolean restarting;
    private boolean firstPlay = true;
    /**
     * Guards against repeated center presses: it is cleared before each handleSelection and set
     * again only after the delay in showError or showCorrect, so presses during feedback are
     * ignored.
     */
    private boolean canAnswer = true;
    private ArrayList<ImageView> imageViews;
    private ArrayList<TextView> textViews;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never falls below 60;
     * it is submitted once round 4 is answered correctly.
     */
    private int score = 100;
    /**
     * Current round, counting from 1; showCorrect ends the game when a correct answer arrives
     * while it is 4.
     */
    private int round = 1;
    private CountDownTimer timer;
    private ThreadLocalRandom random;
    /**
     * Created lazily by findCachedView; maps layout ids to the views found for them.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Counts the attempt in totalAnswer, then compares the seq of the image entry at flag - 1 with
     * the number on the chosen card.
     */
    private void checkAnswer(int index, final ImageView ivSz) {
        totalAnswer++;
        GameBean.GameData gameData = gameBean.getData();
        GameBean.GameData.GameImage imageItem = gameData.getImagesList().get(flag - 1);
        // seq goes through toString and Double.parseDouble before the int cast, so a value such as
        // "3.0" is accepted and truncated to 3.
        int seq = (int) Double.parseDouble(imageItem.getSeq().toString());
        Integer answer = numberList.get(index);
        // Example: flag is 5, the entry at index 4 has seq 5, and card index 2 shows
        // numberList.get(2) = 5, so that card is right and slides in; any other card goes to
        // showError.
        if (answer != null && seq == answer) {
            animateCard(index);
            showCorrect(ivSz);
        } else {
            showError(ivSz);
        }
    }

    /**
     * Plays the correct voice, reveals the hidden cell with its number after 1000 ms, and clears
     * the sliding card on pic10 after another 500 ms, by which time the 1000 ms animation from
     * animateCard has ended. canAnswer stays false meanwhile, so no answer is taken until the next
     * round is set up.
     */
    private void showCorrect(final ImageView ivSz) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageViews.get(flag - 1).setVisibility(View.VISIBLE);
                textViews.get(flag - 1).setText(String.valueOf(flag));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ImageView) findCachedView(R.id.sztk4_5_pic10))
                                .setImageBitmap(null);
                        // Round 4 is the last: stop the timer, mark finished so the next center
                        // press closes the activity, submit the score and show it over the focus
                        // image with the success voice. canAnswer is left false, so only the
                        // finished branch of onKeyDown still reacts.
                        if (round == 4) {
                            if (null != timer) {
                                timer.cancel();
                            }
                            finished = true;
                            submitGameResult(score);
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                            TextView fenshuTV = (TextView) findCachedView(R.id.fenshu);
                            fenshuTV.setText(String.valueOf(score));
                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                        } else {
                            // Input is reopened before setupRound picks a new hidden cell and new
                            // card numbers.
                            canAnswer = true;
                            round++;
                            setupRound();
                        }
                    }
                }, 500);
            }
        }, 1000);
    }

    /**
     * Takes 5 points only while the score is above 60, so 65 becomes 60 and 60 stays 60; then
     * plays the error voice and shows the error gif over the chosen card for 1000 ms before input
     * is reopened.
     */
    private void showError(final ImageView ivSz) {
        if (score > 60) {
            score = score - 5;
        }
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        ImageLoader.loadGif(ivSz, ServerConfig.sztk23ErrorFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSz.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    /**
     * Loads the card image into pic10 and slides it from an offset back to its own layout position
     * over 1000 ms. With Animation.ABSOLUTE the first X and Y values are the starting pixel
     * offsets, so toX and toY mark where the motion begins.
     */
    private void animateCard(int index) {
        ImageLoader.loadImage((ImageView) findCachedView(R.id.sztk4_5_pic10),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
        float toX = 0;
        // Each card index starts from its own horizontal offset, in the order of the cards left to
        // right; an index outside 0..3 starts at horizontal offset 0.
        switch (index) {
            case 0:
                toX = DisplayUtils.toPxFloat(-220);
                break;
            case 1:
                toX = DisplayUtils.toPxFloat(-70);
                break;
            case 2:
                toX = DisplayUtils.toPxFloat(80);
                break;
            case 3:
                toX = DisplayUtils.toPxFloat(230);
                break;
            default:
                break;
        }
        // Every card starts 154 units (converted by DisplayUtils.toPxFloat) below pic10, since
        // positive Y points down.
        float toY = DisplayUtils.toPxFloat(154);
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, toX,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toY, Animation.ABSOLUTE, 0);
        animation.setDuration(1000);
        ((ImageView) findCachedView(R.id.sztk4_5_pic10)).startAnimation(animation);
    }

    /**
     * Reads the level id from the "bundle" extra, using 0 when it is absent, and requests the
     * level's GameBean; everything that needs the data, including the view lists and setupRound,
     * runs only inside onSuccess.
     */
    private void loadLevel() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int level = 0;
        if (null != bundle) {
            level = bundle.getInt("id");
        }
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", level)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                // prepare number list
                                numberList = CollectionsKt.arrayListOf(0, 1, 2, 3);
                                // This shuffled 0..3 list is replaced by setupRound before any
                                // answer can be checked.
                                Collections.shuffle(numberList);
                                // prepare image views
                                imageViews = CollectionsKt.arrayListOf((ImageView) findCachedView(R.id.sztk4_5_pic1),
                                        (ImageView) findCachedView(R.id.sztk4_5_pic2), (ImageView) findCachedView(R.id.sztk4_5_pic3),
                                        (ImageView) findCachedView(R.id.sztk4_5_pic4), (ImageView) findCachedView(R.id.sztk4_5_pic5),
                                        (ImageView) findCachedView(R.id.sztk4_5_pic6), (ImageView) findCachedView(R.id.sztk4_5_pic7),
                                        (ImageView) findCachedView(R.id.sztk4_5_pic8), (ImageView) findCachedView(R.id.sztk4_5_pic9));
                                // prepare text views
                                textViews = CollectionsKt.arrayListOf((TextView) findCachedView(
                                        R.id.sztk4_5_pic1_tv), (TextView) findCachedView(R.id.sztk4_5_pic2_tv),
                                        (TextView) findCachedView(R.id.sztk4_5_pic3_tv), (TextView) findCachedView(R.id.sztk4_5_pic4_tv),
                                        (TextView) findCachedView(R.id.sztk4_5_pic5_tv), (TextView) findCachedView(R.id.sztk4_5_pic6_tv),
                                        (TextView) findCachedView(R.id.sztk4_5_pic7_tv), (TextView) findCachedView(R.id.sztk4_5_pic8_tv),
                                        (TextView) findCachedView(R.id.sztk4_5_pic9_tv));
                                // setup views
                                ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadImage((ImageView) findCachedView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                ImageLoader.loadImage((ImageView) findCachedView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                                ImageLoader.loadImage((ImageView) findCachedView(R.id.guize_pic), ServerConfig.sztkRuleImageUrl);
                                // play sound
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                // play the home voice if the rule page is still shown
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 1500 ms after the start voice, and only if the
                                        // player has not already left the rule page.
                                        if (ruleFocused) {
                                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                        }
                                    }
                                }, 1500);

                                ((ImageView) findCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        // Both branches target the same guize_pic view; only the
                                        // image URL depends on focus.
                                        ImageLoader.loadImage(hasFocus ? ((ImageView) findCachedView(R.id.guize_pic))
                                                : ((ImageView) findCachedView(R.id.guize_pic)), hasFocus ? ServerConfig.sztkRuleFocusImageUrl :
                                                ServerConfig.sztkRuleImageUrl);
                                    }
                                });

                                // All four cards and all nine cells start with the first entry's
                                // image; the cards differ only by the numbers setupRound writes on
                                // them.
                                ImageLoader.loadImage((ImageView) findCachedView(R.id.sztk3_4_xz1),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                ImageLoader.loadImage((ImageView) findCachedView(R.id.sztk3_4_xz2),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                ImageLoader.loadImage((ImageView) findCachedView(R.id.sztk3_4_xz3),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                ImageLoader.loadImage((ImageView) findCachedView(R.id.sztk3_4_xz4),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                // Labels list index i with i + 1, so cell n sits at index n - 1;
                                // setupRound and showCorrect rely on this when they use flag - 1.
                                for (int i = 0; i <= 8; i++) {
                                    ImageLoader.loadImage((imageViews.get(i)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                    textViews.get(i).setText(String.valueOf(i + 1));
                                }
                                // Must run after imageViews and textViews are built, since it
                                // blanks and hides one of their entries.
                                setupRound();

                                ((ImageView) findCachedView(R.id.sztk3_4_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        // A focused card shows the first entry's focus image plus
                                        // the finger gif on its _sz overlay; losing focus restores
                                        // the plain image and clears the overlay. The listeners
                                        // for cards 2 to 4 below do the same.
                                        if (hasFocus) {
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz1)),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz1_sz))
                                                    , ServerConfig.sztk23FingerGifUrl);
                                        } else {
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz1)),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                            ((ImageView) findCachedView(R.id.sztk3_4_xz1_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ((ImageView) findCachedView(R.id.sztk3_4_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz2)),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
                                            ImageLoader.loadImage((ImageView) findCachedView(R.id.sztk3_4_xz2_sz)
                                                    , ServerConfig.sztk23FingerGifUrl);
                                        } else {
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz2)),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                            ((ImageView) findCachedView(R.id.sztk3_4_xz2_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ((ImageView) findCachedView(R.id.sztk3_4_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz3)),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
                                            ImageLoader.loadImage((ImageView) findCachedView(R.id.sztk3_4_xz3_sz)
                                                    , ServerConfig.sztk23FingerGifUrl);
                                        } else {
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz3)),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                            ((ImageView) findCachedView(R.id.sztk3_4_xz3_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ((ImageView) findCachedView(R.id.sztk3_4_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz4)),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz4_sz))
                                                    , ServerConfig.sztk23FingerGifUrl);
                                        } else {
                                            ImageLoader.loadImage(((ImageView) findCachedView(R.id.sztk3_4_xz4)),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                            ((ImageView) findCachedView(R.id.sztk3_4_xz4_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                            } else {
                                // A reply with a code other than 200 shows the server's message
                                // and closes the activity.
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            // A missing response or body also closes the activity, with its own
                            // error code.
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A failed request closes the activity as well, so the game never runs
                        // without level data.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Draws the hidden cell and three decoys from 1..9 (IntRange is inclusive) and redraws each
     * decoy until it differs from every number already chosen, so the four cards always carry
     * distinct numbers.
     */
    private void setupRound() {
        flag = RangesKt.random(new IntRange(1, 9), Random.Default);
        int flag1 = RangesKt.random(new IntRange(1, 9), Random.Default);
        int flag2 = RangesKt.random(new IntRange(1, 9), Random.Default);
        int flag3 = RangesKt.random(new IntRange(1, 9), Random.Default);
        // make the four numbers unique
        while (flag1 == flag) {
            flag1 = RangesKt.random(new IntRange(1, 9), Random.Default);
        }
        while (flag2 == flag || flag2 == flag1) {
            flag2 = RangesKt.random(new IntRange(1, 9), Random.Default);
        }
        while (flag3 == flag || flag3 == flag1 || flag3 == flag2) {
            flag3 = RangesKt.random(new IntRange(1, 9), Random.Default);
        }
        // put to list and shuffle
        numberList = CollectionsKt.arrayListOf(flag, flag1, flag2, flag3);
        // Example: flag 7, flag1 first draws 7 and is redrawn to 2, flag2 gets 4, flag3 gets 9;
        // after the shuffle the cards might read 4, 9, 7, 2, and only the card showing 7 is right.
        Collections.shuffle(numberList);
        ((TextView) findCachedView(R.id.sztk3_4_xz1_tv)).setText(String.valueOf(numberList.get(0)));
        ((TextView) findCachedView(R.id.sztk3_4_xz2_tv)).setText(String.valueOf(numberList.get(1)));
        ((TextView) findCachedView(R.id.sztk3_4_xz3_tv)).setText(String.valueOf(numberList.get(2)));
        ((TextView) findCachedView(R.id.sztk3_4_xz4_tv)).setText(String.valueOf(numberList.get(3)));
        // INVISIBLE keeps the hidden cell's slot in the grid, so the layout does not shift;
        // showCorrect makes it visible again with its number.
        textViews.get(flag - 1).setText("");
        imageViews.get(flag - 1).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before loadLevel because every findCachedView call resolves ids
        // against it.
        setContentView(R.layout.act_sztk4_5);
        random = ThreadLocalRandom.current();
        loadLevel();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled, and its branches are tried in order: finished,
        // restarting, rule page, then answering; every path still ends at the superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (finished) {
                finish();
            } else if (restarting) {
                // Resets the round and the rule-page flags, then fetches the level again, which
                // rebuilds the lists and calls setupRound.
                restarting = false;
                ruleFocused = true;
                firstPlay = true;
                round = 1;
                loadLevel();
            } else if (ruleFocused) {// show game when in rule page
                // Before the level data arrives there is nothing to start, so the key goes
                // straight to the superclass.
                if (gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                findCachedView(R.id.sztk3_4_xz1).requestFocus();
                // The answer count and timer are reset only on the first start, so returning from
                // the rule page mid-game keeps them running.
                if (firstPlay) {
                    totalAnswer = 0;
                    resetTimer();
                    firstPlay = false;
                }
                canAnswer = true;
                ruleFocused = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the voice the rule page was playing.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // A press is handled only when no feedback delay is pending; clearing canAnswer
                // first blocks further presses until showError or showCorrect sets it again.
                if (canAnswer) {
                    canAnswer = false;
                    handleSelection();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts on whichever view holds focus: the rule button reopens the rule page and its voice,
     * while each of the four cards passes its index 0..3 and its own _succ overlay to checkAnswer.
     */
    private void handleSelection() {
        Window localWindow = getWindow();
        View focusView = localWindow.getDecorView().findFocus();
        if (focusView.getId() == R.id.guize_pic) { // show rule page
            // Choosing the rule button leaves canAnswer false; the next center press goes through
            // the rule-page branch of onKeyDown, which sets it again.
            ruleFocused = true;
            ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else {
            switch (focusView.getId()) {
                case R.id.sztk3_4_xz1:
                    checkAnswer(0, (ImageView) findCachedView(R.id.sztk3_4_xz1_succ));
                    break;
                case R.id.sztk3_4_xz2:
                    checkAnswer(1, (ImageView) findCachedView(R.id.sztk3_4_xz2_succ));
                    break;
                case R.id.sztk3_4_xz3:
                    checkAnswer(2, (ImageView) findCachedView(R.id.sztk3_4_xz3_succ));
                    break;
                case R.id.sztk3_4_xz4:
                    checkAnswer(3, (ImageView) findCachedView(R.id.sztk3_4_xz4_succ));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the view for a layout id, searching with findViewById once and reusing the stored
     * result afterwards.
     */
    public View findCachedView(int resId) {
        if (null == viewCache) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(resId);
        // A search that finds nothing stores null, and since get then returns null again, the next
        // call searches anew.
        if (null == view) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }
}
