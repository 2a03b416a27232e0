/*
 * Runs a six-step picture-matching game on a D-pad device. The game data is fetched from the
 * server, each of six items has a block of cells with one blank, and the player picks, from four
 * option buttons, the picture that fills the current blank. loadGame fills the grid and records
 * each blank in list1, list2 and list3; prepareStep then reveals the current blank and puts four
 * candidate items on the buttons. The center key drives play through onKeyDown and handleSelect: a
 * right pick goes through checkAnswer and showAnswer, which slides the picture into its slot and
 * advances step, and a wrong pick goes through showError, which lowers score. The fields step,
 * list, canSelect and guizeFocused are shared with delayed Handler callbacks, so a step only
 * advances after its answer animation has finished.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Screen state lives in fields because one answer spans several delayed Handler callbacks. step is
 * 1-based and indexes the six items as step - 1, and each keypress is gated by the flags below.
 */
public final class CYJL6_7Activity extends BaseGameActivity {

    /**
     * Set when the sixth answer has been shown; after that the center key only closes the screen.
     */
    private boolean gameOver;
    /**
     * Checked right after gameOver in onKeyDown; when true, the center key resets step and the
     * flags and fetches the game again.
     */
    private boolean restartPending;
    private ThreadLocalRandom random;
    /**
     * Item indexes currently placed on the four option buttons: option i shows item list.get(i),
     * which checkAnswer compares with item step - 1. loadGame first fills it with a shuffle of
     * 0..5, and prepareStep replaces it on every step.
     */
    private ArrayList<Integer> list;
    /**
     * Current question, 1 to 6. list1, list2 and list3 are read at step - 1, and reaching step 6
     * ends the game in showAnswer.
     */
    private int step = 1;
    private int round = 1;
    /**
     * Server response, assigned in loadGame's success callback. prepareStep, checkAnswer,
     * showAnswer, showError and handleSelect all read image and voice addresses from it.
     */
    private GameBean gameBean;
    /**
     * True while the rules picture is up; the center key then dismisses the rules instead of
     * answering, and the delayed home voice in loadGame plays only while this is still true.
     */
    private boolean guizeFocused = true;
    /**
     * Cancelled when the last answer lands, so it stops together with the game.
     */
    private CountDownTimer timer;
    // question slot view of each item
    private Map<Integer, ImageView> list1;
    // row (extra index) of each item's question slot
    private Map<Integer, Integer> list2;
    /**
     * True until the rules are first dismissed, so totalAnswer and the timer are reset once per
     * game; a restart sets it again.
     */
    private boolean resetPending = true;
    // view that shows the item once it was answered
    private Map<Integer, ImageView> list3;
    /**
     * Lock that lets one answer through at a time. onKeyDown clears it before handleSelect, and it
     * is set again when the rules are dismissed, at the end of showError, or when showAnswer
     * advances to the next step.
     */
    private boolean canSelect = true;
    /**
     * Wrong answers lower the score, and its final value is
     * submitted and shown.
     */
    private int score = 100;
    /**
     * Lazily created cache for findView, keyed by view id.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Animates the answered item from the chosen option button into its question slot. The offsets
     * are the start point relative to the slot; the animation ends at 0,0, the slot's layout
     * position. optionSlot is the option (0..3). The row comes from list2 for the current step.
     */
    private void slideView(ImageView slotView, int optionSlot) {
        // Zero-based step; it picks which of the six columns holds the blank.
        int position = step - 1;
        float fromXDelta = 0.0f;
        float fromYDelta;
        // The blank's row among the item's cells. Row 0 starts 340 units below the slot and each
        // lower row starts 110 less, so the vertical start shifts with the row.
        Integer row = list2.get(step - 1);
        if (row != null && row == 0) {
            fromYDelta = 340.0f;
        } else if (row != null && row == 1) {
            fromYDelta = 230.0f;
        } else if (row != null && row == 2) {
            fromYDelta = 120.0f;
        } else {
            // A step with no recorded row leaves the vertical start at 0, and the picture only
            // moves sideways.
            fromYDelta = 0.0f;
        }
        // The X start depends on the option button pressed and on the blank's column. For option 0
        // the offsets run 5, -85, -175, -265, -355, -445 for positions 0 to 5. A position outside
        // 0..5 leaves fromXDelta at 0.
        switch (optionSlot) {
            case 0:
                switch (position) {
                    case 0: fromXDelta = 5f; break;
                    case 1: fromXDelta = -85f; break;
                    case 2: fromXDelta = -175f; break;
                    case 3: fromXDelta = -265f; break;
                    case 4: fromXDelta = -355f; break;
                    case 5: fromXDelta = -445f; break;
                    default: break;
                }
                break;
            case 1:
                switch (position) {
                    case 0: fromXDelta = 155f; break;
                    case 1: fromXDelta = 65f; break;
                    case 2: fromXDelta = -35f; break;
                    case 3: fromXDelta = -125f; break;
                    case 4: fromXDelta = -215f; break;
                    case 5: fromXDelta = -305f; break;
                    default: break;
                }
                break;
            case 2:
                switch (position) {
                    case 0: fromXDelta = 305f; break;
                    case 1: fromXDelta = 215f; break;
                    case 2: fromXDelta = 125f; break;
                    case 3: fromXDelta = 35f; break;
                    case 4: fromXDelta = -65f; break;
                    case 5: fromXDelta = -155f; break;
                    default: break;
                }
                break;
            case 3:
                switch (position) {
                    case 0: fromXDelta = 455f; break;
                    case 1: fromXDelta = 365f; break;
                    case 2: fromXDelta = 275f; break;
                    case 3: fromXDelta = 185f; break;
                    case 4: fromXDelta = 95f; break;
                    case 5: fromXDelta = 5f; break;
                    default: break;
                }
                break;
            default:
                break;
        }
        // ABSOLUTE values are offsets from the view's own layout position, after conversion
        // through DisplayUtils.toPxFloat, and the end point 0,0 is the slot itself. Example:
        // option 2 at step 3 with row 1 starts at converted (125, 230) and ends in the slot.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.ABSOLUTE, DisplayUtils.toPxFloat(fromXDelta),
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, DisplayUtils.toPxFloat(fromYDelta),
                Animation.ABSOLUTE, 0f);
        // Two seconds. showAnswer's inner delay of 2300 ms waits for this slide to end before the
        // answered picture is revealed.
        anim.setDuration(2000L);
        // fillAfter keeps the view at the animation's end point, the slot, once it finishes.
        anim.setFillAfter(true);
        slotView.startAnimation(anim);
    }

    /**
     * Plays the right-answer sequence for the current step. At once it plays the correct voice and
     * shows a success gif. After 1000 ms the item's picture goes into the blank and slides in from
     * the chosen option. After another 2300 ms, past the 2000 ms slide, the answer view shows the
     * item's picture and the game either ends or advances. canSelect stays false for these 3.3
     * seconds, so no second answer can start. imageUrl and focusUrl are full addresses built by
     * checkAnswer; slot is the option, 0..3.
     */
    private void showAnswer(final String imageUrl, final int slot, final String focusUrl) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_succ), ServerConfig.cyjlSuccessImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // step is read inside the callback, and it only changes later in this same chain,
                // so these lookups still find the blank that was just answered.
                ImageLoader.loadGif(list1.get(step - 1), imageUrl);
                ((ImageView) findView(R.id.cyjl3_4_succ)).setImageBitmap(null);
                ImageView imageView = list1.get(step - 1);
                if (imageView != null) {
                    slideView(imageView, slot);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.loadGif(list3.get(step - 1), focusUrl);
                        // The sixth blank ends the game: the timer stops, gameOver makes the next
                        // center key close the screen, and the score is submitted, then shown with
                        // the final picture and the success voice.
                        if (step == 6) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            gameOver = true;
                            submitGameResult(score);
                            ImageLoader.loadGif((ImageView) findView(R.id.guize),
                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                            TextView fenshu = (TextView) findView(R.id.fenshu);
                            // The final score is shown as text after submitGameResult has received
                            // it.
                            fenshu.setText(String.valueOf(score));
                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                        } else {
                            // Selection reopens before prepareStep swaps in the next step's
                            // options and reveals the next blank.
                            canSelect = true;
                            step += 1;
                            prepareStep();
                        }
                    }
                }, 2300L);
            }
        }, 1000L);
    }

    /**
     * Counts every attempt in totalAnswer, right or wrong. Option i shows item list.get(i), and
     * the pick is right when that item's id equals the id of item step - 1. Example: at step 4
     * list is 5, 1, 4, 3, so pressing the fourth option (i = 3) picks item 3, which is item step -
     * 1, and showAnswer gets item 3's image and imageShow addresses, each prefixed by hrefPrefix.
     */
    private void checkAnswer(int i) {
        totalAnswer++;
        if (gameBean.getData().getImagesList().get(step - 1).getId()
                == gameBean.getData().getImagesList().get(list.get(i)).getId()) {
            showAnswer(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImage(),
                    i, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImageShow());
        } else {
            showError();
        }
    }

    /**
     * Reads the game id from the intent's bundle, fetches the game with OkGo and builds the whole
     * screen in the success callback. Every failure path ends in finish(); only a body with code
     * 200 returns early and keeps the screen open. onCreate calls it, and a restart calls it
     * again, rebuilding the maps and list each time.
     */
    private void loadGame() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        int bundleId = 0;
        if (bundleExtra != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id and an absent bundle
            // both send id 0.
            bundleId = bundleExtra.getInt("id");
        }
        // The tag ties the request to this activity; OkGo can cancel requests by that tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", bundleId, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse error shows a toast and closes the screen.
                ToastUtils.showServerError(2);
                CYJL6_7Activity.this.finish();
            }

            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body shows server error 1 and falls through to finish().
                if ((response != null ? response.body() : null) != null) {
                    gameBean = response.body();
                    // Any other code shows the server's message and also reaches finish().
                    if (gameBean.getCode() == 200) {
                        // android.util.ArrayMap exists only from API 19, so older devices use the
                        // support-library ArrayMap for the three per-item maps.
                        if (Build.VERSION.SDK_INT < 19) {
                            list1 = new ArrayMap<>();
                            list2 = new ArrayMap<>();
                            list3 = new ArrayMap<>();
                        } else {
                            list1 = new android.util.ArrayMap<>();
                            list2 = new android.util.ArrayMap<>();
                            list3 = new android.util.ArrayMap<>();
                        }
                        // This first shuffle of all six indexes only places option pictures during
                        // the grid loop below; prepareStep at the end replaces list with the
                        // options for step 1.
                        list = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
                        Collections.shuffle(list);
                        // The rules picture, background, rules button, logo and fixed decorations
                        // load first. Option 1 starts with its focused background and finger gif,
                        // which matches the focus it receives when the rules are dismissed.
                        ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageLoader.loadGif((ImageView) findView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                        ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.cyjlRuleImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic1), ServerConfig.cyjlRecom56BgImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic114), ServerConfig.cyjlArrowsImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic214), ServerConfig.cyjlArrowsImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic314), ServerConfig.cyjlArrowsImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic414), ServerConfig.cyjlArrowsImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic514), ServerConfig.cyjlArrowsImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic614), ServerConfig.cyjlArrowsImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic111), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic121), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic131), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic211), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic221), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic231), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic311), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic321), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic331), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic411), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic421), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic431), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic511), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic521), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic531), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic611), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic621), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_pic631), ServerConfig.cyjlRecomBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1), ServerConfig.cyjlRecom2FocusImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2), ServerConfig.cyjlRecom2BgImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3), ServerConfig.cyjlRecom2BgImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4), ServerConfig.cyjlRecom2BgImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1_shouzhi), ServerConfig.cyjlFingerGifUrl);
                        // imagesList must hold at least six entries, because items 0..5 are read
                        // by index. Each item owns a block of cells, one per extra, but only
                        // extras 0, 1 and 2 have views, so any later extras are not shown. The
                        // extra whose seq equals the item's own seq is the blank: its question
                        // view gets the question gif, is hidden, and is recorded in list1, list2
                        // and list3. Every other extra fills the question view with its image and
                        // the answer view with its focused image.
                        for (int i = 0; i <= 5; i++) {
                            // lastExtra is -1 for an empty extra list, so that item gets no cells
                            // and no entry in the three maps.
                            int lastExtra = gameBean.getData().getImagesList().get(i).getExtraList().size() - 1;
                            for (int i1 = 0; i1 <= lastExtra; i1++) {
                                // Cell ids follow one pattern: the first digit after pic is the
                                // item (1..6), the second is the row (1..3), and the third is 3
                                // for the question view and 2 for the answer view.
                                if (i1 == 0) {
                                    int questionId = i == 0 ? R.id.cyjl3_4_pic113
                                            : i == 1 ? R.id.cyjl3_4_pic213
                                            : i == 2 ? R.id.cyjl3_4_pic313
                                            : i == 3 ? R.id.cyjl3_4_pic413
                                            : i == 4 ? R.id.cyjl3_4_pic513
                                            : R.id.cyjl3_4_pic613;
                                    int answerId = i == 0 ? R.id.cyjl3_4_pic112
                                            : i == 1 ? R.id.cyjl3_4_pic212
                                            : i == 2 ? R.id.cyjl3_4_pic312
                                            : i == 3 ? R.id.cyjl3_4_pic412
                                            : i == 4 ? R.id.cyjl3_4_pic512
                                            : R.id.cyjl3_4_pic612;
                                    // seq values are compared as doubles parsed from their text,
                                    // so a number and its string form, such as 2 and "2", match;
                                    // text that is not a number throws NumberFormatException.
                                    if (Double.parseDouble(gameBean.getData().getImagesList().get(i).getSeq().toString())
                                            == Double.parseDouble(String.valueOf(gameBean.getData().getImagesList().get(i).getExtraList().get(i1).getSeq()))) {
                                        ImageView image = (ImageView) findView(questionId);
                                        ImageLoader.loadGif(image, ServerConfig.cyjlQuestionGifUrl);
                                        ImageView image1 = (ImageView) findView(answerId);
                                        list1.put(i, image);
                                        list3.put(i, image1);
                                        list2.put(i, i1);
                                        // The blank stays hidden until prepareStep reaches its
                                        // step and makes it visible.
                                        image.setVisibility(View.GONE);
                                        // Puts this item's pictures on the option button whose
                                        // list position holds it. List positions 3, 4 and 5 all
                                        // map to the fourth button.
                                        int lastIndex = list.size() - 1;
                                        for (int i6 = 0; i6 <= lastIndex; i6++) {
                                            Integer index = list.get(i6);
                                            if (index != null && i == index) {
                                                ImageLoader.loadGif((ImageView) findView(i6 == 0 ? R.id.cyjl3_4_xz1_pic1
                                                                : i6 == 1 ? R.id.cyjl3_4_xz2_pic1
                                                                : i6 == 2 ? R.id.cyjl3_4_xz3_pic1
                                                                : R.id.cyjl3_4_xz4_pic1),
                                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(i).getImageFocus());
                                                ImageLoader.loadGif((ImageView) findView(i6 == 0 ? R.id.cyjl3_4_xz1_pic2
                                                                : i6 == 1 ? R.id.cyjl3_4_xz2_pic2
                                                                : i6 == 2 ? R.id.cyjl3_4_xz3_pic2
                                                                : R.id.cyjl3_4_xz4_pic2),
                                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(i).getImage());
                                            }
                                        }
                                    } else {
                                        // Non-blank cell: the extra's own pictures are shown from
                                        // the start.
                                        ImageView image = (ImageView) findView(questionId);
                                        ImageLoader.loadGif(image, gameBean.getData().getHrefPrefix()
                                                + gameBean.getData().getImagesList().get(i).getExtraList().get(i1).getImage());
                                        ImageView image1 = (ImageView) findView(answerId);
                                        ImageLoader.loadGif(image1, gameBean.getData().getHrefPrefix()
                                                + gameBean.getData().getImagesList().get(i).getExtraList().get(i1).getImageFocus());
                                    }
                                } else if (i1 == 1) {
                                    // Same handling as the first row, using the second row's ids.
                                    int questionId = i == 0 ? R.id.cyjl3_4_pic123
                                            : i == 1 ? R.id.cyjl3_4_pic223
                                            : i == 2 ? R.id.cyjl3_4_pic323
                                            : i == 3 ? R.id.cyjl3_4_pic423
                                            : i == 4 ? R.id.cyjl3_4_pic523
                                            : R.id.cyjl3_4_pic623;
                                    int answerId = i == 0 ? R.id.cyjl3_4_pic122
                                            : i == 1 ? R.id.cyjl3_4_pic222
                                            : i == 2 ? R.id.cyjl3_4_pic322
                                            : i == 3 ? R.id.cyjl3_4_pic422
                                            : i == 4 ? R.id.cyjl3_4_pic522
                                            : R.id.cyjl3_4_pic622;
                                    if (Double.parseDouble(gameBean.getData().getImagesList().get(i).getSeq().toString())
                                            == Double.parseDouble(String.valueOf(gameBean.getData().getImagesList().get(i).getExtraList().get(i1).getSeq()))) {
                                        ImageView image = (ImageView) findView(questionId);
                                        ImageView image1 = (ImageView) findView(answerId);
                                        ImageLoader.loadGif(image, ServerConfig.cyjlQuestionGifUrl);
                                        image.setVisibility(View.GONE);
                                        list1.put(i, image);
                                        list2.put(i, i1);
                                        list3.put(i, image1);
                                        int lastIndex = list.size() - 1;
                                        for (int i6 = 0; i6 <= lastIndex; i6++) {
                                            Integer index = list.get(i6);
                                            if (index != null && i == index) {
                                                ImageLoader.loadGif((ImageView) findView(i6 == 0 ? R.id.cyjl3_4_xz1_pic1
                                                                : i6 == 1 ? R.id.cyjl3_4_xz2_pic1
                                                                : i6 == 2 ? R.id.cyjl3_4_xz3_pic1
                                                                : R.id.cyjl3_4_xz4_pic1),
                                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(i).getImageFocus());
                                                ImageLoader.loadGif((ImageView) findView(i6 == 0 ? R.id.cyjl3_4_xz1_pic2
                                                                : i6 == 1 ? R.id.cyjl3_4_xz2_pic2
                                                                : i6 == 2 ? R.id.cyjl3_4_xz3_pic2
                                                                : R.id.cyjl3_4_xz4_pic2),
                                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(i).getImage());
                                            }
                                        }
                                    } else {
                                        ImageView image = (ImageView) findView(questionId);
                                        ImageLoader.loadGif(image, gameBean.getData().getHrefPrefix()
                                                + gameBean.getData().getImagesList().get(i).getExtraList().get(i1).getImage());
                                        ImageView image1 = (ImageView) findView(answerId);
                                        ImageLoader.loadGif(image1, gameBean.getData().getHrefPrefix()
                                                + gameBean.getData().getImagesList().get(i).getExtraList().get(i1).getImageFocus());
                                    }
                                } else if (i1 == 2) {
                                    // Same handling again for the third row's ids; extras past the
                                    // third get no branch.
                                    int questionId = i == 0 ? R.id.cyjl3_4_pic133
                                            : i == 1 ? R.id.cyjl3_4_pic233
                                            : i == 2 ? R.id.cyjl3_4_pic333
                                            : i == 3 ? R.id.cyjl3_4_pic433
                                            : i == 4 ? R.id.cyjl3_4_pic533
                                            : R.id.cyjl3_4_pic633;
                                    int answerId = i == 0 ? R.id.cyjl3_4_pic132
                                            : i == 1 ? R.id.cyjl3_4_pic232
                                            : i == 2 ? R.id.cyjl3_4_pic332
                                            : i == 3 ? R.id.cyjl3_4_pic432
                                            : i == 4 ? R.id.cyjl3_4_pic532
                                            : R.id.cyjl3_4_pic632;
                                    if (Double.parseDouble(gameBean.getData().getImagesList().get(i).getSeq().toString())
                                            == Double.parseDouble(String.valueOf(gameBean.getData().getImagesList().get(i).getExtraList().get(i1).getSeq()))) {
                                        ImageView image = (ImageView) findView(questionId);
                                        ImageView image1 = (ImageView) findView(answerId);
                                        ImageLoader.loadGif(image, ServerConfig.cyjlQuestionGifUrl);
                                        image.setVisibility(View.GONE);
                                        list1.put(i, image);
                                        list3.put(i, image1);
                                        list2.put(i, i1);
                                        int lastIndex = list.size() - 1;
                                        for (int i6 = 0; i6 <= lastIndex; i6++) {
                                            Integer index = list.get(i6);
                                            if (index != null && i == index) {
                                                ImageLoader.loadGif((ImageView) findView(i6 == 0 ? R.id.cyjl3_4_xz1_pic1
                                                                : i6 == 1 ? R.id.cyjl3_4_xz2_pic1
                                                                : i6 == 2 ? R.id.cyjl3_4_xz3_pic1
                                                                : R.id.cyjl3_4_xz4_pic1),
                                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(i).getImageFocus());
                                                ImageLoader.loadGif((ImageView) findView(i6 == 0 ? R.id.cyjl3_4_xz1_pic2
                                                                : i6 == 1 ? R.id.cyjl3_4_xz2_pic2
                                                                : i6 == 2 ? R.id.cyjl3_4_xz3_pic2
                                                                : R.id.cyjl3_4_xz4_pic2),
                                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(i).getImage());
                                            }
                                        }
                                    } else {
                                        ImageView image = (ImageView) findView(questionId);
                                        ImageLoader.loadGif(image, gameBean.getData().getHrefPrefix()
                                                + gameBean.getData().getImagesList().get(i).getExtraList().get(i1).getImage());
                                        ImageView image1 = (ImageView) findView(answerId);
                                        ImageLoader.loadGif(image1, gameBean.getData().getHrefPrefix()
                                                + gameBean.getData().getImagesList().get(i).getExtraList().get(i1).getImageFocus());
                                    }
                                }
                            }
                        }
                        // Reveals the first blank and places step 1's options, replacing the
                        // six-item list built above.
                        prepareStep();
                        // The intro voice plays now. After 1.5 s the home voice follows, unless
                        // the rules were dismissed by then.
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!guizeFocused) {
                                    return;
                                }
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        // The rules button shows its focused picture while it holds focus.
                        findView(R.id.guize_pic).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.cyjlRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.cyjlRuleImageUrl);
                                }
                            }
                        });
                        // Each option button shows the focused background and a finger gif while
                        // focused. When focus leaves, it returns to the plain background and the
                        // finger is cleared.
                        findView(R.id.cyjl3_4_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1), ServerConfig.cyjlRecom2FocusImageUrl);
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1_shouzhi), ServerConfig.cyjlFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1), ServerConfig.cyjlRecom2BgImageUrl);
                                    ((ImageView) findView(R.id.cyjl3_4_xz1_shouzhi)).setImageBitmap(null);
                                }
                            }
                        });
                        findView(R.id.cyjl3_4_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2), ServerConfig.cyjlRecom2FocusImageUrl);
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2_shouzhi), ServerConfig.cyjlFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2), ServerConfig.cyjlRecom2BgImageUrl);
                                    ((ImageView) findView(R.id.cyjl3_4_xz2_shouzhi)).setImageBitmap(null);
                                }
                            }
                        });
                        findView(R.id.cyjl3_4_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3), ServerConfig.cyjlRecom2FocusImageUrl);
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3_shouzhi), ServerConfig.cyjlFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3), ServerConfig.cyjlRecom2BgImageUrl);
                                    ((ImageView) findView(R.id.cyjl3_4_xz3_shouzhi)).setImageBitmap(null);
                                }
                            }
                        });
                        findView(R.id.cyjl3_4_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4), ServerConfig.cyjlRecom2FocusImageUrl);
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4_shouzhi), ServerConfig.cyjlFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4), ServerConfig.cyjlRecom2BgImageUrl);
                                    ((ImageView) findView(R.id.cyjl3_4_xz4_shouzhi)).setImageBitmap(null);
                                }
                            }
                        });
                        // Success keeps the activity open; without this return it would reach
                        // finish() below.
                        return;
                    }
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached from both failure paths above.
                CYJL6_7Activity.this.finish();
            }
        });
    }

    /**
     * Makes the current blank visible and loads the four option buttons for the step. Steps 1 to 3
     * shuffle items 0 to 3, which always include the answer item 0, 1 or 2. Steps 4 to 6 use fixed
     * lists that each contain the answer item.
     */
    private void prepareStep() {
        ImageView imageView = list1.get(step - 1);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        switch (this.step) {
            // The answer is item 3, on the fourth button. pic1 views get each item's focused
            // picture and pic2 views its plain image.
            case 4:
                list = new ArrayList<>(Arrays.asList(5, 1, 4, 3));
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImage());
                break;
            // The answer is item 4, on the third button.
            case 5:
                list = new ArrayList<>(Arrays.asList(3, 2, 4, 0));
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImage());
                break;
            // The answer is item 5, on the second button.
            case 6:
                list = new ArrayList<>(Arrays.asList(1, 5, 3, 4));
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImageFocus());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz1_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz2_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz3_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_xz4_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImage());
                break;
            // Steps 1 to 3, and any other value, shuffle items 0..3 across the four buttons.
            default:
                list = new ArrayList<>(Arrays.asList(0, 1, 2, 3));
                Collections.shuffle(list);
                int lastItem = list.size() - 1;
                // An item's pictures go onto its button only if one of its first three extras
                // carries the item's seq, the same blank test loadGame uses. An item that matches
                // in more than one row is loaded again, to the same button.
                for (int it = 0; it <= lastItem; it++) {
                    int lastExtra = gameBean.getData().getImagesList().get(it).getExtraList().size() - 1;
                    for (int i1 = 0; i1 <= lastExtra; i1++) {
                        if (i1 == 0 && Double.parseDouble(gameBean.getData().getImagesList().get(it).getSeq().toString())
                                == Double.parseDouble(String.valueOf(gameBean.getData().getImagesList().get(it).getExtraList().get(i1).getSeq()))) {
                            int lastIndex = list.size() - 1;
                            // Finds the button position that holds item it; since list is a
                            // permutation of 0..3, exactly one position does.
                            for (int index = 0; index <= lastIndex; index++) {
                                Integer i = list.get(index);
                                if (i != null && it == i) {
                                    ImageLoader.loadGif((ImageView) findView(index == 0 ? R.id.cyjl3_4_xz1_pic1
                                                    : index == 1 ? R.id.cyjl3_4_xz2_pic1
                                                    : index == 2 ? R.id.cyjl3_4_xz3_pic1
                                                    : R.id.cyjl3_4_xz4_pic1),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(it).getImageFocus());
                                    ImageLoader.loadGif((ImageView) findView(index == 0 ? R.id.cyjl3_4_xz1_pic2
                                                    : index == 1 ? R.id.cyjl3_4_xz2_pic2
                                                    : index == 2 ? R.id.cyjl3_4_xz3_pic2
                                                    : R.id.cyjl3_4_xz4_pic2),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(it).getImage());
                                }
                            }
                        } else if (i1 == 1 && Double.parseDouble(gameBean.getData().getImagesList().get(it).getSeq().toString())
                                == Double.parseDouble(String.valueOf(gameBean.getData().getImagesList().get(it).getExtraList().get(i1).getSeq()))) {
                            int lastIndex = list.size() - 1;
                            for (int index = 0; index <= lastIndex; index++) {
                                Integer i = list.get(index);
                                if (i != null && it == i) {
                                    ImageLoader.loadGif((ImageView) findView(index == 0 ? R.id.cyjl3_4_xz1_pic1
                                                    : index == 1 ? R.id.cyjl3_4_xz2_pic1
                                                    : index == 2 ? R.id.cyjl3_4_xz3_pic1
                                                    : R.id.cyjl3_4_xz4_pic1),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(it).getImageFocus());
                                    ImageLoader.loadGif((ImageView) findView(index == 0 ? R.id.cyjl3_4_xz1_pic2
                                                    : index == 1 ? R.id.cyjl3_4_xz2_pic2
                                                    : index == 2 ? R.id.cyjl3_4_xz3_pic2
                                                    : R.id.cyjl3_4_xz4_pic2),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(it).getImage());
                                }
                            }
                        } else if (i1 == 2 && Double.parseDouble(gameBean.getData().getImagesList().get(it).getSeq().toString())
                                == Double.parseDouble(String.valueOf(gameBean.getData().getImagesList().get(it).getExtraList().get(i1).getSeq()))) {
                            int lastIndex = list.size() - 1;
                            for (int index = 0; index <= lastIndex; index++) {
                                Integer i = list.get(index);
                                if (i != null && it == i) {
                                    ImageLoader.loadGif((ImageView) findView(index == 0 ? R.id.cyjl3_4_xz1_pic1
                                                    : index == 1 ? R.id.cyjl3_4_xz2_pic1
                                                    : index == 2 ? R.id.cyjl3_4_xz3_pic1
                                                    : R.id.cyjl3_4_xz4_pic1),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(it).getImageFocus());
                                    ImageLoader.loadGif((ImageView) findView(index == 0 ? R.id.cyjl3_4_xz1_pic2
                                                    : index == 1 ? R.id.cyjl3_4_xz2_pic2
                                                    : index == 2 ? R.id.cyjl3_4_xz3_pic2
                                                    : R.id.cyjl3_4_xz4_pic2),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(it).getImage());
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Handles a center-key press on whichever view has focus. On the rules button it shows the
     * rules picture and home voice again and sets guizeFocused, so the next center key dismisses
     * them through onKeyDown. On an option button it checks that option, with xz1 to xz4 mapping
     * to 0 to 3; other ids do nothing.
     */
    private void handleSelect() {
        View focus = getWindow().getDecorView().findFocus();
        if (focus.getId() == R.id.guize_pic) {
            guizeFocused = true;
            ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        int id = focus.getId();
        if (id == R.id.cyjl3_4_xz2) {
            checkAnswer(1);
        } else if (id == R.id.cyjl3_4_xz3) {
            checkAnswer(2);
        } else if (id == R.id.cyjl3_4_xz4) {
            checkAnswer(3);
        } else if (id == R.id.cyjl3_4_xz1) {
            checkAnswer(0);
        }
    }

    /**
     * Each wrong pick costs 5 points, but only while score is above 60, so the score stops at 60.
     * Eight wrong picks take 100 down to 60, and later ones leave it there.
     */
    private void showError() {
        if (score > 60) {
            score -= 5;
        }
        // The error gif and voice play at once; after 1000 ms the gif is cleared and selection
        // reopens, and canSelect stays false from onKeyDown until then.
        ImageLoader.loadGif((ImageView) findView(R.id.cyjl3_4_error), ServerConfig.cyjlErrorImageUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findView(R.id.cyjl3_4_error)).setImageBitmap(null);
                canSelect = true;
            }
        }, 1000L);
    }

    /**
     * Returns a view by id, looking it up with findViewById on first use and caching it. A null
     * result is stored, but because it is null it is looked up again on the next call. Lookups
     * need the layout set first, which onCreate does before loadGame.
     */
    public View findView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cache = viewCache.get(viewId);
        if (cache == null) {
            cache = findViewById(viewId);
            viewCache.put(viewId, cache);
        }
        return cache;
    }

    /**
     * The layout must be set before loadGame, because every findView lookup needs the inflated
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cyjl6_7);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Only keycode 23, the D-pad center key, is handled, and every event is also passed to super.
     * The states are tried in order. Game over closes the screen. A pending restart resets step
     * and the flags and calls loadGame. While the rules are up, the press moves focus to option 1,
     * resets totalAnswer and the timer once per game through resetPending, reopens selection and
     * stops the audio. Otherwise the press answers through handleSelect, at most once until
     * canSelect is set again.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 23) {
            if (gameOver) {
                finish();
            } else if (restartPending) {
                restartPending = false;
                guizeFocused = true;
                resetPending = true;
                step = 1;
                loadGame();
            } else if (guizeFocused) {
                ((ImageView) findView(R.id.cyjl3_4_xz1)).requestFocus();
                if (resetPending) {
                    totalAnswer = 0;
                    resetTimer();
                    resetPending = false;
                }
                canSelect = true;
                guizeFocused = false;
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // mediaPlayer comes from the base class; stopping it cuts off the rules or home
                // voice when play starts.
                mediaPlayer.stop();
            } else {
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                if (canSelect) {
                    canSelect = false;
                    handleSelect();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
