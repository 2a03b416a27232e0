/*
 * Runs a four-round division quiz on a screen driven by the D-pad. loadGame fetches the game by
 * the id in the intent's "bundle" extra, shuffles its picture list, sets focus images on the
 * buttons and calls showRound. onKeyDown then moves between the rules screen and play using the
 * inRules, needsInit and canSelect flags. A center press on an option goes through onFocusSelect
 * to checkAnswer, which recomputes the quotient of the current picture pair's seq values.
 * onCorrectAnswer advances step until round 4 and then submits the score, while onWrongAnswer
 * deducts points; views are looked up through findCachedView.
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

public final class CDZBS6_7Activity extends BaseGameActivity {
    /**
     * Only cancelled here, and only when non-null, once the fourth round is answered correctly.
     */
    private CountDownTimer timer;
    private ThreadLocalRandom random;
    private GameBean gameBean;
    /**
     * 1-based round number from 1 to 4; it indexes the shuffled images list as step - 1 and
     * selects which picture pair showRound highlights.
     */
    private int step = 1;
    private int maxStep = 1;

    /**
     * True while the rules image covers the game; it starts true so the first center press only
     * dismisses the rules, and it is set again when the rules icon is selected.
     */
    private boolean inRules = true;
    /**
     * Makes only the first dismissal of the rules zero totalAnswer and call resetTimer; later
     * dismissals after reopening the rules skip both.
     */
    private boolean needsInit = true;
    /**
     * Guards against repeat presses: it is cleared when a selection is handled and set again after
     * the feedback delay in onCorrectAnswer or onWrongAnswer, or when the rules are dismissed.
     */
    private boolean canSelect = true;

    /**
     * Starts at 100 and loses 5 per wrong answer down to a floor of 60; it is submitted when round
     * 4 is answered correctly.
     */
    private int score = 100;

    /**
     * The four candidate answers of the current round in button order: index 0 is shown on xz1
     * through index 3 on xz4, which is how onFocusSelect's option index maps to a value.
     */
    private ArrayList<Integer> optionList;

    /**
     * When set, the next center press resets step and the rules flags and loads the game again.
     */
    private boolean restarting;

    /**
     * Set after the last round is answered correctly; the next center press then closes the
     * activity.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cdzbs6_7);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the D-pad center key drives the game; the center key before the game data arrives
        // falls straight through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (gameBean == null) return super.onKeyDown(keyCode, event);
            if (finished) {
                finish();
            } else if (restarting) {
                restarting = false;
                inRules = true;
                needsInit = true;
                step = 1;
                loadGame();
            } else if (inRules) {
                ((ImageView) findCachedView(R.id.cdzbs4_5_xz2)).requestFocus();
                // The focus has just moved to the second option so the next press lands on a
                // choice button; only the first dismissal zeroes totalAnswer and calls resetTimer.
                if (needsInit) {
                    totalAnswer = 0;
                    resetTimer();
                    needsInit = false;
                }
                // Selection is re-enabled here because onFocusSelect clears canSelect when the
                // rules icon is chosen and does not restore it.
                canSelect = true;
                inRules = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the rules narration started in loadGame or onFocusSelect.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // canSelect is cleared before handling so further presses during the feedback
                // delay are ignored.
                if (canSelect) {
                    canSelect = false;
                    onFocusSelect();
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    private void loadGame() {
        // The game id comes from the "bundle" extra; with no bundle the request is sent with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int gameId = 0;
        if (bundle != null) {
            gameId = bundle.getInt("id");
        }
        // The request is tagged with this activity; each failure path below shows a toast and
        // closes the activity, with code 1 for an empty response and 2 for a transport error.
        OkGo
                .<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", gameId, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A non-null body is required first, and a 200 code inside it is still
                        // required before the game is built.
                        if (response != null ? response.body() != null : false) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                // random imagesList
                                Collections.shuffle(gameBean.getData().getImagesList());
                                ImageLoader.loadImage(((ImageView) findCachedView(R.id.guize)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadImage(((ImageView) findCachedView(R.id.bj)), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                ImageLoader.loadImage(((ImageView) findCachedView(R.id.guize_pic)), ServerConfig.rulesIconImage);
                                ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_xz2)), ServerConfig.optionFocusImage);
                                ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_xz1)), ServerConfig.optionNormalImage);
                                ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_xz3)), ServerConfig.optionNormalImage);
                                ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_xz4)), ServerConfig.optionNormalImage);

                                ImageLoader.loadImage(((ImageView) findCachedView(R.id.guize_pic)), ServerConfig.rulesIconNormalImage);
                                ImageLoader.loadImage(((ImageView) findCachedView(R.id.age)), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());

                                showRound();
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                                // After 1.5 seconds the home narration replaces the opening voice,
                                // unless the player has already left the rules screen.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!inRules) {
                                            return;
                                        }
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                ((ImageView) findCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    // Each focus listener swaps its button between the focused and
                                    // normal image, so the selected option is visible while moving
                                    // the D-pad.
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadImage(((ImageView) findCachedView(R.id.guize_pic)), hasFocus ? ServerConfig.rulesIconFocusImage : ServerConfig.rulesIconNormalImage);
                                    }
                                });

                                ((ImageView) findCachedView(R.id.cdzbs4_5_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_xz1)), hasFocus ? ServerConfig.optionFocusImage : ServerConfig.optionNormalImage);
                                    }
                                });

                                ((ImageView) findCachedView(R.id.cdzbs4_5_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_xz2)), hasFocus ? ServerConfig.optionFocusImage : ServerConfig.optionNormalImage);
                                    }
                                });

                                ((ImageView) findCachedView(R.id.cdzbs4_5_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_xz3)), hasFocus ? ServerConfig.optionFocusImage : ServerConfig.optionNormalImage);
                                    }
                                });

                                ((ImageView) findCachedView(R.id.cdzbs4_5_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_xz4)), hasFocus ? ServerConfig.optionFocusImage : ServerConfig.optionNormalImage);
                                    }
                                });
                            } else {
                                // A non-200 code shows the server's message and closes the
                                // activity.
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }


    private void showRound() {
        // All four picture pairs are first drawn in their plain form from the first four entries,
        // so the list must hold at least four items, each with at least one extra entry.
        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_pic1)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_pic11)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(0).getImage());
        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_pic2)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_pic21)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(0).getImage());
        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_pic3)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_pic31)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(0).getImage());
        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_pic4)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());
        ImageLoader.loadImage(((ImageView) findCachedView(R.id.cdzbs4_5_pic41)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getExtraList().get(0).getImage());


        // The pair for the current step is then redrawn with its show and focus images, marking
        // which pair this round asks about; any step above 3 is treated as round 4.
        switch (step) {
            case 1:
                ImageLoader.loadImage((((ImageView) findCachedView(R.id.cdzbs4_5_pic1))), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                ImageLoader.loadImage((((ImageView) findCachedView(R.id.cdzbs4_5_pic11))), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());
                break;
            case 2:
                ImageLoader.loadImage((((ImageView) findCachedView(R.id.cdzbs4_5_pic2))), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageShow());
                ImageLoader.loadImage((((ImageView) findCachedView(R.id.cdzbs4_5_pic21))), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(0).getImageFocus());
                break;
            case 3:
                ImageLoader.loadImage((((ImageView) findCachedView(R.id.cdzbs4_5_pic3))), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageShow());
                ImageLoader.loadImage((((ImageView) findCachedView(R.id.cdzbs4_5_pic31))), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(0).getImageFocus());
                break;
            default:
                ImageLoader.loadImage((((ImageView) findCachedView(R.id.cdzbs4_5_pic4))), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImageShow());
                ImageLoader.loadImage((((ImageView) findCachedView(R.id.cdzbs4_5_pic41))), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getExtraList().get(0).getImageFocus());
                break;
        }

        // Both seq values may arrive as decimal text, so each is parsed as a float and truncated;
        // the answer is their integer quotient, e.g. extra seq 12 over item seq 3 gives 4, and 7
        // over 2 gives 3. An item seq below 1 truncates to 0 and the division throws.
        int total = (int) Float.parseFloat(String.valueOf(gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getSeq()));
        int divided = (int) Float.parseFloat(gameBean.getData().getImagesList().get(step - 1).getSeq().toString());
        int answer = total / divided;

        // The wrong options are the next two integers and one neighbour: for answer 4 the set is
        // 4, 5, 6, 3; for answer 1 it is 1, 2, 3, 4; for answer 0 it is 0, 1, 2, 3, so the four
        // values always differ.
        Integer one = answer;
        Integer two = answer + 1;
        Integer three = answer + 2;
        // below 2 the fourth option goes up instead of down
        Integer four = answer > 1 ? answer - 1 : answer + 3;

        // Shuffling places the correct value on a random button, and the texts below follow list
        // order.
        optionList = CollectionsKt.arrayListOf(one, two, three, four);
        Collections.shuffle(optionList);

        ((TextView) findCachedView(R.id.cdzbs4_5_xz1_tv)).setText(String.valueOf(optionList.get(0)));
        ((TextView) findCachedView(R.id.cdzbs4_5_xz2_tv)).setText(String.valueOf(optionList.get(1)));
        ((TextView) findCachedView(R.id.cdzbs4_5_xz3_tv)).setText(String.valueOf(optionList.get(2)));
        ((TextView) findCachedView(R.id.cdzbs4_5_xz4_tv)).setText(String.valueOf(optionList.get(3)));

    }

    private void checkAnswer(int option) {
        // Every attempt counts toward totalAnswer, wrong ones included.
        totalAnswer++;

        Integer choice = optionList.get(option);

        int total = (int) Float.parseFloat(String.valueOf(gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getSeq()));
        int divided = (int) Float.parseFloat(gameBean.getData().getImagesList().get(step - 1).getSeq().toString());

        // The quotient is recomputed from the same seq values as in showRound, so it matches the
        // value placed in optionList; comparing an Integer with an int unboxes it, so this is a
        // numeric comparison.
        if (choice == null || choice != (total / divided)) {
            onWrongAnswer();
        } else {
            onCorrectAnswer();
        }
    }


    private void onCorrectAnswer() {
        // canSelect stays false through the 2.5 second feedback, so the same answer cannot be
        // submitted twice.
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif(((ImageView) findCachedView(R.id.cdzbs4_5_succ)), ServerConfig.correctImage);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.cdzbs4_5_succ)).setImageBitmap(null);
                // Round 4 is the last: the timer is cancelled, finished is set so the next center
                // press closes the activity, and the score and result image are shown.
                if (step == 4) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    finished = true;

                    submitGameResult(score);

                    ImageLoader.loadImage(((ImageView) findCachedView(R.id.guize)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    ((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Otherwise selection reopens and the next pair is drawn with freshly shuffled
                    // options.
                    canSelect = true;
                    step++;

                    showRound();
                }
            }
        }, 2500);
    }

    private void onWrongAnswer() {
        // The score drops by 5 per miss only while it is above 60: 100 falls to 95 after one miss
        // and reaches 60 after eight, after which misses cost nothing.
        score = score > 60 ? score - 5 : score;
        ImageLoader.loadGif(((ImageView) findCachedView(R.id.cdzbs4_5_succ)), ServerConfig.wrongImage);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        // The round stays the same; after one second the feedback image clears and the same
        // options can be tried again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.cdzbs4_5_succ)).setImageBitmap(null);
                canSelect = true;
            }
        }, 1000);
    }

    private void onFocusSelect() {
        // The view that currently holds focus in the window decides the action.
        View focusView = getWindow().getDecorView().findFocus();
        // Choosing the rules icon reopens the rules image and narration without resetting the
        // round; the next center press goes through the inRules branch of onKeyDown, which
        // restores canSelect.
        if (focusView.getId() == R.id.guize_pic) {
            inRules = true;
            ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        int option;
        // Buttons xz1 to xz4 map to indexes 0 to 3 of optionList; any other focused view ends the
        // press without an answer.
        switch (focusView.getId()) {
            case R.id.cdzbs4_5_xz1:
                option = 0;
                break;
            case R.id.cdzbs4_5_xz2:
                option = 1;
                break;
            case R.id.cdzbs4_5_xz3:
                option = 2;
                break;
            case R.id.cdzbs4_5_xz4:
                option = 3;
                break;
            default:
                return;
        }
        checkAnswer(option);
    }

    private HashMap viewCache;

    /**
     * Looks up a view once per id and keeps it in viewCache; a lookup that yields null is stored
     * but run again on the next call, since a null entry reads the same as a missing one.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        Object obj = viewCache.get(Integer.valueOf(i));
        if (obj == null) {
            obj = findViewById(i);
            viewCache.put(Integer.valueOf(i), obj);
        }
        return (View) obj;
    }

}
