/*
 * Runs a picture-matching quiz: it fetches a game definition from the server by the id in the
 * intent bundle and shows a rule screen. The player then answers five questions by moving D-pad
 * focus among four choice images and confirming with the center key. onKeyDown drives a small
 * state machine over gameOver, restart, ready and canSelect. showQuestion builds each set of
 * choices, and checkAnswer compares the picked one by image id. A 15-second CountDownTimer
 * restarts for each question and on expiry switches to a retry state with a zero score upload,
 * while a correct fifth answer submits the remaining score.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class JCHS6_7Activity
        extends BaseGameActivity {
    /**
     * True until the player first leaves the rule screen in a game, so coming back to the rules
     * through the rule button and leaving again does not reset totalAnswer or the countdown; the
     * restart branch of onKeyDown sets it back to true.
     */
    private boolean firstRound = true;

    /**
     * 关卡步骤
     */
    private int step = 1;
    /**
     * 第几轮
     */
    private int round = 1;
    /**
     * True while the rule screen is showing: the center key then starts answering instead of
     * checking a choice, and the delayed home voice in loadGame plays only if this is still true.
     */
    private boolean ready = true;
    /**
     * Input lock for answers: cleared as soon as a choice is confirmed and set again only after
     * wrong-answer feedback, when the next question is shown, or on leaving the rule screen, so a
     * second press during a feedback delay is ignored.
     */
    private boolean canSelect = true;
    private GameBean gameBean;
    private CountDownTimer countDownTimer;
    /**
     * The four choices of the current question in display order; index 0 to 3 matches choice views
     * xz1 to xz4, which checkFocusedChoice maps to the index passed to checkAnswer.
     */
    private ArrayList<GameBean.GameData.GameImage> lists;
    private ThreadLocalRandom random;

    /**
     * 是否结束游戏
     */
    private boolean gameOver;

    /**
     * 是否重新开始
     */
    private boolean restart;

    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never drops below 60:
     * eight misses give 100, 95, ..., 60, and any later miss leaves 60.
     */
    private int score = 100;

    /**
     * Counts every confirmed choice in totalAnswer, then matches by id, not by object, comparing
     * the chosen entry with the image at index step - 1, the question now shown.
     */
    private void checkAnswer(int i, ImageView succ, ImageView err) {
        totalAnswer++;
        if (lists.get(i).getId() == gameBean.getData().getImagesList().get(step - 1).getId()) {
            showCorrect(succ);
        } else {
            showWrong(err);
        }
    }

    /**
     * Stops the countdown so it cannot expire during the 2.5 s feedback, reveals the answer by
     * clearing the blurred view and loading the image's show version, then after the delay either
     * ends the game or advances. canSelect stays false through the delay, so presses in between do
     * nothing.
     */
    private void showCorrect(final ImageView img) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ((ImageView) findCachedView(R.id.jchs2_3_pic1)).setImageBitmap(null);
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_pic),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImageShow());

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());

        ImageLoader.loadGifAutoStart(img, ServerConfig.sysSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setImageBitmap(null);
                // Step 5 is the last question, so imagesList needs at least five entries for every
                // step - 1 index used here to be valid.
                if (step == 5) {
                    // 已进入最后一关 游戏结束
                    submitGameResult(score);
                    gameOver = true;
                    ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    ((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Re-enabling input before showQuestion lets the next question take answers as
                    // soon as it appears; startCountdown then gives it a fresh 15 s.
                    canSelect = true;
                    // 不是最后一关 进入下一关
                    step++;
                    showQuestion();
                    startCountdown();
                }
            }
        }, 2500);
    }

    /**
     * A wrong pick keeps the same question and the running timer; only the score and the choice's
     * error overlay change, and input unlocks after 1 s.
     */
    private void showWrong(final ImageView img) {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(img, ServerConfig.sysErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setImageBitmap(null);
                canSelect = true;
            }
        }, 1000);
    }

    /**
     * Resets the label to 15 and replaces any running timer so only one countdown is active;
     * called when answering first begins and after each correct answer that is not the last.
     */
    private void startCountdown() {
        ((TextView) findCachedView(R.id.jchs3_4_time_tv)).setText("15");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(15000, 1000) {
            // Shows whole seconds left by integer division, e.g. 9400 ms remaining displays 9.
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView) findCachedView(R.id.jchs3_4_time_tv)).setText(String.valueOf(millisUntilFinished / 1000));
            }

            // Timeout puts the activity in the retry state: after a zero score is uploaded and the
            // fail voice and image are shown, the next center press reloads the game through the
            // restart branch of onKeyDown.
            @Override
            public void onFinish() {
                restart = true;

                // 超时游戏结束
                uploadScore(0);

                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }
        }.start();
    }

    /**
     * Requests the game definition with the bundle's id, or 0 when no bundle was passed. On a 200
     * code it loads all images, the first question and the focus listeners; any other code, an
     * empty response or a request error shows a toast and closes the activity. The restart branch
     * of onKeyDown calls it again.
     */
    private void loadGame() {
        int id = 0;
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            id = bundle.getInt("id");
        }
        // tag(this) labels the request with this activity so OkGo can address it later by that
        // tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                ImageLoader.loadGif(((ImageView) findCachedView(R.id.guize)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadGif(((ImageView) findCachedView(R.id.bj)), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                ImageLoader.loadGif(((ImageView) findCachedView(R.id.jchs2_3_xz1_img)), ServerConfig.jch34FingerGifUrl);
                                ImageLoader.loadGif(((ImageView) findCachedView(R.id.guize_pic)), ServerConfig.jch34RuleImageUrl);
                                ImageLoader.loadGif(((ImageView) findCachedView(R.id.jchs3_4_time_iv)), ServerConfig.jch34TimeImageUrl);
                                ImageLoader.loadGif(((ImageView) findCachedView(R.id.age)), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                                showQuestion();
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                // The home voice follows the intro voice after 1.5 s, but only if
                                // the player has not left the rule screen by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!ready) {
                                            return;
                                        }
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                // 规则按钮焦点变化时切换图片
                                ImageView guize = (ImageView) findCachedView(R.id.guize_pic);
                                // Swaps the rule button between its normal and focused image as
                                // D-pad focus moves.
                                guize.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.jch34RuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.jch34RuleImageUrl);
                                        }
                                    }
                                });

                                ImageView jchs2_3_xz1 = (ImageView) findCachedView(R.id.jchs2_3_xz1);
                                // Each choice shows the finger gif over itself only while focused;
                                // the four listeners differ only in their view ids.
                                jchs2_3_xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz1_img), ServerConfig.jch34FingerGifUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.jchs2_3_xz1_img)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView jchs2_3_xz2 = (ImageView) findCachedView(R.id.jchs2_3_xz2);
                                jchs2_3_xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz2_img), ServerConfig.jch34FingerGifUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.jchs2_3_xz2_img)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView jchs2_3_xz3 = (ImageView) findCachedView(R.id.jchs2_3_xz3);
                                jchs2_3_xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz3_img), ServerConfig.jch34FingerGifUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.jchs2_3_xz3_img)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView jchs2_3_xz4 = (ImageView) findCachedView(R.id.jchs2_3_xz4);
                                jchs2_3_xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz4_img), ServerConfig.jch34FingerGifUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.jchs2_3_xz4_img)).setImageBitmap(null);
                                        }
                                    }
                                });
                            } else {
                                // The server replied but with a non-200 code; its message is shown
                                // before closing.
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

    /**
     * Picks index p, an image other than the answer, to leave out, then builds the choices from
     * the answer followed by the other images in list order. Example: six images, step 2, p = 4
     * gives indices [1, 0, 2, 3, 5], trimmed to [1, 0, 2, 3] and shuffled. The four slot loads
     * below need four entries, which holds when imagesList has five or more images.
     */
    private void showQuestion() {
        int p = -1;

        // 随机图片
        do {
            // Redraws until p differs from the answer index, so the left-out image is never the
            // answer.
            p = ThreadLocalRandom.current().nextInt(0, gameBean.getData().getImagesList().size());
        } while (p == step - 1);

        // The clear image and its blurred version go into two views; showCorrect later clears the
        // blurred one to reveal the answer.
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImage());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImageBlur());

        // The answer goes in first so the trim below cannot drop it.
        lists = new ArrayList<>(Arrays.asList(new GameBean.GameData.GameImage[]{gameBean.getData().getImagesList().get(step - 1)}));

        for (int i = 0; i <= gameBean.getData().getImagesList().size() - 1; i++) {
            if (i != p && i != step - 1) {
                lists.add(gameBean.getData().getImagesList().get(i));
            }
        }

        // Keeps the answer and the first three others so every entry has a shown slot.
        lists = new ArrayList<>(lists.subList(0, Math.min(4, lists.size())));

        // Shuffling after trimming puts the answer in a random slot among the four.
        Collections.shuffle(lists);

        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz1), gameBean.getData().getHrefPrefix() + lists.get(0).getImageFocus());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz2), gameBean.getData().getHrefPrefix() + lists.get(1).getImageFocus());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz3), gameBean.getData().getHrefPrefix() + lists.get(2).getImageFocus());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.jchs2_3_xz4), gameBean.getData().getHrefPrefix() + lists.get(3).getImageFocus());
    }

    /**
     * Resolves the confirmed choice from the focused view. Focus on the rule button returns to the
     * rule screen instead; canSelect then stays false until the ready branch of onKeyDown sets it
     * again.
     */
    private void checkFocusedChoice() {
        View focusView = getWindow().getDecorView().findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            ready = true;
            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        ImageView choiceSucc = null;
        ImageView err = null;
        // Index 0 for xz1 is this initial value; the other cases set 1 to 3.
        int answer = 0;
        switch (focusView.getId()) {
            case R.id.jchs2_3_xz1:
                choiceSucc = (ImageView) findCachedView(R.id.jchs2_3_xz1_succ);
                err = (ImageView) findCachedView(R.id.jchs2_3_xz1_error);
                break;
            case R.id.jchs2_3_xz2:
                choiceSucc = (ImageView) findCachedView(R.id.jchs2_3_xz2_succ);
                err = (ImageView) findCachedView(R.id.jchs2_3_xz2_error);
                answer = 1;
                break;
            case R.id.jchs2_3_xz3:
                choiceSucc = (ImageView) findCachedView(R.id.jchs2_3_xz3_succ);
                err = (ImageView) findCachedView(R.id.jchs2_3_xz3_error);
                answer = 2;
                break;
            case R.id.jchs2_3_xz4:
                choiceSucc = (ImageView) findCachedView(R.id.jchs2_3_xz4_succ);
                err = (ImageView) findCachedView(R.id.jchs2_3_xz4_error);
                answer = 3;
                break;
            // Any other focused view is not a choice, so nothing is checked.
            default:
                return;
        }
        checkAnswer(answer, choiceSucc, err);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_jchs6_7);

        random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Cancelling the timer keeps onFinish from uploading a score and touching views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles only the center key, by state in priority order: game over closes, a timeout
     * reloads, the rule screen starts answering, otherwise the focused choice is checked. Every
     * path still passes the event on to super.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (gameOver) {
                finish();
            } else if (restart) {
                // Resets per-game state before reloading: step back to 1 so questions start from
                // the first image, and firstRound so the countdown restarts when the rules are
                // left.
                restart = false;
                ready = true;
                firstRound = true;
                score = 100;
                step = 1;
                loadGame();
            } else if (ready) {
                // Until the request succeeds there are no questions, so the press is only passed
                // on.
                if (gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                // 离开规则页，开始答题
                ((ImageView) findCachedView(R.id.jchs2_3_xz1)).requestFocus();
                // Only the first exit from the rules in a game resets the answer count and the
                // inherited timer and starts the countdown; later exits leave the running
                // countdown alone.
                if (firstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                    startCountdown();
                }
                canSelect = true;
                ready = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the rule screen's voice; mediaPlayer is inherited from BaseGameActivity.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                if (canSelect) {
                    // Clearing canSelect before checking blocks repeated presses until the
                    // feedback runnable or the next question sets it again.
                    canSelect = false;
                    checkFocusedChoice();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lazily created map from view id to view, used by findCachedView.
     */
    private HashMap _$_findViewCache;

    /**
     * Returns the view for id i, calling findViewById only on a cache miss. A null result is
     * stored, but since get then returns null again, it is looked up anew on the next call.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = this.findViewById(i);
            this._$_findViewCache.put(i, view);
        }

        return view;
    }
}
