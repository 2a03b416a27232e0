/*
 * Runs a three-question picture-matching round driven by the D-pad centre key: the activity
 * fetches a GameBean by id, shuffles its questions, and shows one question image with four option
 * images per step. Key presses move through a small state machine held in boolean fields: guide
 * screen, answering, timed out and waiting for a restart, and finished. Each answer compares the
 * seq of the current question with the seq of the focused option; a right answer advances the step
 * after a pause, while a wrong one costs points down to a floor of 60. Each question gets a
 * 15-second CountDownTimer whose expiry records a zero score and offers a restart that fetches the
 * game again.
 */
package com.weldavia.game.zyn_app.game_activity;

import a.c.a.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class JCHS3_4Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to the view found for it, filled by findCachedView.
     */
    private HashMap viewCache;
    /**
     * The countdown for the current question; it is cancelled before a new one is made, on a
     * correct answer and in onDestroy, so at most one instance is live through this field.
     */
    private CountDownTimer timer;
    private ThreadLocalRandom random;
    /**
     * Set only by a successful, code-200 or not, response in loadGame; until then the guide branch
     * of onKeyDown refuses to start play.
     */
    private GameBean gameBean;
    /**
     * 1-based index of the current question in imagesList; every access reads imagesList.get(step
     * - 1), and step 3 answered correctly ends the game.
     */
    private int step = 1;
    private int round = 1;
    /**
     * Set after the third correct answer; once true, the next centre-key press finishes the
     * activity before any other state is checked.
     */
    private boolean gameOver;
    /**
     * Set when the countdown expires; the next centre-key press resets the round and reloads the
     * game.
     */
    private boolean restartPending;
    /**
     * True while the guide or rules image is shown; the centre key then starts or resumes play
     * instead of answering.
     */
    private boolean guidePhase = true;
    /**
     * True until play first leaves the guide after a load, so returning to the rules through the
     * rule picture later does not restart the countdown or clear totalAnswer.
     */
    private boolean timerStartPending = true;
    /**
     * Guards against double answers: cleared on each answering press and set again only after the
     * result feedback delay or when leaving the guide.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and drops by 5 per wrong answer while above 60, so it always lies between 60
     * and 100.
     */
    private int score = 100;

    /**
     * Inflates the layout and starts the network load; nothing can be answered until loadGame's
     * success callback fills gameBean.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_jchs3_4);
        this.random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Cancels any running countdown so its onTick and onFinish callbacks cannot touch views or
     * upload a score after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles only the centre key, and picks one branch in fixed priority: finished, awaiting
     * restart, guide phase, then answering. Every path except the missing-game case still falls
     * through to the superclass handler at the end.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Intrinsics.b(keyEvent, "event");
        // 23 is the D-pad center (OK) key
        if (i == 23) {
            if (this.gameOver) {
                finish();
            } else if (this.restartPending) {
                // Restart puts the guide, timer-start, step and score state back to their initial
                // values. It then fetches the game again, which reshuffles the question order.
                this.restartPending = false;
                this.score = 100;
                this.guidePhase = true;
                this.timerStartPending = true;
                this.step = 1;
                loadGame();
            } else if (this.guidePhase) {
                // A press during the guide before the game has loaded does nothing beyond the
                // default handling, since the option views have no content yet.
                if (this.gameBean == null) {
                    return super.onKeyDown(i, keyEvent);
                }
                ((ImageView) findCachedView(R.id.jchs2_3_xz1)).requestFocus();
                // Only the first exit from the guide after a load starts a fresh 15-second count
                // and zeroes the inherited answer counter; re-entering the guide through the rule
                // picture leaves the running count alone.
                if (this.timerStartPending) {
                    this.totalAnswer = 0;
                    resetTimer();
                    this.timerStartPending = false;
                    startTimer();
                }
                // Play can be answered from here; the guide image is cleared and the inherited
                // media player stopped so the guide voice does not continue over the question.
                this.inputEnabled = true;
                this.guidePhase = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Ignores presses while a previous answer's feedback is still pending;
                // checkSelection relies on something else setting the flag back to true.
                if (this.inputEnabled) {
                    this.inputEnabled = false;
                    checkSelection();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Uses the view that holds focus in the window to decide what the press means: the rule
     * picture reopens the guide, and each of the four option views is scored. Any other focused
     * view returns without scoring.
     */
    private final void checkSelection() {
        Window window = getWindow();
        Intrinsics.a(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.a(decorView, "window.decorView");
        View findFocus = decorView.findFocus();
        Intrinsics.a(findFocus, "focusView");
        // Choosing the rule picture puts the activity back in guide phase, shows the rules image
        // and replays the home voice; the countdown keeps running meanwhile because nothing here
        // cancels it.
        if (findFocus.getId() == R.id.guize_pic) {
            this.guidePhase = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data = gameBean2.getData();
            Intrinsics.a((Object) data, "gameBean.data");
            sb.append(data.getHrefPrefix());
            GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data2 = gameBean3.getData();
            Intrinsics.a((Object) data2, "gameBean.data");
            sb.append(data2.getImages());
            ImageLoader.loadImage(imageView, sb.toString());
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data3 = gameBean4.getData();
            Intrinsics.a((Object) data3, "gameBean.data");
            sb2.append(data3.getHrefPrefix());
            GameBean gameBean5 = this.gameBean;
            if (gameBean5 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data4 = gameBean5.getData();
            Intrinsics.a((Object) data4, "gameBean.data");
            sb2.append(data4.getVoiceHome());
            playBackgroundMusic(sb2.toString());
            return;
        }
        // Map the focused option to its index and its result views
        int i;
        ImageView imageView2;
        ImageView imageView3;
        // The index passed on is the position in the current question's extraList, which is the
        // same order loadStepImages drew the four options in, so option view N always maps to
        // extraList entry N-1.
        switch (findFocus.getId()) {
            case R.id.jchs2_3_xz1:
                i = 0;
                imageView2 = (ImageView) findCachedView(R.id.jchs2_3_xz1_succ);
                Intrinsics.a(imageView2, "jchs2_3_xz1_succ");
                imageView3 = (ImageView) findCachedView(R.id.jchs2_3_xz1_error);
                Intrinsics.a(imageView3, "jchs2_3_xz1_error");
                break;
            case R.id.jchs2_3_xz2:
                i = 1;
                imageView2 = (ImageView) findCachedView(R.id.jchs2_3_xz2_succ);
                Intrinsics.a(imageView2, "jchs2_3_xz2_succ");
                imageView3 = (ImageView) findCachedView(R.id.jchs2_3_xz2_error);
                Intrinsics.a(imageView3, "jchs2_3_xz2_error");
                break;
            case R.id.jchs2_3_xz3:
                i = 2;
                imageView2 = (ImageView) findCachedView(R.id.jchs2_3_xz3_succ);
                Intrinsics.a(imageView2, "jchs2_3_xz3_succ");
                imageView3 = (ImageView) findCachedView(R.id.jchs2_3_xz3_error);
                Intrinsics.a(imageView3, "jchs2_3_xz3_error");
                break;
            case R.id.jchs2_3_xz4:
                i = 3;
                imageView2 = (ImageView) findCachedView(R.id.jchs2_3_xz4_succ);
                Intrinsics.a(imageView2, "jchs2_3_xz4_succ");
                imageView3 = (ImageView) findCachedView(R.id.jchs2_3_xz4_error);
                Intrinsics.a(imageView3, "jchs2_3_xz4_error");
                break;
            // A focused view that is none of the four options scores nothing.
            default:
                return;
        }
        checkAnswer(i, imageView2, imageView3);
    }


    /**
     * Counts the answer, then compares the current question's seq with the seq of the chosen
     * option; both are parsed as floats and truncated to int, so "2", "2.0" and 2.7 all compare as
     * 2. A match calls showCorrect with the success view, otherwise showWrong with the error view.
     */
    private final void checkAnswer(int i, ImageView imageView, ImageView imageView2) {
        this.totalAnswer++;
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean2.getData();
        Intrinsics.a((Object) data, "gameBean.data");
        // imagesList was shuffled once after loading, so step - 1 picks the question in that
        // shuffled order, and the list must hold at least three entries for steps 1 to 3.
        Object obj = data.getImagesList().get(this.step - 1);
        Intrinsics.a(obj, "gameBean.data.imagesList.get(setp-1)");
        // getSeq is converted through toString before parsing, so a non-numeric seq would make
        // Float.parseFloat throw.
        int parseFloat = (int) Float.parseFloat(((GameBean.GameData.GameImage) obj).getSeq().toString());
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data2 = gameBean3.getData();
        Intrinsics.a((Object) data2, "gameBean.data");
        Object obj2 = data2.getImagesList().get(this.step - 1);
        Intrinsics.a(obj2, "gameBean.data.imagesList.get(setp-1)");
        Object obj3 = ((GameBean.GameData.GameImage) obj2).getExtraList().get(i);
        Intrinsics.a(obj3, "gameBean.data.imagesList\u2026(setp-1).extraList.get(i)");
        // The option's seq goes through String.valueOf instead of toString, which gives the string
        // "null" for a null seq, and parsing that throws.
        if (parseFloat == ((int) Float.parseFloat(String.valueOf(((GameBean.GameData.GameImage.ExtraItem) obj3).getSeq())))) {
            showCorrect(imageView);
        } else {
            showWrong(imageView2);
        }
    }


    /**
     * Stops the countdown at once so the 2.5-second feedback pause does not count against the
     * player, plays the correct-answer voice and shows the success animation on the chosen option.
     */
    private final void showCorrect(ImageView imageView) {
        StringBuilder sb;
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        sb = new StringBuilder();
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean2.getData();
        Intrinsics.a((Object) data, "gameBean.data");
        sb.append(data.getHrefPrefix());
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data2 = gameBean3.getData();
        Intrinsics.a((Object) data2, "gameBean.data");
        sb.append(data2.getVoiceCorrect());
        playBackgroundMusic(sb.toString());
        ImageLoader.loadResultImage(imageView, ServerConfig.sysSuccessFocusGifUrl);
        // After 2500 ms the success animation is cleared and the round either ends (step 3) or
        // moves on to the next question with a new 15-second count.
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // Step 3 is the last question: the score is submitted once, gameOver makes the
                // next centre-key press close the activity, and inputEnabled stays false so no
                // further answer is checked.
                if (step == 3) {
                    submitGameResult(score);
                    gameOver = true;
                    ImageView imageView = (ImageView) findCachedView(R.id.guize);
                    GameBean.GameData data = getGameBean(JCHS3_4Activity.this).getData();
                    Intrinsics.a((Object) data, "gameBean.data");
                    String hrefPrefix = data.getHrefPrefix();
                    GameBean.GameData data2 = getGameBean(JCHS3_4Activity.this).getData();
                    Intrinsics.a((Object) data2, "gameBean.data");
                    // The end image comes from imagesFocus and the fenshu text shows the final
                    // score, for example 85 after three wrong answers from 100.
                    ImageLoader.loadImage(imageView, hrefPrefix + data2.getImagesFocus());
                    TextView textView = (TextView) findCachedView(R.id.fenshu);
                    Intrinsics.a((Object) textView, "fenshu");
                    textView.setText(String.valueOf(score));
                    StringBuilder sb = new StringBuilder();
                    GameBean.GameData data3 = getGameBean(JCHS3_4Activity.this).getData();
                    Intrinsics.a((Object) data3, "gameBean.data");
                    sb.append(data3.getHrefPrefix());
                    GameBean.GameData data4 = getGameBean(JCHS3_4Activity.this).getData();
                    Intrinsics.a((Object) data4, "gameBean.data");
                    sb.append(data4.getVoiceSuccess());
                    playBackgroundMusic(sb.toString());
                    return;
                }
                // Re-enables input before loading the next question; step is raised first so
                // loadStepImages and later checkAnswer both read the same next entry.
                inputEnabled = true;
                step++;
                loadStepImages();
                // startTimer cancels nothing here because showCorrect already cancelled the old
                // count, and resets the label to 15 for the new question.
                startTimer();
            }
        }, 2500L);
    }


    /**
     * A wrong answer lowers the score, shows the error animation on the chosen option and plays
     * the error voice, but leaves the countdown running, so time keeps passing during the 1-second
     * pause.
     */
    private final void showWrong(ImageView imageView) {
        int i = this.score;
        // The check before subtracting keeps the floor at 60: from 100, eight wrong answers give
        // 95, 90, …, 60, and a ninth leaves 60.
        if (i > 60) {
            this.score = i - 5;
        }
        ImageLoader.loadResultImage(imageView, ServerConfig.sysErrorFocusGifUrl);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean2.getData();
        Intrinsics.a((Object) data, "gameBean.data");
        sb.append(data.getHrefPrefix());
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data2 = gameBean3.getData();
        Intrinsics.a((Object) data2, "gameBean.data");
        sb.append(data2.getVoiceError());
        playBackgroundMusic(sb.toString());
        // After 1000 ms the error animation is cleared and answering is allowed again on the same
        // question.
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000L);
    }


    /**
     * Shows 15 at once, replaces any previous count, and runs a new 15 000 ms count with 1 000 ms
     * ticks whose end switches the activity into the restart-pending state.
     */
    private final void startTimer() {
        TextView textView = (TextView) findCachedView(R.id.jchs3_4_time_tv);
        Intrinsics.a(textView, "jchs3_4_time_tv");
        textView.setText("15");
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final long j = 15000L;
        final long j2 = 1000;
        this.timer = new CountDownTimer(j, j2) {
            @Override // android.os.CountDownTimer
            public void onTick(long j) {
                TextView textView = (TextView) findCachedView(R.id.jchs3_4_time_tv);
                Intrinsics.a(textView, "jchs3_4_time_tv");
                // Integer division of the remaining milliseconds, so 14 999 ms shows 14 and a tick
                // just under one second shows 0.
                textView.setText(String.valueOf(j / 1000));
            }

            @Override // android.os.CountDownTimer
            public void onFinish() {
                // The expiry marks the round as waiting for a restart before the fail feedback, so
                // the next centre-key press takes the restart branch of onKeyDown.
                restartPending = true;
                // A timeout uploads zero, not the score reached so far.
                uploadScore(0);
                StringBuilder sb = new StringBuilder();
                GameBean.GameData data = getGameBean(JCHS3_4Activity.this).getData();
                Intrinsics.a((Object) data, "gameBean.data");
                sb.append(data.getHrefPrefix());
                GameBean.GameData data2 = getGameBean(JCHS3_4Activity.this).getData();
                Intrinsics.a((Object) data2, "gameBean.data");
                sb.append(data2.getVoiceFail());
                playBackgroundMusic(sb.toString());
                // The failure image goes on the guide view, which the restart or answering branch
                // of onKeyDown clears again.
                ImageView imageView = (ImageView) findCachedView(R.id.guize);
                GameBean.GameData data3 = getGameBean(JCHS3_4Activity.this).getData();
                Intrinsics.a((Object) data3, "gameBean.data");
                String hrefPrefix = data3.getHrefPrefix();
                GameBean.GameData data4 = getGameBean(JCHS3_4Activity.this).getData();
                Intrinsics.a((Object) data4, "gameBean.data");
                ImageLoader.loadImage(imageView, hrefPrefix + data4.getImagesCurrent());
            }
        }.start();
    }

    /**
     * Fetches the game by the id passed in the intent's "bundle" extra, 0 when that bundle is
     * absent, and on success sets up every image, voice and focus listener for the round. On a
     * network error, a missing body or a code other than 200 it shows a toast and closes the
     * activity.
     */
    private final void loadGame() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        int i = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        // The request is tagged with this activity and its response is converted into a GameBean
        // by ContextJsonConverter before either callback runs.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onError(Response<GameBean> response) {
                // Any transport or conversion error ends the activity after a server-error toast.
                ToastUtils.showServerError(2);
                JCHS3_4Activity.this.finish();
            }

            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gameBean = null;
                // Only a non-null body is stored in gameBean; a null body leads to the
                // server-error toast and finish below.
                if ((response != null ? response.body() : null) != null) {
                    JCHS3_4Activity jCHS3_4Activity = JCHS3_4Activity.this;
                    if (response != null) {
                        gameBean = response.body();
                    }
                    Intrinsics.a(gameBean, "response?.body()");
                    jCHS3_4Activity.gameBean = gameBean;
                    // A body whose code is not 200 is still stored, but its message is shown and
                    // the activity closes, so the guide branch never uses it.
                    if (JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getCode() == 200) {
                        GameBean.GameData data = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                        Intrinsics.a(imagesList, "gameBean.data.imagesList");
                        // Shuffles the question list in place, so each load or restart asks the
                        // questions in a new order and step indexes into that order.
                        Collections.shuffle(imagesList);
                        ImageView imageView = (ImageView) JCHS3_4Activity.this.findCachedView(R.id.guize);
                        GameBean.GameData data2 = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                        Intrinsics.a(data2, "gameBean.data");
                        String hrefPrefix = data2.getHrefPrefix();
                        GameBean.GameData data3 = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                        Intrinsics.a(data3, "gameBean.data");
                        ImageLoader.loadImage(imageView, hrefPrefix + data3.getImages());
                        ImageView imageView2 = (ImageView) JCHS3_4Activity.this.findCachedView(R.id.bj);
                        GameBean.GameData data4 = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                        Intrinsics.a(data4, "gameBean.data");
                        String hrefPrefix2 = data4.getHrefPrefix();
                        GameBean.GameData data5 = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                        Intrinsics.a(data5, "gameBean.data");
                        ImageLoader.loadImage(imageView2, hrefPrefix2 + data5.getBgImages());
                        // The pointer animation starts on the first option because onKeyDown moves
                        // focus there when play begins.
                        ImageLoader.loadImage((ImageView) JCHS3_4Activity.this.findCachedView(R.id.jchs2_3_xz1_img), ServerConfig.jch34FingerGifUrl);
                        ImageLoader.loadImage((ImageView) JCHS3_4Activity.this.findCachedView(R.id.guize_pic), ServerConfig.jch23RuleImageUrl);
                        ImageLoader.loadImage((ImageView) JCHS3_4Activity.this.findCachedView(R.id.jchs3_4_time_iv), ServerConfig.jch34TimeImageUrl);
                        ImageView imageView3 = (ImageView) JCHS3_4Activity.this.findCachedView(R.id.age);
                        GameBean.GameData data6 = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                        Intrinsics.a(data6, "gameBean.data");
                        String hrefPrefix3 = data6.getHrefPrefix();
                        GameBean.GameData data7 = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                        Intrinsics.a(data7, "gameBean.data");
                        ImageLoader.loadImage(imageView3, hrefPrefix3 + data7.getLogo());
                        // Draws the first question and its four options before any key can start
                        // play, using step, which a restart has already set back to 1.
                        JCHS3_4Activity.this.loadStepImages();
                        StringBuilder sb = new StringBuilder();
                        GameBean.GameData data8 = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                        Intrinsics.a(data8, "gameBean.data");
                        sb.append(data8.getHrefPrefix());
                        GameBean.GameData data9 = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                        Intrinsics.a(data9, "gameBean.data");
                        sb.append(data9.getVoice());
                        playBackgroundMusic(sb.toString());
                        // After 1500 ms the home voice plays, but only if the player is still on
                        // the guide screen; leaving the guide first skips it.
                        new Handler().postDelayed((Runnable) new Runnable() {
                            @Override
                            public final void run() {
                                if (!JCHS3_4Activity.this.guidePhase) {
                                    return;
                                }
                                StringBuilder sb = new StringBuilder();
                                GameBean.GameData data = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                                Intrinsics.a((Object) data, "gameBean.data");
                                sb.append(data.getHrefPrefix());
                                GameBean.GameData data2 = JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getData();
                                Intrinsics.a((Object) data2, "gameBean.data");
                                sb.append(data2.getVoiceHome());
                                playBackgroundMusic(sb.toString());
                            }
                        }, 1500L);
                        // Swaps the rule picture between its focused and normal image as focus
                        // moves; setOnFocusChangeListener replaces the earlier listener, so a
                        // reload after a restart does not stack handlers.
                        ImageView imageView4 = (ImageView) findCachedView(R.id.guize_pic);
                        Intrinsics.a(imageView4, "guize_pic");
                        imageView4.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                ImageView imageView;
                                String str;
                                if (z) {
                                    imageView = (ImageView) findCachedView(R.id.guize_pic);
                                    str = ServerConfig.jch23RuleFocusImageUrl;
                                } else {
                                    imageView = (ImageView) findCachedView(R.id.guize_pic);
                                    str = ServerConfig.jch23RuleImageUrl;
                                }
                                ImageLoader.loadImage(imageView, str);
                            }
                        });
                        // Each option shows the pointer animation on its own _img view while
                        // focused and clears it when focus leaves, so at most one pointer shows as
                        // focus moves between them.
                        ImageView imageView5 = (ImageView) findCachedView(R.id.jchs2_3_xz1);
                        Intrinsics.a(imageView5, "jchs2_3_xz1");
                        imageView5.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.jchs2_3_xz1_img), ServerConfig.jch34FingerGifUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.jchs2_3_xz1_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView6 = (ImageView) findCachedView(R.id.jchs2_3_xz2);
                        Intrinsics.a(imageView6, "jchs2_3_xz2");
                        imageView6.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.jchs2_3_xz2_img), ServerConfig.jch34FingerGifUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.jchs2_3_xz2_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView7 = (ImageView) findCachedView(R.id.jchs2_3_xz3);
                        Intrinsics.a(imageView7, "jchs2_3_xz3");
                        imageView7.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.jchs2_3_xz3_img), ServerConfig.jch34FingerGifUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.jchs2_3_xz3_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView8 = (ImageView) findCachedView(R.id.jchs2_3_xz4);
                        Intrinsics.a(imageView8, "jchs2_3_xz4");
                        imageView8.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.jchs2_3_xz4_img), ServerConfig.jch34FingerGifUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.jchs2_3_xz4_img)).setImageBitmap(null);
                                }
                            }
                        });
                        // The success path returns here so that only the failure paths reach the
                        // finish call below.
                        return;
                    }
                    // The server's own message is shown for a non-200 code before the shared
                    // finish call.
                    ToastUtils.showMessage(JCHS3_4Activity.getGameBean(JCHS3_4Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached for both the non-200 code and the null body, so either one closes the
                // activity.
                JCHS3_4Activity.this.finish();
            }
        });
    }


    /**
     * Shuffles the current question's four options in place, then loads the question image and
     * options 0 to 3 into the four option views in that shuffled order. checkAnswer reads the same
     * list without reshuffling, which keeps the view-to-option mapping until the next call.
     */
    private final void loadStepImages() {
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean2.getData();
        Intrinsics.a((Object) data, "gameBean.data");
        Object obj = data.getImagesList().get(this.step - 1);
        Intrinsics.a(obj, "gameBean.data.imagesList.get(setp - 1)");
        List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) obj).getExtraList();
        Intrinsics.a((Object) extraList, "gameBean.data.imagesList.get(setp - 1).extraList");
        // Shuffling per call means the correct option moves to a random position for every
        // question; the extraList must hold at least four entries for the gets below.
        Collections.shuffle(extraList);
        ImageView imageView = (ImageView) findCachedView(R.id.jchs2_3_pic);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data2 = gameBean3.getData();
        Intrinsics.a((Object) data2, "gameBean.data");
        sb.append(data2.getHrefPrefix());
        GameBean gameBean4 = this.gameBean;
        if (gameBean4 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data3 = gameBean4.getData();
        Intrinsics.a((Object) data3, "gameBean.data");
        Object obj2 = data3.getImagesList().get(this.step - 1);
        Intrinsics.a(obj2, "gameBean.data.imagesList.get(setp - 1)");
        sb.append(((GameBean.GameData.GameImage) obj2).getImage());
        ImageLoader.loadImage(imageView, sb.toString());
        ImageView imageView2 = (ImageView) findCachedView(R.id.jchs2_3_xz1);
        StringBuilder sb2 = new StringBuilder();
        GameBean gameBean5 = this.gameBean;
        if (gameBean5 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data4 = gameBean5.getData();
        Intrinsics.a((Object) data4, "gameBean.data");
        sb2.append(data4.getHrefPrefix());
        GameBean gameBean6 = this.gameBean;
        if (gameBean6 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data5 = gameBean6.getData();
        Intrinsics.a((Object) data5, "gameBean.data");
        Object obj3 = data5.getImagesList().get(this.step - 1);
        Intrinsics.a(obj3, "gameBean.data.imagesList.get(setp - 1)");
        Object obj4 = ((GameBean.GameData.GameImage) obj3).getExtraList().get(0);
        Intrinsics.a(obj4, "gameBean.data.imagesList\u2026etp - 1).extraList.get(0)");
        sb2.append(((GameBean.GameData.GameImage.ExtraItem) obj4).getImage());
        ImageLoader.loadImage(imageView2, sb2.toString());
        ImageView imageView3 = (ImageView) findCachedView(R.id.jchs2_3_xz2);
        StringBuilder sb3 = new StringBuilder();
        GameBean gameBean7 = this.gameBean;
        if (gameBean7 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data6 = gameBean7.getData();
        Intrinsics.a((Object) data6, "gameBean.data");
        sb3.append(data6.getHrefPrefix());
        GameBean gameBean8 = this.gameBean;
        if (gameBean8 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data7 = gameBean8.getData();
        Intrinsics.a((Object) data7, "gameBean.data");
        Object obj5 = data7.getImagesList().get(this.step - 1);
        Intrinsics.a(obj5, "gameBean.data.imagesList.get(setp - 1)");
        Object obj6 = ((GameBean.GameData.GameImage) obj5).getExtraList().get(1);
        Intrinsics.a(obj6, "gameBean.data.imagesList\u2026etp - 1).extraList.get(1)");
        sb3.append(((GameBean.GameData.GameImage.ExtraItem) obj6).getImage());
        ImageLoader.loadImage(imageView3, sb3.toString());
        ImageView imageView4 = (ImageView) findCachedView(R.id.jchs2_3_xz3);
        StringBuilder sb4 = new StringBuilder();
        GameBean gameBean9 = this.gameBean;
        if (gameBean9 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data8 = gameBean9.getData();
        Intrinsics.a((Object) data8, "gameBean.data");
        sb4.append(data8.getHrefPrefix());
        GameBean gameBean10 = this.gameBean;
        if (gameBean10 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data9 = gameBean10.getData();
        Intrinsics.a((Object) data9, "gameBean.data");
        Object obj7 = data9.getImagesList().get(this.step - 1);
        Intrinsics.a(obj7, "gameBean.data.imagesList.get(setp - 1)");
        Object obj8 = ((GameBean.GameData.GameImage) obj7).getExtraList().get(2);
        Intrinsics.a(obj8, "gameBean.data.imagesList\u2026etp - 1).extraList.get(2)");
        sb4.append(((GameBean.GameData.GameImage.ExtraItem) obj8).getImage());
        ImageLoader.loadImage(imageView4, sb4.toString());
        ImageView imageView5 = (ImageView) findCachedView(R.id.jchs2_3_xz4);
        StringBuilder sb5 = new StringBuilder();
        GameBean gameBean11 = this.gameBean;
        if (gameBean11 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data10 = gameBean11.getData();
        Intrinsics.a((Object) data10, "gameBean.data");
        sb5.append(data10.getHrefPrefix());
        GameBean gameBean12 = this.gameBean;
        if (gameBean12 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data11 = gameBean12.getData();
        Intrinsics.a((Object) data11, "gameBean.data");
        Object obj9 = data11.getImagesList().get(this.step - 1);
        Intrinsics.a(obj9, "gameBean.data.imagesList.get(setp - 1)");
        Object obj10 = ((GameBean.GameData.GameImage) obj9).getExtraList().get(3);
        Intrinsics.a(obj10, "gameBean.data.imagesList\u2026etp - 1).extraList.get(3)");
        sb5.append(((GameBean.GameData.GameImage.ExtraItem) obj10).getImage());
        ImageLoader.loadImage(imageView5, sb5.toString());
    }

    /**
     * Returns the view for an id, looking it up with findViewById only the first time and then
     * from viewCache. A lookup that yields null is stored as null, and because a null from the map
     * reads as a miss, it is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }


    /**
     * Static accessor used by the anonymous callbacks to read gameBean; it returns the field as
     * is, and its null check uses the same call every direct read in this class uses.
     */
    public static final GameBean getGameBean(JCHS3_4Activity jCHS3_4Activity) {
        GameBean gameBean2 = jCHS3_4Activity.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        return gameBean2;
    }
}
