/*
 * Runs a nine-step ordering game that the player controls with the D-pad centre key. Nine shuffled
 * answer images are shown, and the player must pick, in turn, the answer whose seq equals the
 * current slot number from 1 to 9. loadGameData fetches the round from the server and wires up the
 * views. onKeyDown sends each centre press either to the rule screen or to handleDpadFocus, which
 * turns the focused answer into a list index for checkAnswer. A correct pick turns the slot green
 * and, after one second, moves currentIndex on or ends the game; a wrong pick costs points and
 * blinks the slot before answers are accepted again. All of these methods share the flags
 * ruleMode, canAnswer, firstRound and finished, along with currentIndex and score.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public final class SZY5_6Activity extends BaseGameActivity {
    /**
     * Map from view id to the view found for it, created on first use and filled by
     * findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Server response for the current round. It stays null until the first successful load, and
     * onKeyDown checks it before leaving the rule screen.
     */
    private GameBean gameBean;
    /**
     * True while the rule screen is showing, when a centre press starts or resumes play instead of
     * answering. The delayed rule-voice runnable also reads it, to stay silent once play has
     * begun.
     */
    private boolean ruleMode = true;
    /**
     * True until the first press that leaves the rule screen, so the answer count and timer are
     * reset once per game, not each time the player comes back from the rules.
     */
    private boolean firstRound = true;
    /**
     * Gate for centre presses during play. It is cleared as soon as an answer is handled and set
     * again only after the correct-answer delay or the wrong-answer blink sequence, so presses in
     * between do nothing.
     */
    private boolean canAnswer = true;
    private ThreadLocalRandom random;
    /**
     * 1-based number of the slot being asked for, from 1 to 9. It is compared with each answer's
     * seq and selects which slot image and overlay view change.
     */
    private int currentIndex = 1;
    private int level = 1;
    /**
     * Starts at 100 and loses 5 for each wrong answer while it is above 60, so it never drops
     * below 60: 100, 95, ... 65, 60, 60.
     */
    private int score = 100;
    /**
     * Overlay views for the nine slots in slot order; entry currentIndex - 1 shows the marker for
     * the slot being asked for.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * Set once the ninth slot is answered correctly; the next centre press then closes the
     * activity.
     */
    private boolean finished;
    /**
     * When true, a centre press resets the round state and reloads the data from the server
     * instead of answering.
     */
    private boolean restartPending;
    /**
     * Cancelled when the last slot is solved, and only if it is non-null.
     */
    private CountDownTimer timer;

    /**
     * Reads the game id from the "bundle" extra (0 if the extra is missing) and requests the round
     * with it. The callbacks run later, so gameBean and imageViews stay unset until onSuccess
     * runs. A failed request, an empty body or a non-200 code shows a toast and closes the
     * activity.
     */
    private final void loadGameData() {
        Intent intent = getIntent();
        int id = 0;
        Bundle bundleExtra = intent.getBundleExtra("bundle");
        if (bundleExtra != null) {
            id = bundleExtra.getInt("id");
        }
        // The activity is the request's tag, which OkGo uses to group requests, for example to
        // cancel them by tag. ContextJsonConverter turns the response body into a GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response and a missing body are handled the same way: both count as a
                // server error and close the screen.
                if ((response != null ? response.body() : null) == null) {
                    ToastUtils.showServerError(1);
                    SZY5_6Activity.this.finish();
                    return;
                }
                SZY5_6Activity.this.gameBean = response.body();
                // Only code 200 builds the game; any other code falls through to the server
                // message at the end and finishes.
                if (SZY5_6Activity.this.gameBean.getCode() == 200) {
                    // Overlay views pic1_img to pic9_img in slot order, so array index i belongs
                    // to slot i + 1, matching how showCurrentPicture reads the list.
                    ImageView[] imageViewArr = new ImageView[9];
                    imageViewArr[0] = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic1_img);
                    imageViewArr[1] = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic2_img);
                    imageViewArr[2] = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic3_img);
                    imageViewArr[3] = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic4_img);
                    imageViewArr[4] = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic5_img);
                    imageViewArr[5] = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic6_img);
                    imageViewArr[6] = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic7_img);
                    imageViewArr[7] = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic8_img);
                    imageViewArr[8] = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic9_img);
                    SZY5_6Activity.this.imageViews = CollectionsKt.arrayListOf(imageViewArr);
                    // Each answer image carries the slot it belongs to in its seq
                    List imagesList = SZY5_6Activity.this.gameBean.getData().getImagesList();
                    // The in-place shuffle changes which answer view gets which entry on every
                    // load. The correct slot still comes from each entry's seq, so the layout
                    // changes while the solution stays the same.
                    Collections.shuffle(imagesList);
                    // Every server image and sound URL here is hrefPrefix followed by a relative
                    // path from the data; the rule image shown first comes from getImages.
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.guize),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImages());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.bj),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getBgImages());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.guize_pic), ServerConfig.szyRuleImageUrl);
                    // The round's voice starts at once. After 1.5 seconds the rule voice is
                    // started, but only if the player is still on the rule screen, so it does not
                    // play over a game that has already begun.
                    SZY5_6Activity.this.playBackgroundMusic(SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getVoice());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!SZY5_6Activity.this.ruleMode) {
                                return;
                            }
                            SZY5_6Activity.this.playBackgroundMusic(SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getVoiceHome());
                        }
                    }, 1500L);
                    View view = SZY5_6Activity.this.findCachedViewById(R.id.guize_pic);
                    // The rule button loads its focused image when it gains focus and its normal
                    // image when it loses focus.
                    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.guize_pic);
                            String url;
                            if (hasFocus) {
                                url = ServerConfig.szyRuleFocusImageUrl;
                            } else {
                                url = ServerConfig.szyRuleImageUrl;
                            }
                            ImageLoader.load(imageView, url);
                        }
                    });
                    // Answer view xzN gets list entry N - 1, which needs at least nine entries
                    // because get(8) is read. The focus listeners below and handleDpadFocus use
                    // the same N - 1 index, so all three must stay in step.
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz1),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesList().get(0).getImage());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz2),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesList().get(1).getImage());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz3),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesList().get(2).getImage());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz4),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesList().get(3).getImage());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz5),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesList().get(4).getImage());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz6),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesList().get(5).getImage());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz7),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesList().get(6).getImage());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz8),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesList().get(7).getImage());
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz9),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesList().get(8).getImage());
                    // Every slot starts with its gray image, the same image the wrong-answer blink
                    // ends on.
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic1), ServerConfig.szyGray1ImageUrl);
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic2), ServerConfig.szyGray2ImageUrl);
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic3), ServerConfig.szyGray3ImageUrl);
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic4), ServerConfig.szyGray4ImageUrl);
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic5), ServerConfig.szyGray5ImageUrl);
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic6), ServerConfig.szyGray6ImageUrl);
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic7), ServerConfig.szyGray7ImageUrl);
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic8), ServerConfig.szyGray8ImageUrl);
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_pic9), ServerConfig.szyGray9ImageUrl);
                    // Focused answers show their highlighted image
                    View view2 = SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz1);
                    // On every focus change the listener reads entry 0 again, showing imageShow
                    // while focused and image otherwise. The eight listeners that follow repeat
                    // this with their own index.
                    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz1);
                            StringBuilder builder = new StringBuilder();
                            builder.append(SZY5_6Activity.this.gameBean.getData().getHrefPrefix());
                            if (hasFocus) {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(0).getImageShow());
                            } else {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(0).getImage());
                            }
                            ImageLoader.load(imageView, builder.toString());
                        }
                    });
                    view2 = SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz2);
                    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz2);
                            StringBuilder builder = new StringBuilder();
                            builder.append(SZY5_6Activity.this.gameBean.getData().getHrefPrefix());
                            if (hasFocus) {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(1).getImageShow());
                            } else {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(1).getImage());
                            }
                            ImageLoader.load(imageView, builder.toString());
                        }
                    });
                    view2 = SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz3);
                    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz3);
                            StringBuilder builder = new StringBuilder();
                            builder.append(SZY5_6Activity.this.gameBean.getData().getHrefPrefix());
                            if (hasFocus) {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(2).getImageShow());
                            } else {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(2).getImage());
                            }
                            ImageLoader.load(imageView, builder.toString());
                        }
                    });
                    view2 = SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz4);
                    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz4);
                            StringBuilder builder = new StringBuilder();
                            builder.append(SZY5_6Activity.this.gameBean.getData().getHrefPrefix());
                            if (hasFocus) {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(3).getImageShow());
                            } else {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(3).getImage());
                            }
                            ImageLoader.load(imageView, builder.toString());
                        }
                    });
                    view2 = SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz5);
                    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz5);
                            StringBuilder builder = new StringBuilder();
                            builder.append(SZY5_6Activity.this.gameBean.getData().getHrefPrefix());
                            if (hasFocus) {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(4).getImageShow());
                            } else {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(4).getImage());
                            }
                            ImageLoader.load(imageView, builder.toString());
                        }
                    });
                    view2 = SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz6);
                    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz6);
                            StringBuilder builder = new StringBuilder();
                            builder.append(SZY5_6Activity.this.gameBean.getData().getHrefPrefix());
                            if (hasFocus) {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(5).getImageShow());
                            } else {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(5).getImage());
                            }
                            ImageLoader.load(imageView, builder.toString());
                        }
                    });
                    view2 = SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz7);
                    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz7);
                            StringBuilder builder = new StringBuilder();
                            builder.append(SZY5_6Activity.this.gameBean.getData().getHrefPrefix());
                            if (hasFocus) {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(6).getImageShow());
                            } else {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(6).getImage());
                            }
                            ImageLoader.load(imageView, builder.toString());
                        }
                    });
                    view2 = SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz8);
                    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz8);
                            StringBuilder builder = new StringBuilder();
                            builder.append(SZY5_6Activity.this.gameBean.getData().getHrefPrefix());
                            if (hasFocus) {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(7).getImageShow());
                            } else {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(7).getImage());
                            }
                            ImageLoader.load(imageView, builder.toString());
                        }
                    });
                    // The last listener covers entry 8, the highest index the list must provide.
                    view2 = SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz9);
                    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView imageView = (ImageView) SZY5_6Activity.this.findCachedViewById(R.id.szy5_6_xz9);
                            StringBuilder builder = new StringBuilder();
                            builder.append(SZY5_6Activity.this.gameBean.getData().getHrefPrefix());
                            if (hasFocus) {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(8).getImageShow());
                            } else {
                                builder.append(SZY5_6Activity.this.gameBean.getData().getImagesList().get(8).getImage());
                            }
                            ImageLoader.load(imageView, builder.toString());
                        }
                    });
                    // currentIndex is 1 here on a fresh load or a restart, so this puts the marker
                    // on slot 1. Answers still wait until a centre press leaves the rule screen.
                    SZY5_6Activity.this.showCurrentPicture();
                    return;
                }
                // Non-200 codes show the message sent by the server instead of a generic error.
                ToastUtils.showMessage(SZY5_6Activity.this.gameBean.getMessage());
                SZY5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Network or conversion failures also close the screen, with a different error
                // code passed to the toast than the empty-body case.
                ToastUtils.showServerError(2);
                SZY5_6Activity.this.finish();
            }
        });
    }

    /**
     * Moves the marker to slot currentIndex by clearing the overlay of the previous slot (list
     * index currentIndex - 2) and loading the marker into index currentIndex - 1. For currentIndex
     * 3, index 1 is cleared and index 2 is marked. Slot 1 has no earlier overlay, hence the guard.
     * It needs imageViews, which only exists after a successful load.
     */
    private final void showCurrentPicture() {
        if (this.currentIndex != 1) {
            ArrayList<ImageView> list = this.imageViews;
            list.get(this.currentIndex - 2).setImageBitmap(null);
        }
        ArrayList<ImageView> list2 = this.imageViews;
        ImageLoader.load(list2.get(this.currentIndex - 1), ServerConfig.szyFocusImageUrl);
    }

    /**
     * Handles a centre press during play, based on whichever view has focus. The rule button sends
     * the player back to the rule screen. Each of the nine answer views becomes a list index from
     * 0 to 8, which is then checked against the current slot.
     */
    private final void handleDpadFocus() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView = decorView.findFocus();
        int id;
        // Going back to the rules sets ruleMode again and brings back the rule image and voice.
        // The next centre press leaves the rules through onKeyDown, which also sets canAnswer
        // again.
        if (decorView.getId() == R.id.guize_pic) {
            this.ruleMode = true;
            ImageView imageView = (ImageView) findCachedViewById(R.id.guize);
            StringBuilder append = new StringBuilder().append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.load(imageView, append.append(this.gameBean.getData().getImages()).toString());
            StringBuilder append2 = new StringBuilder().append(this.gameBean.getData().getHrefPrefix());
            playBackgroundMusic(append2.append(this.gameBean.getData().getVoiceHome()).toString());
            return;
        }
        // The count goes up before the id is mapped, so every press on a focused view other than
        // the rule button adds to totalAnswer.
        this.totalAnswer++;
        // View xzN maps to index N - 1, the same entry its image was loaded from in loadGameData.
        switch (decorView.getId()) {
            case R.id.szy5_6_xz1:
                id = 0;
                break;
            case R.id.szy5_6_xz2:
                id = 1;
                break;
            case R.id.szy5_6_xz3:
                id = 2;
                break;
            case R.id.szy5_6_xz4:
                id = 3;
                break;
            case R.id.szy5_6_xz5:
                id = 4;
                break;
            case R.id.szy5_6_xz6:
                id = 5;
                break;
            case R.id.szy5_6_xz7:
                id = 6;
                break;
            case R.id.szy5_6_xz8:
                id = 7;
                break;
            case R.id.szy5_6_xz9:
                id = 8;
                break;
            // A focused view that is not one of the nine answers ends the press without checking
            // anything.
            default:
                return;
        }
        checkAnswer(id);
    }

    /**
     * Compares the seq of the chosen entry with the slot being asked for. The seq goes through
     * toString and Double.parseDouble, so both "4" and "4.0" become 4, and the int cast drops any
     * fraction, turning 4.7 into 4.
     */
    private final void checkAnswer(int answerIndex) {
        String url;
        int seq = (int) Double.parseDouble(this.gameBean.getData().getImagesList().get(answerIndex).getSeq().toString());
        // On a match the current slot turns green before onCorrectAnswer runs. canAnswer stays
        // false here in both branches; the method that follows sets it again.
        if (seq == this.currentIndex) {
            ImageView imageView;
            switch (this.currentIndex) {
                case 1:
                    imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic1);
                    url = ServerConfig.szyGreen1ImageUrl;
                    ImageLoader.load(imageView, url);
                    break;
                case 2:
                    imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic2);
                    url = ServerConfig.szyGreen2ImageUrl;
                    ImageLoader.load(imageView, url);
                    break;
                case 3:
                    imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic3);
                    url = ServerConfig.szyGreen3ImageUrl;
                    ImageLoader.load(imageView, url);
                    break;
                case 4:
                    imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic4);
                    url = ServerConfig.szyGreen4ImageUrl;
                    ImageLoader.load(imageView, url);
                    break;
                case 5:
                    imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic5);
                    url = ServerConfig.szyGreen5ImageUrl;
                    ImageLoader.load(imageView, url);
                    break;
                case 6:
                    imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic6);
                    url = ServerConfig.szyGreen6ImageUrl;
                    ImageLoader.load(imageView, url);
                    break;
                case 7:
                    imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic7);
                    url = ServerConfig.szyGreen7ImageUrl;
                    ImageLoader.load(imageView, url);
                    break;
                case 8:
                    imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic8);
                    url = ServerConfig.szyGreen8ImageUrl;
                    ImageLoader.load(imageView, url);
                    break;
                case 9:
                    imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic9);
                    url = ServerConfig.szyGreen9ImageUrl;
                    ImageLoader.load(imageView, url);
                    break;
                // currentIndex stays between 1 and 9 during play, so this branch leaves the slot
                // images as they are.
                default:
                    break;
            }
            onCorrectAnswer();
            return;
        }
        onWrongAnswer();
    }

    /**
     * Plays the correct-answer voice at once, then waits one second before moving on. canAnswer
     * stays false during the wait, so extra presses do nothing.
     */
    private final void onCorrectAnswer() {
        StringBuilder append = new StringBuilder().append(this.gameBean.getData().getHrefPrefix());
        playBackgroundMusic(append.append(this.gameBean.getData().getVoiceCorrect()).toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Slot 9 was the last one: the timer is cancelled if set, and finished is raised
                // so the next centre press closes the screen. The score is then submitted and
                // shown in the fenshu text, and the final image and success voice are loaded.
                if (SZY5_6Activity.this.currentIndex == 9) {
                    CountDownTimer countDownTimer = SZY5_6Activity.this.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    SZY5_6Activity.this.finished = true;
                    SZY5_6Activity.this.submitGameResult(SZY5_6Activity.this.score);
                    ImageLoader.load((ImageView) SZY5_6Activity.this.findCachedViewById(R.id.guize),
                            SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getImagesFocus());
                    TextView scoreView = (TextView) SZY5_6Activity.this.findCachedViewById(R.id.fenshu);
                    scoreView.setText(String.valueOf(SZY5_6Activity.this.score));
                    SZY5_6Activity.this.playBackgroundMusic(SZY5_6Activity.this.gameBean.getData().getHrefPrefix() + SZY5_6Activity.this.gameBean.getData().getVoiceSuccess());
                } else {
                    // For slots 1 to 8, answers are allowed again and the marker moves on; a
                    // correct pick on slot 4, for example, moves the marker to slot 5.
                    SZY5_6Activity.this.canAnswer = true;
                    SZY5_6Activity.this.currentIndex = SZY5_6Activity.this.currentIndex + 1;
                    SZY5_6Activity.this.showCurrentPicture();
                }
            }
        }, 1000L);
    }

    /**
     * A wrong pick costs 5 points while the score is above 60. It then plays the error voice and
     * blinks the current slot before answers are allowed again.
     */
    private final void onWrongAnswer() {
        // The check comes before the subtraction, so 65 becomes 60 and 60 stays 60.
        if (this.score > 60) {
            this.score -= 5;
        }
        StringBuilder append = new StringBuilder().append(this.gameBean.getData().getHrefPrefix());
        playBackgroundMusic(append.append(this.gameBean.getData().getVoiceError()).toString());
        // Timeline in milliseconds after the pick: 0 red, 200 gray, 400 red, 600 gray, 800 red,
        // then 1000 gray with canAnswer set true. Each step is posted by the step before it, so
        // they always run in this order.
        setCurrentPicNormal();
        // Blink the current slot a few times before answering is allowed again
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each nested runnable runs 200 ms after the runnable that posted it, so the
                // delays add up along the chain.
                SZY5_6Activity.this.setCurrentPicFlash();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SZY5_6Activity.this.setCurrentPicNormal();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SZY5_6Activity.this.setCurrentPicFlash();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SZY5_6Activity.this.setCurrentPicNormal();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                SZY5_6Activity.this.setCurrentPicFlash();
                                                // Answers are allowed again only after the last gray
                                                // step, so onKeyDown ignores presses during the
                                                // blink.
                                                SZY5_6Activity.this.canAnswer = true;
                                            }
                                        }, 200L);
                                    }
                                }, 200L);
                            }
                        }, 200L);
                    }
                }, 200L);
            }
        }, 200L);
    }

    /**
     * Loads the red image for slot currentIndex into that slot's view. A value outside 1 to 9
     * returns without loading anything.
     */
    private final void setCurrentPicNormal() {
        ImageView imageView;
        String url;
        switch (this.currentIndex) {
            case 1:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic1);
                url = ServerConfig.szyRed1ImageUrl;
                break;
            case 2:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic2);
                url = ServerConfig.szyRed2ImageUrl;
                break;
            case 3:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic3);
                url = ServerConfig.szyRed3ImageUrl;
                break;
            case 4:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic4);
                url = ServerConfig.szyRed4ImageUrl;
                break;
            case 5:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic5);
                url = ServerConfig.szyRed5ImageUrl;
                break;
            case 6:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic6);
                url = ServerConfig.szyRed6ImageUrl;
                break;
            case 7:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic7);
                url = ServerConfig.szyRed7ImageUrl;
                break;
            case 8:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic8);
                url = ServerConfig.szyRed8ImageUrl;
                break;
            case 9:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic9);
                url = ServerConfig.szyRed9ImageUrl;
                break;
            default:
                return;
        }
        ImageLoader.load(imageView, url);
    }

    /**
     * Loads the gray image for slot currentIndex, the image each slot starts with in loadGameData.
     * A value outside 1 to 9 returns without changing anything.
     */
    private final void setCurrentPicFlash() {
        ImageView imageView;
        String url;
        switch (this.currentIndex) {
            case 1:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic1);
                url = ServerConfig.szyGray1ImageUrl;
                break;
            case 2:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic2);
                url = ServerConfig.szyGray2ImageUrl;
                break;
            case 3:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic3);
                url = ServerConfig.szyGray3ImageUrl;
                break;
            case 4:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic4);
                url = ServerConfig.szyGray4ImageUrl;
                break;
            case 5:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic5);
                url = ServerConfig.szyGray5ImageUrl;
                break;
            case 6:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic6);
                url = ServerConfig.szyGray6ImageUrl;
                break;
            case 7:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic7);
                url = ServerConfig.szyGray7ImageUrl;
                break;
            case 8:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic8);
                url = ServerConfig.szyGray8ImageUrl;
                break;
            case 9:
                imageView = (ImageView) findCachedViewById(R.id.szy5_6_pic9);
                url = ServerConfig.szyGray9ImageUrl;
                break;
            default:
                return;
        }
        ImageLoader.load(imageView, url);
    }

    /**
     * Returns the view for an id, calling findViewById only when the cache has nothing for it and
     * storing the result. A null result is stored too, but because get then returns null, the
     * lookup runs again on the next call. Stored views are returned without checking, so the cache
     * belongs to the layout set in onCreate.
     */
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before loadGameData, so the views that the success callback looks up
        // exist when the response arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_szy5_6);
        ThreadLocalRandom current = ThreadLocalRandom.current();
        this.random = current;
        loadGameData();
    }

    /**
     * Only the D-pad centre key (code 23, KEYCODE_DPAD_CENTER) is handled. The checks run in order
     * of priority: finished screen, pending restart, rule screen, then play. Every path ends by
     * passing the event on to the superclass.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 23) {
            // After the last slot, any centre press closes the activity.
            if (this.finished) {
                finish();
            } else if (this.restartPending) {
                // A restart puts the game back at its start, with the rule screen, the first-round
                // reset and slot 1, and then requests new data from the server.
                this.restartPending = false;
                this.ruleMode = true;
                this.firstRound = true;
                this.currentIndex = 1;
                loadGameData();
            } else if (this.ruleMode) {
                // The rule screen stays until the game data has arrived.
                if (this.gameBean == null) {
                    // The press is only passed on here, so all flags stay as they are until data
                    // exists.
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) findCachedViewById(R.id.szy5_6_xz1)).requestFocus();
                // Only the first exit from the rule screen resets the answer count and restarts
                // the timer. Returning to the rules mid-game and leaving again keeps both running.
                if (this.firstRound) {
                    this.totalAnswer = 0;
                    resetTimer();
                    this.firstRound = false;
                }
                // Play starts here: answers are allowed, and later presses take the play branch
                // with the first answer already focused.
                this.canAnswer = true;
                this.ruleMode = false;
                ((ImageView) findCachedViewById(R.id.guize)).setImageBitmap(null);
                // The rule voice stops once play begins; mediaPlayer belongs to the base class.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedViewById(R.id.guize)).setImageBitmap(null);
                // canAnswer is cleared before the press is handled, so a press during the
                // correct-answer delay or the wrong-answer blink is ignored. Each of those
                // sequences sets it back when it finishes.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    handleDpadFocus();
                }
            }
        }
        // Every centre press, and every other key, still reaches the superclass handler.
        return super.onKeyDown(keyCode, event);
    }
}
