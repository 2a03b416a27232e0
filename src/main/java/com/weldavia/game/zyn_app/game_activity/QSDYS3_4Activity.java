/*
 * Runs a four-round picture-matching game driven by key presses. loadGame fetches the game
 * definition for the intent's id, loads the rule, background and four choice images, and calls
 * showPictures to lay out round one. Each round shows the four extra pictures of imagesList[step -
 * 1], switches one randomly picked slot to its plain image, and records that item's seq as the
 * target. The center key goes through onKeyDown, which first dismisses the rule overlay and then,
 * while inputEnabled, routes the focused choice through handleSelectKey and onChoicePicked.
 * showCorrect advances step until the fourth correct answer ends the game and submits score,
 * showWrong deducts points, and both keep input closed for about one second.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.ranges.IntRange;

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

import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Keeps all round state in fields that the key handler, the delayed Runnables and the network
 * callback read and write.
 */
public final class QSDYS3_4Activity extends BaseGameActivity {
    /**
     * Lazily created cache of view lookups keyed by resource id, filled by findView.
     */
    private HashMap viewCache;
    /**
     * Gate for answer input. onKeyDown clears it before handling a pick. It is set again by the
     * delayed Runnable in showWrong, by the non-final branch of showCorrect, or when the rule
     * overlay is dismissed. It stays false after the fourth correct answer, where gameOver takes
     * over.
     */
    private boolean inputEnabled = true;
    /**
     * Set once the last round is answered correctly; from then on the center key only finishes the
     * activity.
     */
    private boolean gameOver;
    /**
     * Starts at 100 and only goes down, by 5 per wrong answer while above 60, so the final score
     * lies between 60 and 100 in steps of 5.
     */
    private int score = 100;
    private GameBean gameBean;
    private CountDownTimer timer;
    private ThreadLocalRandom random;
    /**
     * When true, the next center key resets the guide and round state and reloads the game from
     * the server.
     */
    private boolean restart;
    /**
     * Current round, 1 to 4; showPictures and onChoicePicked read imagesList at index step - 1.
     */
    private int step = 1;
    /**
     * seq of the randomly chosen extra item for the current round; a pick is correct when the
     * chosen imagesList entry has the same seq.
     */
    private int targetSeq = 1;
    /**
     * Slot 0 to 3 that showPictures switched to its plain image, so onChoicePicked knows which
     * picture view to restore.
     */
    private int extraIndex = 1;
    /**
     * True while the rule overlay is up; the center key then only dismisses it instead of
     * answering.
     */
    private boolean guideActive = true;
    /**
     * Makes only the first dismissal of the overlay reset totalAnswer and start the timer, so
     * reopening the rules later does not restart them.
     */
    private boolean firstRun = true;

    private final void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
    }

    private final GameBean getGameBean() {
        return this.gameBean;
    }

    /**
     * Handles a wrong pick. It lowers score, plays hrefPrefix plus voiceError, and plays the error
     * GIF on the picked choice's overlay view. Round, target and step stay unchanged, so the
     * player answers the same round again.
     */
    private final void showWrong(final ImageView ivGifFocus) {
        // Example: 100 drops to 95, 90 and so on down to 60 after eight wrong answers; further
        // wrong answers leave it at 60 because 60 is not above 60.
        if (this.score > 60) {
            int current = this.score;
            this.score = current - 5;
        }

        StringBuilder builder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        builder = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        this.playBackgroundMusic(builder.append(data.getVoiceError()).toString());
        ImageLoader.loadGifAutoStart(ivGifFocus, ServerConfig.qsdysErrorFocusGifUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ivGifFocus.setImageBitmap(null);
                QSDYS3_4Activity.this.inputEnabled = true;
            }
        }, 1000L);
    }

    /**
     * Handles a right pick by playing the correct voice and success GIF on the picked choice's
     * overlay. After 1000 ms it either ends the game or moves to the next round.
     */
    private final void showCorrect(final ImageView ivGifSuccess) {
        StringBuilder builder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        builder = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        this.playBackgroundMusic(builder.append(data.getVoiceCorrect()).toString());
        ImageLoader.loadGifAutoStart(ivGifSuccess, ServerConfig.qsdysCorrectFocusGifUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ivGifSuccess.setImageBitmap(null);
                // The fourth round was the last one: end the game and show the score
                if (QSDYS3_4Activity.this.step == 4) {
                    CountDownTimer countDownTimer = QSDYS3_4Activity.this.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // gameOver makes the next center key finish the activity; inputEnabled is left
                    // false here, and onKeyDown checks gameOver before anything else.
                    QSDYS3_4Activity.this.gameOver = true;
                    QSDYS3_4Activity.this.submitGameResult(QSDYS3_4Activity.this.score);
                    // The rule overlay view is reused to show the closing imagesFocus picture, and
                    // the final score is written into fenshu.
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.guize), QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getImagesFocus());
                    TextView scoreView = (TextView) QSDYS3_4Activity.this.findView(R.id.fenshu);
                    scoreView.setText(String.valueOf(QSDYS3_4Activity.this.score));
                    QSDYS3_4Activity.this.playBackgroundMusic(QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getVoiceSuccess());
                } else {
                    QSDYS3_4Activity.this.inputEnabled = true;
                    // Rounds 1 to 3 advance. step is incremented before showPictures because that
                    // method reads imagesList at step - 1; for example, after round 2 it lays out
                    // index 2.
                    QSDYS3_4Activity.this.step = QSDYS3_4Activity.this.step + 1;
                    QSDYS3_4Activity.this.showPictures();
                }
            }
        }, 1000L);
    }

    /**
     * Fetches the game definition with a GET to the series game API, passing the int id from the
     * intent's "bundle" extra (0 when the bundle is absent), and builds the screen from the
     * response.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int gameId = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body shows server error 1 and closes the screen, because
                // every later step dereferences the bean.
                if (response == null || response.body() == null) {
                    ToastUtils.showServerError(1);
                    QSDYS3_4Activity.this.finish();
                    return;
                }

                QSDYS3_4Activity.this.setGameBean(response.body());
                // Only code 200 builds the game; any other code shows the server's message and
                // finishes.
                if (QSDYS3_4Activity.this.getGameBean().getCode() == 200) {
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.guize), QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getImages());
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.bj), QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getBgImages());
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.guize_pic), ServerConfig.qsdysRuleImageUrl);
                    QSDYS3_4Activity.this.playBackgroundMusic(QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getVoice());
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (QSDYS3_4Activity.this.guideActive) {
                                QSDYS3_4Activity.this.playBackgroundMusic(QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getVoiceHome());
                            }

                        }
                    }, 1500L);
                    ImageView ruleButton = (ImageView) QSDYS3_4Activity.this.findView(R.id.guize_pic);
                    // Swaps the rule button between its focused and normal image as focus moves
                    // onto and off it.
                    ruleButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View focusView, boolean hasFcous) {
                            if (hasFcous) {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.guize_pic), ServerConfig.qsdysRuleFocusImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.guize_pic), ServerConfig.qsdysRuleImageUrl);
                            }

                        }
                    });
                    // The four choice pictures come from the first four entries of imagesList, so
                    // the list must hold at least four items. Entry i fills choice i + 1, which
                    // matches the pos that handleSelectKey passes to onChoicePicked.
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz1_pic), QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getImagesList().get(0).getImage());
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz2_pic), QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getImagesList().get(1).getImage());
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz3_pic), QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getImagesList().get(2).getImage());
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz4_pic), QSDYS3_4Activity.this.getGameBean().getData().getHrefPrefix() + QSDYS3_4Activity.this.getGameBean().getData().getImagesList().get(3).getImage());
                    // Each choice frame starts with the unfocused background and switches to the
                    // focus image only while it holds focus.
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz1), ServerConfig.qsdysFocusBgImageUrl);
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz2), ServerConfig.qsdysFocusBgImageUrl);
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz3), ServerConfig.qsdysFocusBgImageUrl);
                    ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz4), ServerConfig.qsdysFocusBgImageUrl);
                    ImageView choiceView = (ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz1);
                    choiceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View focusView, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz1), ServerConfig.qsdysFocusImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz1), ServerConfig.qsdysFocusBgImageUrl);
                            }

                        }
                    });
                    choiceView = (ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz2);
                    choiceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View focusView, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz2), ServerConfig.qsdysFocusImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz2), ServerConfig.qsdysFocusBgImageUrl);
                            }

                        }
                    });
                    choiceView = (ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz3);
                    choiceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View focusView, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz3), ServerConfig.qsdysFocusImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz3), ServerConfig.qsdysFocusBgImageUrl);
                            }

                        }
                    });
                    choiceView = (ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz4);
                    choiceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View focusView, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz4), ServerConfig.qsdysFocusImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) QSDYS3_4Activity.this.findView(R.id.qsdys3_4_xz4), ServerConfig.qsdysFocusBgImageUrl);
                            }

                        }
                    });
                    // Round one is laid out only after the bean is stored, because showPictures
                    // reads it; step is 1 here, also after a restart.
                    QSDYS3_4Activity.this.showPictures();
                } else {
                    ToastUtils.showMessage(QSDYS3_4Activity.this.getGameBean().getMessage());
                    QSDYS3_4Activity.this.finish();
                }

            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                QSDYS3_4Activity.this.finish();
            }
        });
    }

    /**
     * Lays out the current round by loading the imageFocus variant of the four extra items of
     * imagesList[step - 1] into pic1 to pic4. It then picks the target and overwrites that one
     * slot with the item's plain image. Every extraList used must hold at least four items.
     */
    private final void showPictures() {
        StringBuilder builder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        builder = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        GameBean.GameData.GameImage image = data.getImagesList().get(this.step - 1);
        String filePath = builder.append(image.getExtraList().get(0).getImageFocus()).toString();
        ImageLoader.loadGif((ImageView) this.findView(R.id.qsdys3_4_pic1), filePath);
        builder = new StringBuilder();
        data = this.gameBean.getData();
        builder = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        image = data.getImagesList().get(this.step - 1);
        filePath = builder.append(image.getExtraList().get(1).getImageFocus()).toString();
        ImageLoader.loadGif((ImageView) this.findView(R.id.qsdys3_4_pic2), filePath);
        builder = new StringBuilder();
        data = this.gameBean.getData();
        builder = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        image = data.getImagesList().get(this.step - 1);
        filePath = builder.append(image.getExtraList().get(2).getImageFocus()).toString();
        ImageLoader.loadGif((ImageView) this.findView(R.id.qsdys3_4_pic3), filePath);
        builder = new StringBuilder();
        data = this.gameBean.getData();
        builder = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        image = data.getImagesList().get(this.step - 1);
        filePath = builder.append(image.getExtraList().get(3).getImageFocus()).toString();
        ImageLoader.loadGif((ImageView) this.findView(R.id.qsdys3_4_pic4), filePath);
        // Pick one of the four pictures at random as this round's target
        this.extraIndex = kotlin.ranges.RangesKt.random(new IntRange(0, 3), kotlin.random.Random.Default);
        data = this.gameBean.getData();
        image = data.getImagesList().get(this.step - 1);
        GameBean.GameData.GameImage.ExtraItem extraItem = image.getExtraList().get(this.extraIndex);
        // seq is turned into text and parsed as a double before the int cast, so a value of 3 or
        // 3.0 both become 3.
        this.targetSeq = (int) Double.parseDouble(String.valueOf(extraItem.getSeq()));
        // Only the target slot is replaced, leaving it as the one picture showing its plain image
        // while the other three keep their focus variant.
        switch (this.extraIndex) {
            case 0:
                builder = new StringBuilder();
                data = this.gameBean.getData();
                builder = builder.append(data.getHrefPrefix());
                data = this.gameBean.getData();
                image = data.getImagesList().get(this.step - 1);
                filePath = builder.append(image.getExtraList().get(0).getImage()).toString();
                ImageLoader.loadGif((ImageView) this.findView(R.id.qsdys3_4_pic1), filePath);
                break;
            case 1:
                builder = new StringBuilder();
                data = this.gameBean.getData();
                builder = builder.append(data.getHrefPrefix());
                data = this.gameBean.getData();
                image = data.getImagesList().get(this.step - 1);
                filePath = builder.append(image.getExtraList().get(1).getImage()).toString();
                ImageLoader.loadGif((ImageView) this.findView(R.id.qsdys3_4_pic2), filePath);
                break;
            case 2:
                builder = new StringBuilder();
                data = this.gameBean.getData();
                builder = builder.append(data.getHrefPrefix());
                data = this.gameBean.getData();
                image = data.getImagesList().get(this.step - 1);
                filePath = builder.append(image.getExtraList().get(2).getImage()).toString();
                ImageLoader.loadGif((ImageView) this.findView(R.id.qsdys3_4_pic3), filePath);
                break;
            case 3:
                builder = new StringBuilder();
                data = this.gameBean.getData();
                builder = builder.append(data.getHrefPrefix());
                data = this.gameBean.getData();
                image = data.getImagesList().get(this.step - 1);
                filePath = builder.append(image.getExtraList().get(3).getImage()).toString();
                ImageLoader.loadGif((ImageView) this.findView(R.id.qsdys3_4_pic4), filePath);
        }

    }

    /**
     * Judges a pick. pos 0 to 3 indexes imagesList, the same list that filled the choice pictures,
     * and the pick is correct when that entry's seq equals targetSeq. Example: with a target extra
     * item of seq 2, picking the choice built from an entry with seq 2 goes to showCorrect, and
     * any other seq goes to showWrong.
     */
    private final void onChoicePicked(int pos, ImageView ivGifSuccess) {
        int flag = this.targetSeq;
        GameBean.GameData data = this.gameBean.getData();
        GameBean.GameData.GameImage image = data.getImagesList().get(pos);
        if (flag == (int) Double.parseDouble(image.getSeq().toString())) {
            ImageView picView;
            StringBuilder builder;
            GameBean.GameData.GameImage.ExtraItem extraItem;
            // On a match, the slot that showPictures switched is set back to its imageFocus
            // variant, the same variant as the other three, before showCorrect moves on.
            switch (this.extraIndex) {
                case 0:
                    picView = (ImageView) this.findView(R.id.qsdys3_4_pic1);
                    builder = new StringBuilder();
                    data = this.gameBean.getData();
                    builder.append(data.getHrefPrefix());
                    data = this.gameBean.getData();
                    image = data.getImagesList().get(this.step - 1);
                    extraItem = image.getExtraList().get(0);
                    ImageLoader.loadGif(picView, builder.append(extraItem.getImageFocus()).toString());
                    break;
                case 1:
                    picView = (ImageView) this.findView(R.id.qsdys3_4_pic2);
                    builder = new StringBuilder();
                    data = this.gameBean.getData();
                    builder.append(data.getHrefPrefix());
                    data = this.gameBean.getData();
                    image = data.getImagesList().get(this.step - 1);
                    extraItem = image.getExtraList().get(1);
                    ImageLoader.loadGif(picView, builder.append(extraItem.getImageFocus()).toString());
                    break;
                case 2:
                    picView = (ImageView) this.findView(R.id.qsdys3_4_pic3);
                    builder = new StringBuilder();
                    data = this.gameBean.getData();
                    builder.append(data.getHrefPrefix());
                    data = this.gameBean.getData();
                    image = data.getImagesList().get(this.step - 1);
                    extraItem = image.getExtraList().get(2);
                    ImageLoader.loadGif(picView, builder.append(extraItem.getImageFocus()).toString());
                    break;
                case 3:
                    picView = (ImageView) this.findView(R.id.qsdys3_4_pic4);
                    builder = new StringBuilder();
                    data = this.gameBean.getData();
                    builder.append(data.getHrefPrefix());
                    data = this.gameBean.getData();
                    image = data.getImagesList().get(this.step - 1);
                    extraItem = image.getExtraList().get(3);
                    ImageLoader.loadGif(picView, builder.append(extraItem.getImageFocus()).toString());
            }

            this.showCorrect(ivGifSuccess);
        } else {
            this.showWrong(ivGifSuccess);
        }

    }

    /**
     * Acts on whichever view holds focus when the center key is pressed while input is open.
     */
    private final void handleSelectKey() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        // Selecting the rule button reopens the rules and home voice and returns without reopening
        // inputEnabled. guideActive then routes the next center key to the overlay branch of
        // onKeyDown, which reopens input.
        if (focusView.getId() == R.id.guize_pic) {
            this.guideActive = true;
            ImageView ruleView = (ImageView) this.findView(R.id.guize);
            StringBuilder builder = new StringBuilder();
            GameBean.GameData data = this.gameBean.getData();
            builder = builder.append(data.getHrefPrefix());
            data = this.gameBean.getData();
            ImageLoader.loadGif(ruleView, builder.append(data.getImages()).toString());
            builder = new StringBuilder();
            data = this.gameBean.getData();
            builder = builder.append(data.getHrefPrefix());
            data = this.gameBean.getData();
            this.playBackgroundMusic(builder.append(data.getVoiceHome()).toString());
            return;
        }

        // totalAnswer, inherited from the base class, is counted after the rule-button check, so
        // reopening the rules does not count as an answer; it is reset to 0 on the first overlay
        // dismissal.
        ++totalAnswer;
        int id = focusView.getId();
        // Each choice frame maps to its index and to its own success overlay view, where
        // showCorrect or showWrong plays the result GIF.
        if (id == R.id.qsdys3_4_xz1) {
            this.onChoicePicked(0, (ImageView) this.findView(R.id.qsdys3_4_xz1_succ));
        } else if (id == R.id.qsdys3_4_xz2) {
            this.onChoicePicked(1, (ImageView) this.findView(R.id.qsdys3_4_xz2_succ));
        } else if (id == R.id.qsdys3_4_xz3) {
            this.onChoicePicked(2, (ImageView) this.findView(R.id.qsdys3_4_xz3_succ));
        } else if (id == R.id.qsdys3_4_xz4) {
            this.onChoicePicked(3, (ImageView) this.findView(R.id.qsdys3_4_xz4_succ));
        }
    }

    /**
     * Returns the view with the given id. The first call looks it up with findViewById, and later
     * calls reuse the cached view. A null result is stored too, but since get then returns null,
     * the lookup repeats on the next call.
     */
    public View findView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_qsdys3_4);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 23) {
            if (this.gameOver) {
                this.finish();
            } else if (this.restart) {
                this.restart = false;
                this.guideActive = true;
                this.firstRun = true;
                this.step = 1;
                this.loadGame();
            } else if (this.guideActive) {
                ((ImageView) this.findView(R.id.qsdys3_4_xz1)).requestFocus();
                if (this.firstRun) {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.firstRun = false;
                }

                this.inputEnabled = true;
                this.guideActive = false;
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                // mediaPlayer comes from the base class; stopping it cuts off the rule or home
                // voice when the overlay closes.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                // The rule image is cleared on every answer press, including presses dropped while
                // input is closed.
                if (this.inputEnabled) {
                    // Input is closed before handling, so repeated presses during the one-second
                    // result delay are ignored.
                    this.inputEnabled = false;
                    this.handleSelectKey();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
