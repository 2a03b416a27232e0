/*
 * Runs a five-question digit-picking game driven by a remote's centre key. loadGame fetches the
 * game definition for the id in the launching intent, shuffles eight question indices into order,
 * and loads the rule, digit and first-question images. onKeyDown moves the player from the rule
 * screen to ten digit buttons. handleConfirm maps the focused button to a digit, and checkAnswer
 * compares it with the current question's seq. showWrong and showCorrect play feedback and re-open
 * input after a delay through the shared canAnswer flag; showCorrect also advances step until the
 * fifth correct answer submits the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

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
 * Game screen whose state is read and changed by onKeyDown, the network callback, delayed
 * Runnables and the static accessors at the end of the class.
 */
public final class SYS4_5Activity extends BaseGameActivity {

    /**
     * Shuffled permutation of 0..7. order.get(step - 1) is the image-list index for the current
     * question, so with order [3, 0, 7, ...] question 1 shows imagesList entry 3 and question 2
     * shows entry 0.
     */
    private ArrayList<Integer> order;
    /**
     * finished is set once the fifth correct answer has been handled, after which the centre key
     * closes the screen. When restarting is true, the centre key instead resets progress and calls
     * loadGame again.
     */
    private boolean finished, restarting;

    private ThreadLocalRandom random;
    /**
     * step is the 1-based question number and reaches at most 5; startStep is what step returns to
     * on restart. score starts at 100 and only drops on wrong answers, never going below 60.
     */
    private int step = 1, startStep = 1, score = 100;

    /**
     * True while the rule screen is showing. The centre key then leaves the rules instead of
     * answering, and the delayed home voice plays only while this is still true.
     */
    private boolean focusOnRule = true;
    /**
     * firstPlay makes the first exit from the rules reset totalAnswer and the timer. canAnswer
     * blocks further answers from the moment one is confirmed until its feedback delay ends.
     */
    private boolean firstPlay = true, canAnswer = true;

    private GameBean gameBean;

    /**
     * Cancelled, if set, when the fifth question is completed.
     */
    private CountDownTimer timer;

    /**
     * Created lazily by findCachedView; maps a resource id to the view found for it.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sys4_5);

        random = ThreadLocalRandom.current();

        // The layout must already be set here, because loadGame's success callback looks views up
        // by id.
        loadGame();
    }

    /**
     * 加载游戏
     */
    private void loadGame() {
        // The id comes from a bundle extra named "bundle"; without that extra, the request is sent
        // with id 0.
        Bundle b = getIntent().getBundleExtra("bundle");
        int id = b != null ? b.getInt("id") : 0;

        // tag(this) associates the request with this activity, so OkGo can find or cancel it by
        // that tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // Three outcomes: a missing response or body shows server error 1 and
                        // closes the screen; a body whose code is not 200 shows its message and
                        // closes; only a 200 body goes on to build the game.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();

                            if (gameBean.getCode() != 200) {
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                                return;
                            }

                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                            return;
                        }

                        // The indices are reshuffled on every load, including the reload on
                        // restart, so the question sequence differs per play. Only the first five
                        // are reached, because the game ends at step 5. Any of 0..7 may land in
                        // those slots, so the image list needs at least eight entries.
                        order = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7});
                        //随机
                        Collections.shuffle(order);

                        //规则图
                        ImageView ageImage = (ImageView) findCachedView(R.id.guize);
                        // Server asset paths from gameBean are always prefixed with hrefPrefix;
                        // the plain rule image comes from the images path.
                        ImageLoader.loadGif(ageImage, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());

                        //规则图片
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                ServerConfig.sysRuleImageUrl);

                        //数字图层
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz0_img),
                                ServerConfig.sysNum0ImageUrl);

                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz1_img),
                                ServerConfig.sysNum1ImageUrl);

                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz2_img),
                                ServerConfig.sysNum2ImageUrl);

                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz3_img),
                                ServerConfig.sysNum3ImageUrl);

                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz4_img),
                                ServerConfig.sysNum4ImageUrl);

                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz5_img),
                                ServerConfig.sysNum5ImageUrl);

                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz6_img),
                                ServerConfig.sysNum6ImageUrl);

                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz7_img),
                                ServerConfig.sysNum7ImageUrl);

                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz8_img),
                                ServerConfig.sysNum8ImageUrl);

                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz9_img),
                                ServerConfig.sysNum9ImageUrl);


                        // Only button 0 gets its focus picture at load. onKeyDown moves focus to
                        // button 0 when the rules are left, so that button is the first one
                        // highlighted.
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz0),
                                ServerConfig.sysNum0FocusImageUrl);

                        ImageView aimg = (ImageView) findCachedView(R.id.age);
                        ImageLoader.loadGif(aimg, gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());

                        // Runs only after order has been built, since it reads order.get(step -
                        // 1); with step at 1 it shows entry order.get(0).
                        refreshImages();

                        // The game's intro voice starts as soon as the data is ready.
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getVoice());

                        // After 1.5 s the home voice replaces the intro, unless the player has
                        // already left the rule screen by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (focusOnRule) {
                                    playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                                            gameBean.getData().getVoiceHome());
                                }
                            }
                        }, 1500);

                        ((ImageView) findCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Both branches pick the same view; only the image source switches
                                // between the focused and the normal rule picture.
                                ImageLoader.loadGif(hasFocus ? (ImageView) findCachedView(R.id.guize_pic) : (ImageView) findCachedView(R.id.guize_pic),
                                        hasFocus ? ServerConfig.sysRuleFocusImageUrl : ServerConfig.sysRuleImageUrl);
                            }
                        });

                        ((ImageView) findCachedView(R.id.sys2_3_xz0)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Each digit button shows a focus picture while focused and is
                                // cleared when focus leaves, so only the focused button appears
                                // highlighted.
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz0),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz0)).setImageBitmap(null);
                                }
                            }
                        });

                        ((ImageView) findCachedView(R.id.sys2_3_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz1),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz1)).setImageBitmap(null);
                                }
                            }
                        });

                        ((ImageView) findCachedView(R.id.sys2_3_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz2),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz2)).setImageBitmap(null);
                                }
                            }
                        });

                        ((ImageView) findCachedView(R.id.sys2_3_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz3),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz3)).setImageBitmap(null);
                                }
                            }
                        });

                        ((ImageView) findCachedView(R.id.sys2_3_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz4),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.sys2_3_xz5)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz5),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz5)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.sys2_3_xz6)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz6),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz6)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.sys2_3_xz7)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz7),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz7)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.sys2_3_xz8)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz8),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz8)).setImageBitmap(null);
                                }
                            }
                        });
                        ((ImageView) findCachedView(R.id.sys2_3_xz9)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz9),
                                            ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sys2_3_xz9)).setImageBitmap(null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A transport failure shows server error 2 and closes the screen, so play
                        // never starts without gameBean and order.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /*
    * 显示当前题目的背景图和题目图片
    * */
    private void refreshImages() {
        // The background and the question picture come from the same list entry, order.get(step -
        // 1). step must be at least 1, and order must already be set.
        ImageView bjImage = (ImageView) findCachedView(R.id.bj);
        ImageLoader.loadGif(bjImage,
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(step - 1)).getBgImage());

        ImageView image = (ImageView) findCachedView(R.id.sys2_3_pic);
        ImageLoader.loadGif(image,
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(step - 1)).getImage());
    }

    private void handleConfirm() {
        // onKeyDown has already cleared canAnswer before calling this method; the focused view
        // decides what the press means.
        View focusView = getWindow().getDecorView().findFocus();

        // Confirming on the rule button goes back to the rule screen. The next centre press then
        // takes onKeyDown's rule branch, which moves focus to button 0 and re-enables answering.
        if (focusView.getId() == R.id.guize_pic) {
            focusOnRule = true;

            ImageView ageImage = (ImageView) findCachedView(R.id.guize);
            ImageLoader.loadGif(ageImage,
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }

        int seq = 0;
        ImageView focusImage = null, errorImage = null;

        // Each digit button maps to the digit it stands for and to its own success and error
        // overlay views; any other focused view does nothing.
        switch (focusView.getId()) {
            case R.id.sys2_3_xz0:
                seq = 0;
                focusImage = (ImageView) findCachedView(R.id.sys2_3_xz0_succ);
                errorImage = (ImageView) findCachedView(R.id.sys2_3_xz0_error);
                break;
            // Button 1 calls checkAnswer directly with digit 1 and its own overlays, which has the
            // same effect as the shared call below.
            case R.id.sys2_3_xz1:
                ImageView succ = (ImageView) findCachedView(R.id.sys2_3_xz1_succ);
                ImageView fail = (ImageView) findCachedView(R.id.sys2_3_xz1_error);
                checkAnswer(1, succ, fail);
                return;
            case R.id.sys2_3_xz2:
                seq = 2;
                focusImage = (ImageView) findCachedView(R.id.sys2_3_xz2_succ);
                errorImage = (ImageView) findCachedView(R.id.sys2_3_xz2_error);
                break;
            case R.id.sys2_3_xz3:
                seq = 3;
                focusImage = (ImageView) findCachedView(R.id.sys2_3_xz3_succ);
                errorImage = (ImageView) findCachedView(R.id.sys2_3_xz3_error);
                break;
            case R.id.sys2_3_xz4:
                seq = 4;
                focusImage = (ImageView) findCachedView(R.id.sys2_3_xz4_succ);
                errorImage = (ImageView) findCachedView(R.id.sys2_3_xz4_error);
                break;
            case R.id.sys2_3_xz5:
                seq = 5;
                focusImage = (ImageView) findCachedView(R.id.sys2_3_xz5_succ);
                errorImage = (ImageView) findCachedView(R.id.sys2_3_xz5_error);
                break;
            case R.id.sys2_3_xz6:
                seq = 6;
                focusImage = (ImageView) findCachedView(R.id.sys2_3_xz6_succ);
                errorImage = (ImageView) findCachedView(R.id.sys2_3_xz6_error);
                break;
            case R.id.sys2_3_xz7:
                seq = 7;
                focusImage = (ImageView) findCachedView(R.id.sys2_3_xz7_succ);
                errorImage = (ImageView) findCachedView(R.id.sys2_3_xz7_error);
                break;
            case R.id.sys2_3_xz8:
                seq = 8;
                focusImage = (ImageView) findCachedView(R.id.sys2_3_xz8_succ);
                errorImage = (ImageView) findCachedView(R.id.sys2_3_xz8_error);
                break;
            case R.id.sys2_3_xz9:
                seq = 9;
                focusImage = (ImageView) findCachedView(R.id.sys2_3_xz9_succ);
                errorImage = (ImageView) findCachedView(R.id.sys2_3_xz9_error);
                break;
            default:
                return;
        }

        checkAnswer(seq, focusImage, errorImage);
    }

    /**
     * Counts every attempt in totalAnswer, whether right or wrong, before judging it against the
     * question shown at the current step.
     */
    private void checkAnswer(int seq, final ImageView focusImage, final ImageView errorImage) {
        totalAnswer++;
        // seq is converted through its string form to a float. Whether it holds 3 or 3.0, it
        // becomes 3.0f, which equals digit 3.
        if (Float.parseFloat(gameBean.getData().getImagesList()
                .get(order.get(step - 1)).getSeq().toString()) == seq) {
            // A correct answer passes the image-list index rather than the digit, so the highlight
            // group matches the question picture on screen.
            showCorrect(focusImage, order.get(step - 1));
        } else {
            showWrong(errorImage);
        }
    }

    private void showWrong(final ImageView errorImage) {
        // Each wrong answer costs 5 points only while the score is above 60. From 100, eight wrong
        // answers reach 60 (100 - 8 * 5), and later ones cost nothing.
        if (score > 60) {
            score -= 5;
        }

        // 显示错误图片
        ImageLoader.loadGifAutoStart(errorImage,
                ServerConfig.sysErrorFocusGifUrl);
        // Error feedback is a one-shot animation plus the error voice; step stays the same, so the
        // same question remains to be answered.
        playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                gameBean.getData().getVoiceError());

        // After 1 s the error overlay is cleared and answering is re-enabled. Input stays blocked
        // until then, so a second wrong press cannot stack penalties during the feedback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorImage.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    /**
     * Plays the correct voice and the success overlay, and lights the highlight group for pos.
     * After 2.5 s it clears them all, then either ends the game or moves to the next question.
     */
    private void showCorrect(final ImageView focusImage, int pos) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                gameBean.getData().getVoiceCorrect());

        // 显示闪动图片
        ImageLoader.loadGifAutoStart(focusImage,
                ServerConfig.sysSuccessFocusGifUrl);
        // pos is the image-list index, not the digit. It lights 6 views for 0, 5 for 1, one each
        // for 2 and 3, 4 each for 4 and 5, 2 for 6 and 7 for 7; any other value lights none.
        switch (pos) {
            case 0:
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img11),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img12),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img13),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img14),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img15),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img16),
                        ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 1:
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img21),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img22),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img23),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img24),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img25),
                        ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 2:
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img31),
                        ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 3:
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img41),
                        ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 4:
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img51),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img52),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img53),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img54),
                        ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 5:
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img61),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img62),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img63),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img64),
                        ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 6:
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img71),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img72),
                        ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 7:
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img81),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img82),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img83),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img84),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img85),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img86),
                        ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.sys2_3_img87),
                        ServerConfig.sysGoodsFocusGifUrl);
                break;
        }

        // All 30 group views are cleared whatever pos was, so no highlight carries over into the
        // next question. canAnswer stays false for the whole 2.5 s.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 隐藏闪动图片
                focusImage.setImageBitmap(null);

                //隐藏展示图片
                ((ImageView) findCachedView(R.id.sys2_3_img11)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img12)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img13)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img14)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img15)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img16)).setImageBitmap(null);

                ((ImageView) findCachedView(R.id.sys2_3_img21)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img22)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img23)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img24)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img25)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img31)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img41)).setImageBitmap(null);

                ((ImageView) findCachedView(R.id.sys2_3_img51)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img52)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img53)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img54)).setImageBitmap(null);

                ((ImageView) findCachedView(R.id.sys2_3_img61)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img62)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img63)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img64)).setImageBitmap(null);

                ((ImageView) findCachedView(R.id.sys2_3_img71)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img72)).setImageBitmap(null);

                ((ImageView) findCachedView(R.id.sys2_3_img81)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img82)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img83)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img84)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img85)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img86)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.sys2_3_img87)).setImageBitmap(null);

                // step only advances on correct answers, so five correct answers end the game.
                // step at 5 here means the fifth question has just been answered correctly.
                if (step == 5) {
                    if (timer != null) {
                        timer.cancel();
                    }

                    // finished is set before the result is submitted, so the next centre press
                    // closes the screen. canAnswer is left false from here on, so no further
                    // answers are judged.
                    finished = true;
                    // The reported result is the score at this moment, between 60 and 100 in steps
                    // of 5.
                    submitGameResult(score);

                    //规则图
                    ImageView ageImage = (ImageView) findCachedView(R.id.guize);
                    // The end screen reuses the rule view with the focus variant of the images
                    // path, and shows the final score in the fenshu text view.
                    ImageLoader.loadGif(ageImage, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    //分数
                    ((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
                    //胜利音乐
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                            gameBean.getData().getVoiceSuccess());

                } else {
                    // canAnswer is re-enabled and step incremented before refreshImages, so the
                    // new pictures belong to the next question. For example, after question 2,
                    // step becomes 3 and order.get(2) is shown.
                    canAnswer = true;
                    step++;
                    refreshImages();
                }
            }
        }, 2500);
    }

    /**
     * Looks each id up once and reuses the view. A null lookup is also stored, but a stored null
     * is treated as a miss, so findViewById is retried on the next call.
     */
    public View findCachedView(int id) {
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

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is handled here; every key, handled or not, is also passed to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // The branch order matters: a finished game closes, a pending restart reloads, the
            // rule screen starts or resumes play, and otherwise the press answers with the focused
            // button.
            if (finished) {
                finish();
            } else if (restarting) {
                // A restart clears the flag, returns to the rule screen and restores step. It sets
                // firstPlay again so the timer and totalAnswer reset when play resumes, and
                // loadGame reshuffles order.
                restarting = false;

                focusOnRule = true;
                firstPlay = true;
                step = startStep;

                loadGame();
            } else if (focusOnRule) {
                // Leaving the rules always puts focus on button 0, including when the player came
                // back through the rule button.
                View view = findCachedView(R.id.sys2_3_xz0);
                view.requestFocus();

                // Only the first exit from the rules in each play resets totalAnswer and the
                // timer; later visits to the rules leave both running.
                if (firstPlay) {
                    totalAnswer = 0;
                    resetTimer();
                    firstPlay = false;
                }
                canAnswer = true;
                focusOnRule = false;

                //规则图
                ImageView guize = (ImageView) findCachedView(R.id.guize);
                // Hiding the rule image and stopping the playing voice clears the rule screen
                // before answering begins.
                guize.setImageBitmap(null);

                //结束正在播放的音乐
                mediaPlayer.stop();
            } else {
                //规则图
                ImageView guize = (ImageView) findCachedView(R.id.guize);
                // Any answering press also hides the rule image, in case it was redrawn by a
                // confirm on the rule button.
                guize.setImageBitmap(null);

                // The flag is cleared before handleConfirm, so presses during the 1 s or 2.5 s
                // feedback are ignored. showWrong and the non-final path of showCorrect set it
                // back; after a rule-button press, the next rule-branch press sets it back.
                if (canAnswer) {
                    canAnswer = false;
                    handleConfirm();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * These static accessors let code outside the class read and write the private fields, with
     * the activity passed explicitly. The setters change state without touching canAnswer, the
     * timer or the displayed images.
     */
    public static final ArrayList getOrder(SYS4_5Activity activity) {
        return activity.order;
    }

    public static final int getScore(SYS4_5Activity activity) {
        return activity.score;
    }

    public static final CountDownTimer getTimer(SYS4_5Activity activity) {
        return activity.timer;
    }

    public static final int getStep(SYS4_5Activity activity) {
        return activity.step;
    }

    public static final void setCanAnswer(SYS4_5Activity activity, boolean value) {
        activity.canAnswer = value;
    }

    public static final GameBean getGameBean(SYS4_5Activity activity) {
        // When gameBean is still null, e.b is called with the field name before the field is
        // returned.
        if (activity.gameBean == null) {
            e.b("gameBean");
        }

        return activity.gameBean;
    }

    public static final boolean isFocusOnRule(SYS4_5Activity activity) {
        return activity.focusOnRule;
    }

    public static final void setOrder(SYS4_5Activity activity, ArrayList value) {
        activity.order = value;
    }

    public static final void setGameBean(SYS4_5Activity activity, GameBean value) {
        activity.gameBean = value;
    }

    public static final void setFinished(SYS4_5Activity activity, boolean value) {
        activity.finished = value;
    }

    /**
     * Changing step here does not redraw anything; the refreshImages accessor below has to be
     * called to show the matching question.
     */
    public static final void setStep(SYS4_5Activity activity, int value) {
        activity.step = value;
    }

    /**
     * Redraws the background and question picture for the current step and order, for example
     * after setStep or setOrder.
     */
    public static final void refreshImages(SYS4_5Activity activity) {
        activity.refreshImages();
    }
}
