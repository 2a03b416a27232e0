/*
 * Runs a remote-controlled matching game: it fetches a game definition from the server, shows a
 * rule screen, then plays five stages in which the player moves focus over a 20-cell grid and
 * presses confirm on cells whose picture shares a seq value with the stage's target picture.
 * onCreate starts requestGameData, whose 200 response loads images and sound, creates flippedCards
 * and wires focus highlights; until then confirm does nothing. Every confirm goes through
 * onKeyDown, which by flag order closes, restarts, leaves the rule screen, or calls
 * handleSelection, which maps the focused cell to a card index for tryMatchCard. Correct and wrong
 * picks go to onCorrectAnswer and onWrongAnswer, which use 1 s Handler delays and reopen
 * inputEnabled when done, so picks are taken one at a time. Four correct picks finish a stage; the
 * fourth in stage 5 submits the score, 100 less 5 per miss with a floor of 60.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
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

/**
 * Leans on members inherited from BaseGameActivity rather than declared here: totalAnswer,
 * mediaPlayer, playBackgroundMusic, resetTimer and submitGameResult.
 */
public final class ZCK6_7Activity extends BaseGameActivity {
    /**
     * Current stage, counted from 1; it goes up by one after each stage's fourth correct pick, and
     * the fourth correct pick made while it is 5 ends the game instead.
     */
    private int stage = 1;
    /**
     * Equals the number of correct picks already made in this stage plus one, so it runs 1 to 4; a
     * correct pick that arrives while it is 4 completes the stage and sets it back to 1.
     */
    private int round = 1;
    /**
     * True while the rule screen is up; a confirm press then starts or resumes play instead of
     * picking a card, and the delayed home voice queued after loading only plays if this is still
     * true.
     */
    private boolean guideActive = true;
    /**
     * Stays true until the first confirm that leaves the rule screen, so totalAnswer and the timer
     * are reset once per game and not each time the player comes back from the rules mid-game.
     */
    private boolean firstStart = true;
    /**
     * Gate for card picks: onKeyDown clears it just before each pick and only the result paths set
     * it again, so confirm presses during the 1 s feedback delays are dropped rather than queued.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100; each wrong pick takes 5 off while it is above 60, so it never goes below 60:
     * eight misses give 100 to 60, and a ninth leaves it at 60.
     */
    private int score = 100;

    /**
     * Assigned only by a response with code 200; loadPictures, tryMatchCard and both answer
     * handlers dereference it, so none of them may run before the data has arrived.
     */
    private GameBean gameBean;
    /**
     * Set once the last stage is done; from then on a confirm press closes the activity instead of
     * picking.
     */
    private boolean finished;
    /**
     * When true, a confirm press reloads the game from stage 1 instead of doing anything else.
     */
    private boolean restart;
    private boolean ready;
    private CountDownTimer timer;

    /**
     * Indices 0 to 19 of cards already revealed as correct; it stays null until a 200 response,
     * and onKeyDown relies on that null to ignore confirm on the rule screen before the data is
     * ready.
     */
    private ArrayList<Integer> flippedCards;
    private ThreadLocalRandom random;

    /**
     * Fetches the game definition for the id carried in the intent's "bundle" extra and, on code
     * 200, fills the screen and wires focus feedback; every other outcome shows a message and
     * closes the activity. The restart branch of onKeyDown calls it again.
     */
    private void requestGameData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Falls back to 0 when the launching intent has no bundle; the request is still sent, with
        // id 0.
        int id = 0;
        if (bundle != null) {
            id = bundle.getInt("id");
        }
        // The tag ties the request to this activity, which is the key OkGo uses when requests are
        // cancelled by tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A response with no body ends the screen just like a request failure,
                        // differing only in the error code passed to the toast.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            // Only code 200 starts the game; any other code shows the server's own
                            // message and closes the screen.
                            switch (gameBean.getCode()) {
                                case 200:
                                    // Creating the list here is what lets the next confirm leave
                                    // the rule screen, since onKeyDown ignores confirm while it is
                                    // null; on a restart it also drops the cards revealed in the
                                    // previous game.
                                    flippedCards = new ArrayList<>();
                                    // Server images and sounds are all addressed as hrefPrefix
                                    // joined with a relative path from the data, the same join
                                    // used everywhere below.
                                    ImageLoader.loadImage(
                                            (ImageView) getView(R.id.guize),
                                            gameBean.getData().getHrefPrefix() +
                                                    gameBean.getData().getImages()
                                    );
                                    ImageLoader.loadImage(
                                            (ImageView) getView(R.id.bj),
                                            gameBean.getData().getHrefPrefix() +
                                                    gameBean.getData().getBgImages()
                                    );
                                    // The rule button starts with its unfocused image; the focus
                                    // listener further down swaps it as focus comes and goes.
                                    ImageLoader.loadImage(
                                            (ImageView) getView(R.id.guize_pic),
                                            ServerConfig.rule1AltTwoImageUrl
                                    );

                                    // Shows stage 1's target, since stage is 1 both on first load
                                    // and after the restart branch resets it.
                                    loadPictures();
                                    // One sound starts at once, then after 1.5 s the home voice
                                    // replaces it; the guideActive check in the delayed task skips
                                    // that switch if the player has already left the rule screen.
                                    playBackgroundMusic(
                                            gameBean.getData().getHrefPrefix() +
                                                    gameBean.getData().getVoice()
                                    );
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!guideActive) {
                                                return;
                                            }
                                            playBackgroundMusic(
                                                    gameBean.getData().getHrefPrefix() +
                                                            gameBean.getData().getVoiceHome()
                                            );
                                        }
                                    }, 1500);

                                    // The rule button swaps between a highlighted and a plain
                                    // image as it gains and loses focus, so the player can see
                                    // when confirm will reopen the rules.
                                    ImageView guize_pic = (ImageView) getView(R.id.guize_pic);
                                    guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View view, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.guize_pic),
                                                        ServerConfig.ruleFocus1AltTwoImageUrl
                                                );
                                            } else {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.guize_pic),
                                                        ServerConfig.rule1AltTwoImageUrl
                                                );
                                            }
                                        }
                                    });

                                    ((ImageView) getView(R.id.zck3_4_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            // A card cell shows the arrow image while it holds
                                            // focus and clears it when focus leaves, so only the
                                            // focused cell carries the arrow; the listeners that
                                            // follow repeat this for cells 2 to 20.
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz1),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz1)).setImageBitmap(null);
                                            }
                                        }
                                    });

                                    ((ImageView) getView(R.id.zck3_4_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz2),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz2)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz3),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz3)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz4),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz4)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz5)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz5),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz5)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz6)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz6),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz6)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz7)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz7),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz7)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz8)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz8),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz8)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz9)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz9),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz9)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz10)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz10),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz10)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz11)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz11),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz11)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz12)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz12),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz12)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz13)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz13),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz13)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz14)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz14),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz14)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz15)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz15),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz15)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz16)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz16),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz16)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz17)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz17),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz17)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz18)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz18),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz18)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz19)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz19),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz19)).setImageBitmap(null);
                                            }
                                        }
                                    });
                                    ((ImageView) getView(R.id.zck3_4_xz20)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadImage(
                                                        (ImageView) getView(R.id.zck3_4_xz20),
                                                        ServerConfig.zckArrowsImageUrl
                                                );
                                            } else {
                                                ((ImageView) getView(R.id.zck3_4_xz20)).setImageBitmap(null);
                                            }
                                        }
                                    });

                                    // All listeners are attached only on a 200 response; a restart
                                    // runs this again and replaces each listener on the same
                                    // cached views.
                                    break;
                                default:
                                    ToastUtils.showMessage(gameBean.getMessage());
                                    finish();
                                    break;
                            }
                        } else {
                            // Codes 1 here and 2 in onError let the two failure paths be told
                            // apart in the message the player sees.
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    // Any request failure closes the screen, so the game never starts without
                    // data.
                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Redraws the five target thumbnails for the current stage: all five get their blurred image,
     * all finger markers are cleared, then only the current stage's slot gets its focus image and
     * the finger. Needs at least nine entries in the images list, since index 8 is read.
     */
    private void loadPictures() {
        // Maps stage to its target entry in the images list: stages 1 to 4 give 0, 1, 3 and 4, any
        // other stage gives 8. For example stage 3 gives 3, so slot pic3 ends up showing entry 3's
        // focus image.
        int ii = 0;
        if (stage == 1) {
            ii = 0;
        } else if (stage == 2) {
            ii = 1;
        } else if (stage == 3) {
            ii = 3;
        } else if (stage == 4) {
            ii = 4;
        } else {
            ii = 8;
        }
        // Resetting all five slots to blurred first means the previous stage's highlighted slot
        // reverts before the new one is set, so only one slot shows a focus image.
        ImageLoader.loadImage(
                (ImageView) getView(R.id.zck2_3_pic1),
                gameBean.getData().getHrefPrefix() +
                        gameBean.getData().getImagesList().get(0).getImageBlur()
        );
        ImageLoader.loadImage(
                (ImageView) getView(R.id.zck2_3_pic2),
                gameBean.getData().getHrefPrefix() +
                        gameBean.getData().getImagesList().get(1).getImageBlur()
        );
        ImageLoader.loadImage(
                (ImageView) getView(R.id.zck2_3_pic3),
                gameBean.getData().getHrefPrefix() +
                        gameBean.getData().getImagesList().get(3).getImageBlur()
        );
        ImageLoader.loadImage(
                (ImageView) getView(R.id.zck2_3_pic4),
                gameBean.getData().getHrefPrefix() +
                        gameBean.getData().getImagesList().get(4).getImageBlur()
        );
        ImageLoader.loadImage(
                (ImageView) getView(R.id.zck2_3_pic5),
                gameBean.getData().getHrefPrefix() +
                        gameBean.getData().getImagesList().get(8).getImageBlur()
        );

        ((ImageView) getView(R.id.zck2_3_pic1_shouzhi)).setImageBitmap(null);
        ((ImageView) getView(R.id.zck2_3_pic2_shouzhi)).setImageBitmap(null);
        ((ImageView) getView(R.id.zck2_3_pic3_shouzhi)).setImageBitmap(null);
        ((ImageView) getView(R.id.zck2_3_pic4_shouzhi)).setImageBitmap(null);
        ((ImageView) getView(R.id.zck2_3_pic5_shouzhi)).setImageBitmap(null);

        // The nested conditional picks the slot that matches ii: stage 2 picks pic2 with entry 1,
        // stage 5 or higher picks pic5 with entry 8.
        ImageLoader.loadImage(
                stage == 1 ? (ImageView) getView(R.id.zck2_3_pic1) : stage == 2 ?
                        (ImageView) getView(R.id.zck2_3_pic2) : stage == 3 ?
                        (ImageView) getView(R.id.zck2_3_pic3) : stage == 4 ?
                        (ImageView) getView(R.id.zck2_3_pic4) : (ImageView) getView(R.id.zck2_3_pic5),
                gameBean.getData().getHrefPrefix() +
                        gameBean.getData().getImagesList().get(ii).getImageFocus()
        );
        // The finger marker goes on that same slot; the other four were cleared above, so exactly
        // one marker shows.
        ImageLoader.loadImage(
                stage == 1 ? (ImageView) getView(R.id.zck2_3_pic1_shouzhi) : stage == 2 ?
                        (ImageView) getView(R.id.zck2_3_pic2_shouzhi) : stage == 3 ?
                        (ImageView) getView(R.id.zck2_3_pic3_shouzhi) : stage == 4 ?
                        (ImageView) getView(R.id.zck2_3_pic4_shouzhi) :
                        (ImageView) getView(R.id.zck2_3_pic5_shouzhi),
                ServerConfig.zckFingerImageUrl
        );
    }

    // 当按下确认按钮时，需要判断当前焦点位置
    private void handleSelection() {
        // Focus is read from the window's decor view, so the result is whichever view in the whole
        // window holds focus at the moment of the press.
        Window window = getWindow();
        View root = window.getDecorView();
        View focus = root.findFocus();

        // Picking the rule button reopens the rule screen without resetting stage, round, score or
        // revealed cards; inputEnabled stays cleared here and is set again by the confirm press
        // that leaves the rules.
        if (focus.getId() == R.id.guize_pic) {
            guideActive = true;
            ImageLoader.loadImage((ImageView) getView(R.id.guize),
                    gameBean.getData().getHrefPrefix() +
                            gameBean.getData().getImages());
            //启动播放背景音乐（游戏开始前的背景音乐）
            playBackgroundMusic(
                    gameBean.getData().getHrefPrefix() +
                            gameBean.getData().getVoiceHome()
            );
            return;
        }

        // Cells xz1 to xz20 map to card indices 0 to 19 in the images list, each paired with its
        // own _img view where the revealed picture is drawn; for example xz7 gives index 6 and
        // view xz7_img.
        int ii = 0;
        ImageView imageView = null;
        switch (focus.getId()) {
            case R.id.zck3_4_xz1:
                ii = 0;
                imageView = (ImageView) getView(R.id.zck3_4_xz1_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz2:
                ii = 1;
                imageView = (ImageView) getView(R.id.zck3_4_xz2_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz3:
                ii = 2;
                imageView = (ImageView) getView(R.id.zck3_4_xz3_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz4:
                ii = 3;
                imageView = (ImageView) getView(R.id.zck3_4_xz4_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz5:
                ii = 4;
                imageView = (ImageView) getView(R.id.zck3_4_xz5_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz6:
                ii = 5;
                imageView = (ImageView) getView(R.id.zck3_4_xz6_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz7:
                ii = 6;
                imageView = (ImageView) getView(R.id.zck3_4_xz7_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz8:
                ii = 7;
                imageView = (ImageView) getView(R.id.zck3_4_xz8_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz9:
                ii = 8;
                imageView = (ImageView) getView(R.id.zck3_4_xz9_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz10:
                ii = 9;
                imageView = (ImageView) getView(R.id.zck3_4_xz10_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz11:
                ii = 10;
                imageView = (ImageView) getView(R.id.zck3_4_xz11_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz12:
                ii = 11;
                imageView = (ImageView) getView(R.id.zck3_4_xz12_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz13:
                ii = 12;
                imageView = (ImageView) getView(R.id.zck3_4_xz13_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz14:
                ii = 13;
                imageView = (ImageView) getView(R.id.zck3_4_xz14_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz15:
                ii = 14;
                imageView = (ImageView) getView(R.id.zck3_4_xz15_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz16:
                ii = 15;
                imageView = (ImageView) getView(R.id.zck3_4_xz16_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz17:
                ii = 16;
                imageView = (ImageView) getView(R.id.zck3_4_xz17_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz18:
                ii = 17;
                imageView = (ImageView) getView(R.id.zck3_4_xz18_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz19:
                ii = 18;
                imageView = (ImageView) getView(R.id.zck3_4_xz19_img);
                tryMatchCard(ii, imageView);
                break;
            case R.id.zck3_4_xz20:
                ii = 19;
                imageView = (ImageView) getView(R.id.zck3_4_xz20_img);
                tryMatchCard(ii, imageView);
                break;
        }
    }

    /**
     * Reveals card i in imageView if its seq matches the current stage's target, otherwise records
     * a miss; reads entry i of the images list, so the list must hold at least i + 1 entries.
     */
    private void tryMatchCard(int i, ImageView imageView) {
        // Every pick is counted, including a repeat pick of a card already revealed, because the
        // count comes before the duplicate check.
        totalAnswer++;
        // A card already revealed is neither scored nor animated again; input reopens at once, so
        // the player can pick another cell with no delay.
        if (flippedCards.contains(i)) {
            inputEnabled = true;
            return;
        }

        // 检测是否和当前图片正确
        int ii = 0;
        if (stage == 1) {
            ii = 0;
        } else if (stage == 2) {
            ii = 1;
        } else if (stage == 3) {
            ii = 3;
        } else if (stage == 4) {
            ii = 4;
        } else {
            ii = 8;
        }
        // Seq values are compared as strings, so two entries match when their seq text is equal.
        // Example: in stage 2 the target is entry 1, and picking a card whose seq text equals
        // entry 1's counts as correct.
        if (gameBean.getData().getImagesList().get(ii).getSeq().toString()
                .equals(gameBean.getData().getImagesList().get(i).getSeq().toString())) {
            ImageLoader.loadImage(imageView,
                    gameBean.getData().getHrefPrefix() +
                            gameBean.getData().getImagesList().get(i).getImageShow());
            // The revealed picture fades in over 1 s, the same span onCorrectAnswer waits before
            // playing the correct voice.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000);
            imageView.startAnimation(alphaAnimation);
            // Recorded so that a later pick of this card takes the duplicate path above instead of
            // scoring again.
            flippedCards.add(i);
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    //做对时的相关操作
    private void onCorrectAnswer() {
        // All correct-pick handling waits 1 s, letting the fade-in finish before the voice plays
        // and the round or stage moves on; inputEnabled stays false for the whole wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playBackgroundMusic(
                        gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getVoiceCorrect()
                );
                // The fourth correct pick in stage 5 ends the game: three correct picks there
                // raise round to 4, and the next one lands here. Input is not reopened on this
                // path, because finished takes over the confirm key.
                if (stage == 5 && round == 4) {
                    ImageLoader.loadImage((ImageView) getView(R.id.zck2_3_succ),
                            ServerConfig.zckSuccessFocusImageUrl);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Cancels the countdown if one is held, marks the game finished, then
                            // submits the final score, which lies between 60 and 100, through the
                            // inherited method.
                            if (timer != null) {
                                timer.cancel();
                            }
                            finished = true;
                            submitGameResult(score);
                            ImageLoader.loadImage((ImageView) getView(R.id.guize),
                                    gameBean.getData().getHrefPrefix() +
                                            gameBean.getData().getImagesFocus());

                            // The final score is written out as text once the end image has been
                            // loaded.
                            TextView fenshu = (TextView) getView(R.id.fenshu);
                            fenshu.setText(score + "");
                            playBackgroundMusic(
                                    gameBean.getData().getHrefPrefix() +
                                            gameBean.getData().getVoiceSuccess()
                            );
                        }
                    }, 1000);
                } else {
                    // Input reopens only once the round has advanced or the stage has changed.
                    // After the fourth correct pick of a stage, the success image shows for 1 s,
                    // then the next stage's pictures are loaded.
                    if (round == 4) {
                        ImageLoader.loadImage((ImageView) getView(R.id.zck2_3_succ),
                                ServerConfig.zckSuccessFocusImageUrl);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ImageView) getView(R.id.zck2_3_succ)).setImageBitmap(null);
                                // Stage goes up and round returns to 1 before loadPictures runs,
                                // because loadPictures reads stage to choose the new target.
                                stage++;
                                round = 1;
                                loadPictures();
                                inputEnabled = true;
                            }
                        }, 1000);
                    } else {
                        // Not yet the fourth pick: round counts up and input reopens with no
                        // further wait.
                        round++;
                        inputEnabled = true;
                    }
                }
            }
        }, 1000);
    }

    //做错时的相关操作
    private void onWrongAnswer() {
        // The penalty applies only above 60, so the score bottoms out there: from 65 a miss gives
        // 60, and from 60 it stays at 60.
        if (score > 60) {
            score -= 5;
        }
        // Error image and sound start at once, unlike a correct pick, whose feedback waits 1 s.
        ImageLoader.loadImage(
                (ImageView) getView(R.id.zck2_3_succ),
                ServerConfig.zckErrorFocusImageUrl
        );
        //播放错误提示音
        playBackgroundMusic(
                gameBean.getData().getHrefPrefix() +
                        gameBean.getData().getVoiceError()
        );

        // After 1 s the error image is cleared and picks are allowed again; a miss changes no card
        // state, so the same cell can be tried again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) getView(R.id.zck2_3_succ)).setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }

    /**
     * Caches views by id so the many lookups in listeners and handlers skip findViewById after the
     * first; a null result is stored but reads back the same as a miss, so lookups for ids not in
     * the layout are retried on every call.
     */
    public View getView(int id) {
        // The map is created on first use, since the field is declared without an initial value.
        if (viewCache == null) viewCache = new HashMap<>();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before requestGameData, because its success path looks up views
        // in this layout.
        setContentView(R.layout.act_zck6_7);

        random = ThreadLocalRandom.current();

        // Until this request returns, gameBean and flippedCards stay null and confirm presses on
        // the rule screen are ignored.
        requestGameData();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key 23, KeyEvent.KEYCODE_DPAD_CENTER, is handled here; every key, this one
        // included, is then passed on to the base class.
        switch (keyCode) {
            case 23: // 确认
                // Branches are checked in priority order: finished closes the screen, restart
                // reloads, the rule screen starts or resumes play, and only otherwise is a card
                // picked.
                if (finished) {
                    finish();
                } else if (restart) {
                    // The restart path clears its own flag and puts back the rule-screen state,
                    // with stage set to 1 before the refetch, so the success path's loadPictures
                    // shows stage 1's target again.
                    restart = false;
                    ready = false;
                    guideActive = true;
                    firstStart = true;
                    stage = 1;
                    requestGameData();
                } else if (guideActive) {
                    // Data has not arrived yet, so the press is ignored and the rule screen stays.
                    if (flippedCards == null) {
                        break;
                    }
                    // Only the first exit from the rules resets the pick count and starts the
                    // timer; later exits after visiting the rules mid-game keep both.
                    if (firstStart) {
                        totalAnswer = 0;

                        resetTimer();
                        firstStart = false;
                    }

                    ((ImageView) getView(R.id.zck3_4_xz1)).requestFocus();
                    // Input has to be set here because picking the rule button left it cleared.
                    inputEnabled = true;
                    guideActive = false;
                    ((ImageView) getView(R.id.guize)).setImageBitmap(null);
                    //停止播放背景音乐（游戏开始前的背景音乐）
                    mediaPlayer.stop();
                } else {
                    ((ImageView) getView(R.id.guize)).setImageBitmap(null);
                    // Input is cleared before handleSelection so repeated presses are ignored
                    // until a result path reopens it. That happens at once for a card already
                    // revealed, after 1 s for a wrong pick, and once the round or stage has moved
                    // on for a correct pick that is not the last.
                    if (inputEnabled) {
                        inputEnabled = false;
                        handleSelection();
                    }
                }
                break;
        }
        // The event still reaches the base class after handling, so whatever it does for key 23
        // runs as well.
        return super.onKeyDown(keyCode, event);
    }
}
