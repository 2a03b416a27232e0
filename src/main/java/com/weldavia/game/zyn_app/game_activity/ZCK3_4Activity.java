/*
 * Runs a D-pad driven matching game: it fetches a game description by id, shows three step
 * pictures and nine option tiles, and the player uses the center key to pick the options whose
 * sequence value matches the current step's picture. loadGame fills gameBean and matchedList and
 * wires the focus highlights. onKeyDown moves between the rules screen (ready) and play, and sends
 * each press in play through handleSelection to checkAnswer, which hands off to onCorrectAnswer or
 * onWrongAnswer. canAnswer is the shared gate: onKeyDown clears it before every selection, and
 * only the feedback paths set it again, so presses during feedback are ignored. Three correct
 * picks in each of three steps end the game and submit the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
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

    private GameBean gameBean;

    /**
     * Counts correct picks within the current step, from 1 to 3; onCorrectAnswer raises it after
     * picks one and two and sets it back to 1 when the step advances.
     */
    private int round = 1;

    /**
     * Current step, 1 to 3. Its picture is imagesList entry step - 1, and that entry's seq is what
     * every pick is compared against.
     */
    private int step = 1;

    /**
     * Option indexes (0 to 8) already revealed in this game. It stays null until a load succeeds,
     * and onKeyDown relies on that to ignore the start press before data arrives.
     */
    private ArrayList<Integer> matchedList;

    /**
     * Lazily created by findCachedView and keyed by boxed view id.
     */
    private HashMap viewCache;

    private CountDownTimer timer;

    /**
     * Set once the final round is shown; the next center press then closes the activity.
     */
    private boolean finished;

    /**
     * True while the rules screen is up; a center press in this state starts or resumes play
     * instead of answering.
     */
    private boolean ready = true;

    /**
     * When set, the next center press resets the play flags and step and loads the game again.
     */
    private boolean restarting;

    private boolean hintShown;

    /**
     * Limits the answer-count and timer reset to the first start after a load or restart.
     */
    private boolean firstRun = true;

    /**
     * Gate for answering: cleared by onKeyDown before each selection and set again only when
     * feedback ends or a pick is ignored.
     */
    private boolean canAnswer = true;

    /**
     * Starts at 100 and loses 5 per wrong pick while above 60, so it ends between 60 and 100.
     */
    private int score = 100;

    private ThreadLocalRandom random;

    private void loadGame() {
        // Without the bundle extra, id 0 is requested.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        // The request is tagged with this activity, and ContextJsonConverter parses the response
        // body into a GameBean before onSuccess runs.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null body shows server error 1, and a code other than 200 shows the server
                // message; both fall through to finish below.
                if ((response != null ? (GameBean) response.body() : null) != null) {
                    ZCK3_4Activity.this.gameBean = response != null ? (GameBean)response.body() : null;
                    if (ZCK3_4Activity.this.gameBean.getCode() == 200) {
                        // Creating the list here is what tells onKeyDown that the game data is
                        // ready.
                        ZCK3_4Activity.this.matchedList = new ArrayList();
                        ImageView ruleView = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.guize);
                        GameBean.GameData data = ZCK3_4Activity.this.gameBean.getData();
                        String hrefPrefix = data.getHrefPrefix();
                        GameBean.GameData imagesData = ZCK3_4Activity.this.gameBean.getData();
                        // Each resource URL is built by joining hrefPrefix with a relative name
                        // taken from the game data.
                        String imageUrl = hrefPrefix + imagesData.getImages();
                        ImageLoader.loadGif(ruleView, imageUrl);
                        ImageView backgroundView = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.bj);
                        GameBean.GameData bgData = ZCK3_4Activity.this.gameBean.getData();
                        hrefPrefix = bgData.getHrefPrefix();
                        GameBean.GameData bgImagesData = ZCK3_4Activity.this.gameBean.getData();
                        imageUrl = hrefPrefix + bgImagesData.getBgImages();
                        ImageLoader.loadGif(backgroundView, imageUrl);

                        ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.guize_pic), ServerConfig.ruleIconImage);
                        // Runs only after gameBean is assigned, because showPictures reads the
                        // images list from it.
                        ZCK3_4Activity.this.showPictures();
                        ZCK3_4Activity activity =  ZCK3_4Activity.this;
                        GameBean.GameData voiceData = ZCK3_4Activity.this.gameBean.getData();
                        hrefPrefix = voiceData.getHrefPrefix();
                        GameBean.GameData voiceFileData = ZCK3_4Activity.this.gameBean.getData();
                        // Starts the intro voice at once; the home voice follows 1.5 s later.
                        activity.playBackgroundMusic(hrefPrefix + voiceFileData.getVoice());

                        // Plays the home voice once the intro voice had time to start, unless the game began.
                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                // If the player has already pressed center to start play, ready is
                                // false and the home voice is skipped so it does not sound during
                                // play.
                                if (!ZCK3_4Activity.this.ready) {
                                    return;
                                }

                                ZCK3_4Activity activity =  ZCK3_4Activity.this;
                                GameBean.GameData data = ZCK3_4Activity.this.gameBean.getData();
                                String hrefPrefix = data.getHrefPrefix();
                                GameBean.GameData homeData = ZCK3_4Activity.this.gameBean.getData();

                                activity.playBackgroundMusic(hrefPrefix + homeData.getVoiceHome());
                            }
                        }), 1500L);
                        ImageView rulePicView = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.guize_pic);
                        // The rule icon switches between its focused and normal images as D-pad
                        // focus enters and leaves it.
                        rulePicView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                String iconUrl;
                                ImageView iconView;
                                if (hasFocus) {
                                    iconView = (ImageView) ZCK3_4Activity.this.findCachedView(R.id.guize_pic);
                                    iconUrl = ServerConfig.ruleIconFocusImage;
                                } else {
                                    iconView = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.guize_pic);
                                    iconUrl = ServerConfig.ruleIconImage;
                                }

                                ImageLoader.loadGif(iconView, iconUrl);
                            }
                        }));
                        // Each of the nine option tiles shows the focus frame while focused and is
                        // cleared when focus leaves; the listeners differ only in view id.
                        ImageView option1 = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz1);
                        option1.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz1), ServerConfig.optionFocusImage);
                                } else {
                                    ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz1)).setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView option2 = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz2);
                        option2.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz2), ServerConfig.optionFocusImage);
                                } else {
                                    ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz2)).setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView option3 = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz3);
                        option3.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz3), ServerConfig.optionFocusImage);
                                } else {
                                    ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz3)).setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView option4 = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz4);
                        option4.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz4), ServerConfig.optionFocusImage);
                                } else {
                                    ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz4)).setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView option5 = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz5);
                        option5.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz5), ServerConfig.optionFocusImage);
                                } else {
                                    ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz5)).setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView option6 = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz6);
                        option6.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz6), ServerConfig.optionFocusImage);
                                } else {
                                    ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz6)).setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView option7 = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz7);
                        option7.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz7), ServerConfig.optionFocusImage);
                                } else {
                                    ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz7)).setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView option8 = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz8);
                        option8.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz8), ServerConfig.optionFocusImage);
                                } else {
                                    ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz8)).setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView option9 = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz9);
                        option9.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz9), ServerConfig.optionFocusImage);
                                } else {
                                    ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck3_4_xz9)).setImageBitmap(null);
                                }
                            }
                        }));
                        // The success path returns here, so only the failure branches reach
                        // finish.
                        return;
                    } else {
                        ToastUtils.showMessage(ZCK3_4Activity.this.gameBean.getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }

                ZCK3_4Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure shows server error 2 and closes the screen, just as
                // the success callback's failure branches do.
                ToastUtils.showServerError(2);
                ZCK3_4Activity.this.finish();
            }
        }));
    }

    /**
     * First paints all three step pictures with their blurred images and clears the three finger
     * views, then repaints only the current step's picture with its focus image and a pointing
     * finger. For example, at step 2 pictures 1 and 3 stay blurred, picture 2 loads imagesList
     * entry 1's focus image, and the finger appears beside picture 2. The images list needs at
     * least three entries.
     */
    private final void showPictures() {
        ImageView picView1 = (ImageView)this.findCachedView(R.id.zck2_3_pic1);
        GameBean.GameData data = this.gameBean.getData();
        String hrefPrefix = data.getHrefPrefix();
        GameBean.GameData imagesData = this.gameBean.getData();
        Object image = imagesData.getImagesList().get(0);
        String imageName = ((GameBean.GameData.GameImage)image).getImageBlur();
        ImageLoader.loadGif(picView1, hrefPrefix + imageName);
        ImageView picView2 = (ImageView)this.findCachedView(R.id.zck2_3_pic2);
        data = this.gameBean.getData();
        hrefPrefix = data.getHrefPrefix();
        imagesData = this.gameBean.getData();
        image = imagesData.getImagesList().get(1);
        imageName = ((GameBean.GameData.GameImage)image).getImageBlur();
        ImageLoader.loadGif(picView2, hrefPrefix + imageName);
        ImageView picView3 = (ImageView)this.findCachedView(R.id.zck2_3_pic3);
        data = this.gameBean.getData();
        hrefPrefix = data.getHrefPrefix();
        imagesData = this.gameBean.getData();
        image = imagesData.getImagesList().get(2);
        imageName = ((GameBean.GameData.GameImage)image).getImageBlur();
        ImageLoader.loadGif(picView3, hrefPrefix + imageName);
        ((ImageView)this.findCachedView(R.id.zck2_3_pic1_shouzhi)).setImageBitmap(null);
        ((ImageView)this.findCachedView(R.id.zck2_3_pic2_shouzhi)).setImageBitmap(null);
        ((ImageView)this.findCachedView(R.id.zck2_3_pic3_shouzhi)).setImageBitmap(null);
        // Highlights the picture of the current step and points the finger at it.
        ImageView fingerView;
        // Steps 1 and 2 are matched explicitly, and any other value takes the last branch, which
        // uses picture 3 and entry step - 1.
        if (this.step == 1) {
            picView1 = (ImageView)this.findCachedView(R.id.zck2_3_pic1);
            hrefPrefix = gameBean.getData().getHrefPrefix();
            data = gameBean.getData();
            image = data.getImagesList().get(this.step - 1);
            imageName = ((GameBean.GameData.GameImage)image).getImageFocus();
            ImageLoader.loadGif(picView1, hrefPrefix + imageName);
            fingerView = (ImageView)this.findCachedView(R.id.zck2_3_pic1_shouzhi);
            ImageLoader.loadGif(fingerView, ServerConfig.fingerImage);
        } else if (this.step == 2) {
            picView2 = (ImageView)this.findCachedView(R.id.zck2_3_pic2);
            hrefPrefix = gameBean.getData().getHrefPrefix();
            data = gameBean.getData();
            image = data.getImagesList().get(this.step - 1);
            imageName = ((GameBean.GameData.GameImage)image).getImageFocus();
            ImageLoader.loadGif(picView2, hrefPrefix + imageName);
            fingerView = (ImageView)this.findCachedView(R.id.zck2_3_pic2_shouzhi);
            ImageLoader.loadGif(fingerView, ServerConfig.fingerImage);
        } else {
            picView3 = (ImageView)this.findCachedView(R.id.zck2_3_pic3);
            hrefPrefix = gameBean.getData().getHrefPrefix();
            data = gameBean.getData();
            image = data.getImagesList().get(this.step - 1);
            imageName = ((GameBean.GameData.GameImage)image).getImageFocus();
            ImageLoader.loadGif(picView3, hrefPrefix + imageName);
            fingerView = (ImageView)this.findCachedView(R.id.zck2_3_pic3_shouzhi);
            ImageLoader.loadGif(fingerView, ServerConfig.fingerImage);
        }

    }

    /**
     * Acts on whichever view holds D-pad focus in the window, not on the key event itself.
     * onKeyDown has already cleared canAnswer before calling this method.
     */
    private final void handleSelection() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        int focusId = focusView.getId();
        GameBean.GameData data;
        // Choosing the rule icon returns to the rules screen. canAnswer stays cleared, but because
        // ready is true the next center press goes through onKeyDown's ready branch, which reopens
        // the gate and moves focus back to option 1.
        if (focusId == R.id.guize_pic) {
            this.ready = true;
            ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
            GameBean.GameData prefixData = this.gameBean.getData();
            String hrefPrefix = prefixData.getHrefPrefix();
            GameBean.GameData imagesData = this.gameBean.getData();
            String imageUrl = hrefPrefix + imagesData.getImages();
            ImageLoader.loadGif(ruleView, imageUrl);
            data = this.gameBean.getData();
            String voicePrefix = data.getHrefPrefix();
            GameBean.GameData voiceData = this.gameBean.getData();
            this.playBackgroundMusic(voicePrefix + voiceData.getVoiceHome());
        } else {
            int index;
            ImageView imageView;
            // Option n maps to index n - 1 and to its overlay image view. The index is used both
            // for imagesList and for matchedList.
            switch (focusView.getId()) {
                case R.id.zck3_4_xz1:
                    index = 0;
                    imageView = (ImageView)this.findCachedView(R.id.zck3_4_xz1_img);
                    this.checkAnswer(index, imageView);
                    return;
                case R.id.zck3_4_xz2:
                    index = 1;
                    imageView = (ImageView)this.findCachedView(R.id.zck3_4_xz2_img);
                    this.checkAnswer(index, imageView);
                    return;
                case R.id.zck3_4_xz3:
                    index = 2;
                    imageView = (ImageView)this.findCachedView(R.id.zck3_4_xz3_img);
                    this.checkAnswer(index, imageView);
                    return;
                case R.id.zck3_4_xz4:
                    index = 3;
                    imageView = (ImageView)this.findCachedView(R.id.zck3_4_xz4_img);
                    this.checkAnswer(index, imageView);
                    return;
                case R.id.zck3_4_xz5:
                    index = 4;
                    imageView = (ImageView)this.findCachedView(R.id.zck3_4_xz5_img);
                    this.checkAnswer(index, imageView);
                    return;
                case R.id.zck3_4_xz6:
                    index = 5;
                    imageView = (ImageView)this.findCachedView(R.id.zck3_4_xz6_img);
                    this.checkAnswer(index, imageView);
                    return;
                case R.id.zck3_4_xz7:
                    index = 6;
                    imageView = (ImageView)this.findCachedView(R.id.zck3_4_xz7_img);
                    this.checkAnswer(index, imageView);
                    return;
                case R.id.zck3_4_xz8:
                    index = 7;
                    imageView = (ImageView)this.findCachedView(R.id.zck3_4_xz8_img);
                    this.checkAnswer(index, imageView);
                    return;
                case R.id.zck3_4_xz9:
                    index = 8;
                    imageView = (ImageView)this.findCachedView(R.id.zck3_4_xz9_img);
                    this.checkAnswer(index, imageView);
                    return;
                default:
            }
        }
    }

    // Reveals the chosen option when its sequence matches the picture of the current step.
    private final void checkAnswer(int selectedIndex, ImageView view) {
      // The counter from the base class rises on every pick that reaches here, including repeat
      // picks of revealed options.
      totalAnswer++;

        ArrayList<Integer> list = this.matchedList;

        // A revealed option counts as neither right nor wrong: the gate reopens at once and the
        // score is unchanged.
        if (list.contains(selectedIndex)) {
            this.canAnswer = true;
            return;
        }

        GameBean.GameData data = this.gameBean.getData();

        Object image = data.getImagesList().get(this.step - 1);

        // Sequences are compared as strings through toString. For example, at step 1, picking
        // option 4 compares imagesList entry 0's seq with entry 3's seq.
        String expectedSeq = ((GameBean.GameData.GameImage)image).getSeq().toString();
        GameBean.GameData selectedData = this.gameBean.getData();

        // selectedIndex reaches 8, so the images list must hold at least nine entries.
        image = selectedData.getImagesList().get(selectedIndex);
        String selectedSeq = ((GameBean.GameData.GameImage)image).getSeq().toString();

        if (expectedSeq.equals(selectedSeq)) {
            String hrefPrefix = ZCK3_4Activity.this.gameBean.getData().getHrefPrefix();
            selectedData =  ZCK3_4Activity.this.gameBean.getData();
            image = selectedData.getImagesList().get(selectedIndex);
            String imageShow = ((GameBean.GameData.GameImage)image).getImageShow();
            ImageLoader.loadGif(view, hrefPrefix + imageShow);

            // Fades the revealed image in over 1 s.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000l);
            view.startAnimation(animation);

            list = this.matchedList;

            // Recording the index makes later picks of this option take the early return above.
            list.add(selectedIndex);
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }

    }

    // Three rounds per step; finishing the third round of the third step ends the game.
    private final void onCorrectAnswer() {
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                // Runs 1 s after the correct pick, once the 1 s fade-in has played, and starts the
                // correct voice.
                ZCK3_4Activity activity = ZCK3_4Activity.this;
                GameBean.GameData data = ZCK3_4Activity.this.gameBean.getData();
                String hrefPrefix = data.getHrefPrefix();
                data = ZCK3_4Activity.this.gameBean.getData();
                String voiceCorrect = data.getVoiceCorrect();
                activity.playBackgroundMusic(hrefPrefix + voiceCorrect);
                Handler handler;
                Runnable next;
                // Uses round and step as they were before this pick. For example, a correct pick
                // at step 2, round 2 raises round to 3 and reopens the gate; a correct pick at
                // step 2, round 3 shows the success image and 1 s later moves on to step 3, round
                // 1.
                if (step == 3 && round == 3) {
                    ImageLoader.loadGif((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck2_3_succ), ServerConfig.successImage);
                    handler = new Handler();
                    next = (Runnable)(new Runnable() {
                        @Override
                        public final void run() {
                            // The countdown, if one exists, is cancelled so it cannot act after
                            // the game ends.
                            if (null != timer) {
                                timer.cancel();
                            }

                            // Set before the result is submitted; from now on a center press
                            // closes the activity.
                            finished = true;

                            // Sends the final score, between 60 and 100, through the base class.
                            submitGameResult(score);
                            ImageView ruleView = (ImageView)ZCK3_4Activity.this.findCachedView(R.id.guize);
                            GameBean.GameData data = gameBean.getData();
                            String hrefPrefix = data.getHrefPrefix();
                            data = gameBean.getData();
                            // The rules view now shows the data's focus image as the end screen,
                            // with the score written into the score text view.
                            String imageUrl = hrefPrefix + data.getImagesFocus();
                            ImageLoader.loadGif(ruleView, imageUrl);
                            TextView scoreView = (TextView)findCachedView(R.id.fenshu);
                            scoreView.setText((CharSequence)String.valueOf(score));
                            ZCK3_4Activity activity = ZCK3_4Activity.this;
                            data = gameBean.getData();
                            hrefPrefix = data.getHrefPrefix();
                            data = gameBean.getData();
                            activity.playBackgroundMusic(hrefPrefix + data.getVoiceSuccess());
                        }
                    });
                } else {
                    // After picks one and two of a step, the gate reopens right after the voice
                    // starts, with no success image or second delay.
                    if (round != 3) {
                        canAnswer = true;
                        ++round;
                        return;
                    }

                    ImageLoader.loadGif((ImageView)
                            ZCK3_4Activity.this.findCachedView(R.id.zck2_3_succ),
                            ServerConfig.successImage
                    );
                    handler = new Handler();
                    next = (Runnable)(new Runnable() {
                        @Override
                        public final void run() {
                            ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck2_3_succ))
                                    .setImageBitmap(null);
                            // Step and round change before showPictures so it highlights the new
                            // step. canAnswer is set last, so presses stay ignored until the
                            // pictures are repainted.
                            ++step;
                            round = 1;
                            showPictures();
                            canAnswer = true;
                        }
                    });
                }
                // This second 1 s delay means about 2 s pass between the third correct pick and
                // the next step or the end screen.
                handler.postDelayed(next, 1000l);
            }
        }), 1000l);

    }

    /**
     * Lowers the score by 5 only while it is above 60. For example, 100 becomes 95 after one miss,
     * eight misses reach 60, and later misses leave it at 60.
     */
    private final void  onWrongAnswer() {
        if (score > 60) {
            score -= 5;
    }

        // The error image sits in the same overlay view the success image uses, and is cleared
        // after 1 s.
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.zck2_3_succ),
                ServerConfig.errorImage
        );

            // The error voice plays at once, unlike the correct voice, which waits 1 s.
            ZCK3_4Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());


        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ((ImageView)ZCK3_4Activity.this.findCachedView(R.id.zck2_3_succ)).setImageBitmap(null);
                // The gate reopens only after the overlay is cleared, so presses during the 1 s
                // error display are dropped.
                canAnswer = true;
            }
        }), 1000l);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        this.setContentView(com.weldavia.game.zyn_app.R.layout.act_zck3_4);
        this.random = ThreadLocalRandom.current();
        // The load is asynchronous, and matchedList stays null until it succeeds.
        this.loadGame();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is Android's KEYCODE_DPAD_CENTER; other keys go straight to the base handler. The
        // branches are checked in this order: finished, restarting, rules screen, then play.
        if (keyCode == 23) {
            if (finished) {
                finish();
            } else if (this.restarting) {
                // Clears the restart and rules flags, sets ready and firstRun, goes back to step 1
                // and loads again; loadGame recreates matchedList on success.
                restarting = false;
                hintShown = false;
                ready = true;
                firstRun = true;
                step = 1;
                loadGame();
            } else if (this.ready) {
                // A null list means no load has succeeded yet, so the press starts nothing.
                if (matchedList == null) {
                    return super.onKeyDown(keyCode, event);
                }
                // Runs only on the first start after a load. Coming back from the rules icon
                // resumes play without resetting the answer count or timer.
                if (firstRun) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRun = false;
                }

                ((ImageView)this.findCachedView(R.id.zck3_4_xz1)).requestFocus();
                this.canAnswer = true;
                this.ready = false;
                ((ImageView)this.findCachedView(R.id.guize))
                        .setImageBitmap(null);
                // Stops the intro or home voice, using the player held by the base class.
                mediaPlayer.stop();
            } else {
                ((ImageView)this.findCachedView(R.id.guize))
                        .setImageBitmap(null);
                // Presses while feedback is pending find the gate closed and only clear the rules
                // image.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    this.handleSelection();
                }
            }
        }

        // The center key is handled here and then also passed to the base handler.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks each id up once and keeps the result. A failed lookup is stored as null and so is
     * looked up again next time. Callers cast the View to its concrete type.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
