/*
 * Runs a remote-control ordering game. It fetches a game definition by the id in the launching
 * intent's "bundle" extra, then shows five option buttons, each with a picture card drawn at
 * random. The player must pick cards in ascending seq order over three stages. The centre key,
 * handled in onKeyDown, drives everything: it moves between a rules screen (canPlay), answering
 * (canAnswer) and a finished state. Each confirm turns the focused button into an index,
 * isCorrectChoice judges it against the current stage, and the feedback methods reopen input after
 * one second, either advancing the stage or lowering the score.
 */
package com.weldavia.game.zyn_app.game_activity;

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

public final class BSDCB5_6Activity extends BaseGameActivity {
    /**
     * Created lazily by findViewCached. It maps a boxed view id to the view found for it, so each
     * id that resolves to a non-null view is looked up in the layout only once.
     */
    private HashMap viewCache;

    /**
     * Holds the body of the last successful load. Every handler below reads URLs and sounds from
     * it, so none of them may run before onSuccess in loadGame has assigned it.
     */
    private GameBean gameBean;
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;

    /**
     * Runs from 1 to 3. It decides which seq rank counts as correct in isCorrectChoice and which
     * stage slot receives the picked picture. Only playCorrectFeedback advances it, and a restart
     * sets it back to 1.
     */
    private int stage = 1;
    private int round = 1;
    /**
     * When true, the next centre press reloads the game from stage 1 instead of judging a pick.
     */
    private boolean restarting;
    /**
     * Set after the third correct pick. From then on the centre key closes the activity.
     */
    private boolean finished;
    /**
     * True while the rules screen is up, so the next centre press starts answering. It also lets
     * the delayed home voice in loadGame play.
     */
    private boolean canPlay = true;
    /**
     * Ensures the answer counter and timer are reset only on the first start, not each time the
     * player returns from the rules screen.
     */
    private boolean firstRound = true;
    /**
     * Input lock. It is cleared before a pick is judged and set again only when the one-second
     * feedback delay ends, so centre presses during feedback are dropped.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong pick, but never goes below 60.
     */
    private int score = 100;


    /**
     * Holds the server images from index 5 onward, shuffled. The five cards are drawn from here.
     */
    private ArrayList<GameBean.GameData.GameImage> pool;
    /**
     * Holds the five cards shown under buttons xz1 to xz5. Position k here pairs with button k.
     */
    private ArrayList<GameBean.GameData.GameImage> choices;

    private void loadGame() {
        // Without the bundle, id 0 is still sent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int classId = 0;
        if (bundle != null) {
            classId = bundle.getInt("id");
        }

        // The converter parses the JSON reply into GameBean. A reply with code 200 builds the
        // board; any other outcome shows a toast and closes the activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", classId, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override
                    public void onSuccess(Response<GameBean> response) {

                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {

                                pool = new ArrayList<>();
                                choices = new ArrayList<>();

                                // every image after the first five goes into the pool
                                for (int i = 0, len = gameBean.getData().getImagesList().size() - 1; i <= len; i++) {

                                    // Indices 0 to 4 feed the fixed option buttons, so they are
                                    // never drawn as cards. For an empty list, len is -1 and the
                                    // loop body never runs.
                                    if (i > 4) {
                                        pool.add(gameBean.getData().getImagesList().get(i));
                                    }
                                    if (i == len) break;
                                }
                                // The shuffle makes each load draw a different set, including the
                                // reload done on restart.
                                Collections.shuffle(pool);

                                // the first five of the shuffled pool become the choices
                                for (int i = 0, len = pool.size(); i <= len; i++) {
                                    // The pool needs at least five entries, which means at least
                                    // ten images in total. With a shorter pool, the loop reaches
                                    // get(len) past the end and throws. With exactly five entries,
                                    // the i == len check at i = 5 stops the loop before any
                                    // further get.
                                    if (i < 5) {
                                        choices.add(pool.get(i));
                                    }
                                    if (i == len) break;
                                }


                                // The rules overlay starts out showing the game's intro image. The
                                // first centre press that starts play clears it.
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.guize),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bj),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());


                                ImageLoader.loadImage((ImageView) findViewCached(R.id.guize_pic),
                                        ServerConfig.bsdcbRuleImageUrl);
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic1),
                                        ServerConfig.bsdcbPodiumImageUrl);
                                // The intro voice plays at once, and the delayed task switches to
                                // the home voice after 1.5 s.
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the player has already started by the time the delay
                                        // ends, canPlay is false and the home voice is skipped, so
                                        // it does not play over the game.
                                        if (!canPlay) return;

                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                ((ImageView) findViewCached(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        // Swaps the rules button between its focused and normal
                                        // artwork.
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.guize_pic),
                                                    ServerConfig.bsdcbRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.guize_pic),
                                                    ServerConfig.bsdcbRuleImageUrl);
                                        }
                                    }
                                });


                                // Button artwork comes from fixed positions 0 to 4 of the server
                                // list, while the card pictures below come from choices.
                                // handleChoice later uses one index for both.
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz1),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz2),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz3),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz4),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz5),
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());


                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz1_pic),
                                        gameBean.getData().getHrefPrefix() + choices.get(0).getImage());
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz2_pic),
                                        gameBean.getData().getHrefPrefix() + choices.get(1).getImage());
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz3_pic),
                                        gameBean.getData().getHrefPrefix() + choices.get(2).getImage());
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz4_pic),
                                        gameBean.getData().getHrefPrefix() + choices.get(3).getImage());
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz5_pic),
                                        gameBean.getData().getHrefPrefix() + choices.get(4).getImage());


                                ((ImageView) findViewCached(R.id.bsdcb5_6_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        // A focused button shows its imageShow art with a finger
                                        // animation in its _sz view. Losing focus restores the
                                        // plain image and empties the _sz view. The four listeners
                                        // below repeat this for the other buttons.
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz1),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz1_sz),
                                                    ServerConfig.bsdcbFingerGifUrl);

                                        } else {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz1),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                                            ((ImageView) findViewCached(R.id.bsdcb5_6_xz1_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ((ImageView) findViewCached(R.id.bsdcb5_6_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz2),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageShow());
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz2_sz),
                                                    ServerConfig.bsdcbFingerGifUrl);

                                        } else {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz2),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
                                            ((ImageView) findViewCached(R.id.bsdcb5_6_xz2_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ((ImageView) findViewCached(R.id.bsdcb5_6_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz3),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageShow());
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz3_sz),
                                                    ServerConfig.bsdcbFingerGifUrl);

                                        } else {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz3),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
                                            ((ImageView) findViewCached(R.id.bsdcb5_6_xz3_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ((ImageView) findViewCached(R.id.bsdcb5_6_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz4),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImageShow());
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz4_sz),
                                                    ServerConfig.bsdcbFingerGifUrl);

                                        } else {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz4),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());
                                            ((ImageView) findViewCached(R.id.bsdcb5_6_xz4_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ((ImageView) findViewCached(R.id.bsdcb5_6_xz5)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz5),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImageShow());
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz5_sz),
                                                    ServerConfig.bsdcbFingerGifUrl);

                                        } else {
                                            ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_xz5),
                                                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());
                                            ((ImageView) findViewCached(R.id.bsdcb5_6_xz5_sz)).setImageBitmap(null);

                                        }
                                    }
                                });
                                // Highlights the stage 1 number before play starts. The return
                                // skips the finish() below, which ends every failed load.
                                refreshStageView();
                                return;
                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        // Reached for a null body or a code other than 200, after the toast.
                        finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // Network or parse failure: closes the activity just as a bad reply does.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });

    }

    /**
     * Resets all three stage numbers to static images, then swaps in the animated image for the
     * current stage. Exactly one number is highlighted for stages 1 to 3, and none for any other
     * value.
     */
    private void refreshStageView() {
        ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic11),
                ServerConfig.bsdcbNum1ImageUrl);
        ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic21),
                ServerConfig.bsdcbNum2ImageUrl);
        ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic31),
                ServerConfig.bsdcbNum3ImageUrl);

        switch (stage) {
            case 1:   //第1阶段
                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic11),
                        ServerConfig.bsdcbNum1FocusGifUrl);
                break;
            case 2:   //第2阶段
                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic21),
                        ServerConfig.bsdcbNum2FocusGifUrl);
                break;
            case 3:   //第3阶段
                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic31),
                        ServerConfig.bsdcbNum3FocusGifUrl);
                break;
        }
    }

    /**
     * Resolves the focused view to a button index plus its overlay view for feedback. The rules
     * button reopens the rules instead, and focus on any other view returns without judging.
     */
    private void handleConfirm() {
        View focusView = getWindow().getDecorView().findFocus();
        int index = -1;
        ImageView choiceIv = null;
        if(focusView.getId()==R.id.guize_pic){
            // Setting canPlay sends the next centre press through the start branch of onKeyDown,
            // which hides the rules again and reopens answering.
            canPlay = true;
            ImageLoader.loadImage((ImageView) findViewCached(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }


        switch (focusView.getId()) {
            case R.id.bsdcb5_6_xz1:
                index = 0;
                choiceIv = (ImageView) findViewCached(R.id.bsdcb5_6_xz1_succ);
                break;
            case R.id.bsdcb5_6_xz2:
                index = 1;
                choiceIv = (ImageView) findViewCached(R.id.bsdcb5_6_xz2_succ);
                break;
            case R.id.bsdcb5_6_xz3:
                index = 2;
                choiceIv = (ImageView) findViewCached(R.id.bsdcb5_6_xz3_succ);
                break;
            case R.id.bsdcb5_6_xz4:
                index = 3;
                choiceIv = (ImageView) findViewCached(R.id.bsdcb5_6_xz4_succ);
                break;
            case R.id.bsdcb5_6_xz5:
                index = 4;
                choiceIv = (ImageView) findViewCached(R.id.bsdcb5_6_xz5_succ);
                break;
            default:
                return;
        }
        handleChoice(index, choiceIv);
    }

    /**
     * i indexes both choices, for judging, and the server image list, for the picture placed in
     * the stage slot. totalAnswer counts every judged pick, right or wrong; it is zeroed on the
     * first start.
     */
    private void handleChoice(int i, final ImageView choiceIv) {
        totalAnswer++;
        if (!isCorrectChoice(i)) {
            playWrongFeedback(choiceIv);
            return;
        }

        // A correct pick puts the picked button's imageFocus into the current stage's slot: pic12,
        // pic22 or pic32.
        switch (stage) {
            case 1:   //第1阶段
                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic12),
                        gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getImagesList().get(i).getImageFocus());

                break;
            case 2:   //第2阶段
                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic22),
                        gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getImagesList().get(i).getImageFocus());
                break;
            case 3:   //第3阶段
                ImageLoader.loadImage((ImageView) findViewCached(R.id.bsdcb5_6_pic32),
                        gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getImagesList().get(i).getImageFocus());
                break;
            default:
                break;
        }
        playCorrectFeedback(choiceIv);
    }


    private void playCorrectFeedback(final ImageView feedbackView) {

        // The correct-answer sound and the success animation start at once; the state change waits
        // one second.
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());

        ImageLoader.loadFeedbackImage(feedbackView, ServerConfig.bsdcbSuccessFocusGifUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                feedbackView.setImageBitmap(null);

                // Stage is read when the delay ends. canAnswer stays false throughout the delay,
                // so no other pick can change it meanwhile. After stage 3, canAnswer is left
                // false, so only the finished branch of onKeyDown reacts afterwards.
                if (stage == 3) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // finished is set before the score is submitted and shown, so the next centre
                    // press closes the activity.
                    finished = true;
                    submitGameResult(score);
                    ImageLoader.loadImage((ImageView) findViewCached(R.id.guize),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());

                    ((TextView) findViewCached(R.id.fenshu)).setText(String.valueOf(score));

                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());


                } else {

                    // Advancing only after the delay keeps the success animation on the stage just
                    // completed.
                    canAnswer = true;
                    stage += 1;
                    refreshStageView();
                }

            }
        }, 1000);

    }

    private void playWrongFeedback(final ImageView feedbackView) {
        // With 100 as the start, eight mistakes bring the score to 60. At 60 the check fails and
        // further mistakes cost nothing.
        if (score > 60) {
            score -= 5;
        }
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());

        ImageLoader.loadFeedbackImage(feedbackView, ServerConfig.bsdcbErrorFocusGifUrl);

        // After the delay, only the lock is lifted; stage is unchanged, so the player retries the
        // same rank.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                feedbackView.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }


    // A choice is correct when the number of choices with a smaller seq equals the current stage minus one.
    private boolean isCorrectChoice(int i) {

        // count becomes the rank of card i among the five cards: the number of cards with a
        // strictly smaller seq.
        int count = 0;
        for (int j = 0, len = choices.size(); j < len; j++) {

            // Each seq is converted to text, parsed as a double and truncated to int, so 2.7 and
            // 2.2 compare as equal. Text that is not a number throws NumberFormatException. Equal
            // values are not counted, so cards tied at the lowest seq all get count 0.
            if ((int) Double.parseDouble(choices.get(j).getSeq().toString()) < (int) Double.parseDouble(choices.get(i).getSeq().toString())) {
                count++;
            }
        }
        // Example with seqs [7, 3, 9, 1, 5]: index 3 (seq 1) has count 0 and passes stage 1, index
        // 1 (seq 3) has count 1 for stage 2, and index 4 (seq 5) has count 2 for stage 3. Cards 7
        // and 9 are never correct.
        switch (stage) {
            case 1:
                if (count == 0) {
                    return true;
                }
                break;
            case 2:
                if (count == 1) {
                    return true;
                }
                break;
            case 3:
                if (count == 2) {
                    return true;
                }
                break;
        }
        return false;
    }


    /**
     * A null result is stored too, but get then returns null, so the lookup is simply repeated the
     * next time. Cached views stay valid because the content view is set only once, in onCreate.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be in place before loadGame, because every view lookup and cache entry
        // comes from it.
        setContentView(R.layout.act_bsdcb5_6);
        random = ThreadLocalRandom.current();

        loadGame();
    }

    @SuppressLint({"NewApi"})
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER, the OK key of a remote; other keys go straight to
        // super. The branches are checked in order: finished, restarting, rules screen (canPlay),
        // then answering.
        if (keyCode == 23) {
            if (finished) {
                finish();
            } else if (restarting) {
                // Restart clears the flags, returns to stage 1 and reloads, which fetches the data
                // again and draws a new set of cards.
                restarting = false;
                canPlay = true;
                firstRound = true;
                stage = 1;
                loadGame();
            } else if (canPlay) {
                ((ImageView) (findViewCached(R.id.bsdcb5_6_xz1))).requestFocus();
                // The answer counter and timer reset only on the first start. Later returns from
                // the rules screen keep both running.
                if (firstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                }
                // Leaving the rules screen: the next centre press judges the focused button.
                canAnswer = true;
                canPlay = false;
                ImageView ruleView = (ImageView) this.findViewCached(R.id.guize);
                ruleView.setImageBitmap(null);
                // mediaPlayer comes from the base class. Stopping it cuts the rules narration
                // before play starts.
                mediaPlayer.stop();
            } else {
                // Every press while answering clears the rules overlay, including the one that
                // closes a rules visit reopened by handleConfirm.
                ImageView ruleView = (ImageView) this.findViewCached(R.id.guize);
                ruleView.setImageBitmap(null);
                // The lock is taken before handleConfirm, so a second press during the one-second
                // feedback is ignored.
                if (canAnswer) {
                    canAnswer = false;
                    handleConfirm();
                }
            }
        }
        // Every key, including the centre key after handling, is also passed to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

}
