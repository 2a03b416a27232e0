/*
 * Runs a four-step picture quiz. It downloads one game's data and shows a question image taken
 * from the first picture's extra items. The player answers by focusing one of four option views
 * and pressing the D-pad centre key. loadGame fetches the data and shuffles answerOrder.
 * showQuestionImage, checkAnswer and showCorrect all read entry step-1 of answerOrder, so they
 * must agree on step. onKeyDown drives the states: the first centre press leaves the rule screen
 * and starts a 10 second countdown, and later presses go through handleFocusAnswer to checkAnswer,
 * with ready blocking presses during the one second feedback.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.weldavia.game.zyn_app.view.CountdownTimer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * totalAnswer, mediaPlayer, playBackgroundMusic, resetTimer and submitGameResult are not declared
 * here and come from the base class.
 */
public final class SDSB4_5Activity extends BaseGameActivity  {
    /**
     * Shuffled permutation of 0 to 3. Entry step-1 is the extraList index asked for at that step.
     * It stays null until a load succeeds, and onKeyDown checks for that before taking an answer.
     */
    private ArrayList<Integer> answerOrder;
    private ThreadLocalRandom random;
    /**
     * Maps view id to View and is created lazily by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * True until the first centre press leaves the rule screen. Only that press zeroes totalAnswer
     * and starts the timers.
     */
    private boolean firstRound = true;
    private GameBean gameBean;
    /**
     * Gate for answer presses. A handled press clears it and the end of the feedback delay sets it
     * again, so a second press during the one second gif is ignored.
     */
    private boolean ready = true;
    /**
     * Starts at 100 and is lowered only by showWrong, never below 60.
     */
    private int score = 100;
    /**
     * 1-based question number, from 1 to 4. It moves forward only after a right answer.
     */
    private int step = 1;
    /**
     * When set, the next centre press resets the round state and calls loadGame again.
     */
    private boolean restart;
    /**
     * True while the rule screen is up. The centre press that leaves it sets this false, and
     * pressing while the rule picture has focus sets it true again.
     */
    private boolean canAnswer = true;
    private boolean gameOver;
    private int round = 1;
    /**
     * At most one timer runs, because startCountdown cancels the previous one. It is also
     * cancelled at game end and in onDestroy.
     */
    private CountdownTimer countdownTimer;

    /**
     * Called from handleFocusAnswer with the option index and that option's own feedback views.
     * Ids are compared rather than indices, so if two extra items shared an id, picking either
     * would count as right.
     */
    private final void checkAnswer(int i, ImageView succView, ImageView errView) {
        // Counts every checked pick, right or wrong. The first-round centre press resets it to 0.
        ++totalAnswer;
        GameBean.GameData data = this.gameBean.getData();
        GameBean.GameData.GameImage gameImage = data.getImagesList().get(0);
        List<GameBean.GameData.GameImage.ExtraItem> extraList = gameImage.getExtraList();
        // Option i (0..3) is the place of extraList[i] in the picture. With answerOrder [2, 0,
        // 3, 1], step 1 asks for extraList[2], so option 2 is right.
        GameBean.GameData.GameImage.ExtraItem extraItem = extraList.get(i);
        int chosenId = extraItem.getId();
        GameBean.GameData data1 = this.gameBean.getData();
        GameBean.GameData.GameImage gameImage1 = data1.getImagesList().get(0);
        // step is 1-based: step 1 compares against the shown extraList[answerOrder[0]]. The pick counts as correct
        // when the item it points to has the same id as this one.
        extraItem = gameImage1.getExtraList().get(this.answerOrder.get(this.step - 1));
        if(chosenId == extraItem.getId()) {
            this.showCorrect(succView);
        } else {
            this.showWrong(errView);
        }
    }

    /**
     * Plays the correct voice and the success gif at once. One second later it either moves to the
     * next step or, after step 4, ends the game.
     */
    private final void showCorrect(ImageView succView) {
        StringBuilder builder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        builder = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        String musicUrl = builder.append(data.getVoiceCorrect()).toString();
        this.playBackgroundMusic(musicUrl);
        ImageLoader.loadGif(succView, ServerConfig.sdsbSuccessFocusGifUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                succView.setImageBitmap(null);
                // Steps 1 to 3 advance; for example, step 2 becomes 3 and the image for
                // extraList[answerOrder[2]] is shown. On step 4, ready is left false, so no
                // further answer is taken.
                if(SDSB4_5Activity.this.step != 4) {
                    SDSB4_5Activity.this.ready = true;
                    SDSB4_5Activity.this.step = SDSB4_5Activity.this.step + 1;
                    SDSB4_5Activity.this.showQuestionImage();
                } else {
                    // Cancelling stops onFinish from showing the options layout again over the end
                    // screen.
                    if(SDSB4_5Activity.this.countdownTimer != null) {
                        SDSB4_5Activity.this.countdownTimer.cancel();
                    }

                    SDSB4_5Activity.this.gameOver = true;
                    // Submits the score as it stands, for example 100 with no mistakes or 90 after
                    // two.
                    submitGameResult(score);
                    ImageView guizeView = (ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.guize);
                    StringBuilder imageBuilder = new StringBuilder();
                    GameBean.GameData gameData = SDSB4_5Activity.this.gameBean.getData();
                    imageBuilder = imageBuilder.append(gameData.getHrefPrefix());
                    gameData = SDSB4_5Activity.this.gameBean.getData();
                    // The end screen puts the imagesFocus picture into the rule view and the final
                    // score into the fenshu text.
                    String url = imageBuilder.append(gameData.getImagesFocus()).toString();
                    ImageLoader.loadImage(guizeView, url);
                    TextView scoreView = (TextView)SDSB4_5Activity.this._$_findCachedViewById(R.id.fenshu);
                    String scoreText = String.valueOf(SDSB4_5Activity.this.score);
                    scoreView.setText(scoreText);
                    url = SDSB4_5Activity.this.gameBean.getData().getHrefPrefix() + SDSB4_5Activity.this.gameBean.getData().getVoiceSuccess();
                    SDSB4_5Activity.this.playBackgroundMusic(url);
                }

            }
        }), 1000L);
    }

    /**
     * Plays the error voice and gif and lowers the score. One second later it hides the options
     * layout and runs a 3 second countdown, whose onFinish shows the layout again. step is
     * unchanged, so the same question is asked again.
     */
    private final void showWrong(ImageView target) {
        // Each wrong answer costs 5 points while the score is above 60
        if(this.score > 60) {
            // 65 drops to 60, but 60 stays at 60. Starting from 100, eight wrong answers reach the
            // minimum.
            this.score -= 5;
        }

        ImageLoader.loadGif(target, ServerConfig.sdsbErrorFocusGifUrl);
        StringBuilder builder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        builder = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        String musicUrl = builder.append(data.getVoiceError()).toString();
        this.playBackgroundMusic(musicUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ConstraintLayout layout = (ConstraintLayout)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb4_5_cl);
                layout.setVisibility(View.GONE);
                // Replaces whatever countdown is running, such as the first 10 second one, because
                // startCountdown cancels it first.
                SDSB4_5Activity.this.startCountdown(3);
                target.setImageBitmap(null);
                // Re-arms answering for the retry of the same step.
                SDSB4_5Activity.this.ready = true;
            }
        }), 1000L);
    }

    /**
     * Loads the image of the extra item asked at the current step into the question view.
     * answerOrder must be set and step must be 1 to 4.
     */
    private final void showQuestionImage() {
        ImageView questionView = (ImageView)this._$_findCachedViewById(R.id.sdsb4_5_pic3);
        StringBuilder builder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        builder = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        GameBean.GameData.GameImage gameImage = data.getImagesList().get(0);
        List<GameBean.GameData.GameImage.ExtraItem> extraList = gameImage.getExtraList();
        GameBean.GameData.GameImage.ExtraItem extraItem = extraList.get(this.answerOrder.get(this.step - 1));
        String imageUrl = builder.append(extraItem.getImage()).toString();
        ImageLoader.loadImage(questionView, imageUrl);
    }

    /**
     * Restarts the on-screen countdown from seconds. The start value is written at once so the
     * label is right before any tick arrives.
     */
    private final void startCountdown(int seconds) {
        if(this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

        TextView timeView = (TextView)this._$_findCachedViewById(R.id.sdsb4_5_time);
        String timeText = String.valueOf(seconds);
        timeView.setText(timeText);
        // Total time is seconds * 1000 ms, with a tick every 1000 ms. For example, 3 seconds gives
        // 3000 ms.
        this.countdownTimer = new CountdownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView tickView = (TextView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb4_5_time);
                // Integer division truncates, so 2,999 ms left shows "2".
                String secondsLeft = String.valueOf(millisUntilFinished / 1000L);
                tickView.setText(secondsLeft);
            }

            @Override
            public void onFinish() {
                // Writes "0" explicitly, because truncated tick values may never show it.
                TextView finishView = (TextView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb4_5_time);
                finishView.setText("0");
                ConstraintLayout layout = (ConstraintLayout)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb4_5_cl);
                // Shows the options again and focuses the first one, so answering resumes from a
                // known option.
                layout.setVisibility(View.VISIBLE);
                ((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz1)).requestFocus();
            }
        };
        this.countdownTimer.start();
    }

    /**
     * Reads the game id from the "bundle" extra and uses 0 when the extra is absent. It runs from
     * onCreate and again on a restart press.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = 0;
        if(bundle != null) {
            id = bundle.getInt("id");
        }

        // GET request with the id parameter. The response is parsed into a GameBean by
        // ContextJsonConverter.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A null response or body falls through to showServerError(1) and closes the
                // activity.
                if(response != null) {
                    body = response.body();
                }

                if(body != null) {
                    SDSB4_5Activity.this.gameBean = response.body();
                    if(SDSB4_5Activity.this.gameBean.getCode() == 200) {
                        // Random order of the four answer options
                        SDSB4_5Activity.this.answerOrder = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)});
                        // Every load reshuffles, so a restart asks the four items in a new order.
                        Collections.shuffle(SDSB4_5Activity.this.answerOrder);
                        ImageView guizeView = (ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.guize);
                        StringBuilder builder = new StringBuilder();
                        GameBean.GameData data = SDSB4_5Activity.this.gameBean.getData();
                        builder = builder.append(data.getHrefPrefix());
                        data = SDSB4_5Activity.this.gameBean.getData();
                        String guizeUrl = builder.append(data.getImages()).toString();
                        ImageLoader.loadImage(guizeView, guizeUrl);
                        ImageView imageView = (ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.bj);
                        builder = new StringBuilder();
                        data = SDSB4_5Activity.this.gameBean.getData();
                        builder = builder.append(data.getHrefPrefix());
                        data = SDSB4_5Activity.this.gameBean.getData();
                        // Only the first entry of imagesList is used, here and everywhere else in
                        // the class. An empty list would make get(0) throw.
                        GameBean.GameData.GameImage gameImage = data.getImagesList().get(0);
                        String url = builder.append(gameImage.getBgImage()).toString();
                        ImageLoader.loadImage(imageView, url);
                        imageView = (ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb4_5_pic);
                        builder = new StringBuilder();
                        data = SDSB4_5Activity.this.gameBean.getData();
                        builder = builder.append(data.getHrefPrefix());
                        data = SDSB4_5Activity.this.gameBean.getData();
                        gameImage = data.getImagesList().get(0);
                        url = builder.append(gameImage.getImage()).toString();
                        ImageLoader.loadImage(imageView, url);
                        // These four images come from fixed ServerConfig URLs, not from the game
                        // data.
                        ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.sdsb45RuleImageUrl);
                        ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb4_5_pic1), ServerConfig.sdsb45Recom1BgImageUrl);
                        ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb4_5_time_iv), ServerConfig.kldjyTimeImageUrl);
                        ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz1), ServerConfig.sdsbFingerGifUrl);
                        // step is 1 on the first load, so the first question image is shown while
                        // the rule screen is still up.
                        SDSB4_5Activity.this.showQuestionImage();
                        builder = new StringBuilder();
                        data = SDSB4_5Activity.this.gameBean.getData();
                        builder = builder.append(data.getHrefPrefix());
                        data = SDSB4_5Activity.this.gameBean.getData();
                        url = builder.append(data.getVoice()).toString();
                        // Plays the intro voice. 1.5 s later the home voice follows, unless the
                        // player has already moved on.
                        SDSB4_5Activity.this.playBackgroundMusic(url);
                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                // Skips the audio if the activity is closing before the delay
                                // ends.
                                if(SDSB4_5Activity.this.isFinishing()) return;
                                // canAnswer is false once the first centre press has left the rule
                                // screen, so the home voice is played only while the rules are
                                // still shown.
                                if(SDSB4_5Activity.this.canAnswer) {
                                    GameBean.GameData gameData = SDSB4_5Activity.this.gameBean.getData();
                                    String voiceUrl = gameData.getHrefPrefix() + SDSB4_5Activity.this.gameBean.getData().getVoiceHome();
                                    SDSB4_5Activity.this.playBackgroundMusic(voiceUrl);
                                }
                            }
                        }), 1500L);
                        ImageView listenerView = (ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.guize_pic);
                        // The rule picture switches to its focus variant while it has focus.
                        listenerView.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if(focused) {
                                    ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.sdsb45RuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.sdsb45RuleImageUrl);
                                }

                            }
                        }));
                        listenerView = (ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz1);
                        // Each of the four option views shows the finger gif only while focused,
                        // which marks the current pick. The other three listeners repeat this
                        // pattern.
                        listenerView.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if(focused) {
                                    ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz1), ServerConfig.sdsbFingerGifUrl);
                                } else {
                                    ((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz1)).setImageBitmap(null);
                                }

                            }
                        }));
                        listenerView = (ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz2);
                        listenerView.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if(focused) {
                                    ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz2), ServerConfig.sdsbFingerGifUrl);
                                } else {
                                    ((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz2)).setImageBitmap(null);
                                }

                            }
                        }));
                        listenerView = (ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz3);
                        listenerView.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if(focused) {
                                    ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz3), ServerConfig.sdsbFingerGifUrl);
                                } else {
                                    ((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz3)).setImageBitmap(null);
                                }

                            }
                        }));
                        listenerView = (ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz4);
                        listenerView.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if(focused) {
                                    ImageLoader.loadImage((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz4), ServerConfig.sdsbFingerGifUrl);
                                } else {
                                    ((ImageView)SDSB4_5Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz4)).setImageBitmap(null);
                                }

                            }
                        }));
                        return;
                    } else {
                        // A reply with a code other than 200 shows the server's message and
                        // closes.
                        ToastUtils.showMessage(SDSB4_5Activity.this.gameBean.getMessage());
                        SDSB4_5Activity.this.finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    SDSB4_5Activity.this.finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Network or parse failure closes the activity with server error 2.
                ToastUtils.showServerError(2);
                SDSB4_5Activity.this.finish();
            }
        });
    }

    /**
     * Acts on whichever view has focus. onKeyDown calls it only after clearing ready, so the paths
     * below decide when ready is set again.
     */
    private final void handleFocusAnswer() {
        Window window = this.getWindow();
        View focusView = window.getDecorView().findFocus();
        // With nothing focused, ready is re-armed so the next press tries again.
        if(focusView == null) {
            this.ready = true;
        } else {
            // Going back to the rules sets canAnswer, shows the rule image and plays the home
            // voice. ready stays false until the next centre press leaves the rules again through
            // onKeyDown.
            if(focusView.getId() == R.id.guize_pic) {
                this.canAnswer = true;
                ImageView guizeView = (ImageView)this._$_findCachedViewById(R.id.guize);
                StringBuilder builder = new StringBuilder();
                GameBean.GameData data = this.gameBean.getData();
                builder = builder.append(data.getHrefPrefix());
                data = this.gameBean.getData();
                String imageUrl = builder.append(data.getImages()).toString();
                ImageLoader.loadImage(guizeView, imageUrl);
                builder = new StringBuilder();
                data = this.gameBean.getData();
                builder = builder.append(data.getHrefPrefix());
                data = this.gameBean.getData();
                String musicUrl = builder.append(data.getVoiceHome()).toString();
                this.playBackgroundMusic(musicUrl);
            } else {
                int i;
                ImageView succView;
                ImageView errView;
                // Maps each option view to its index 0 to 3, which matches the extraList
                // positions, and to its own success and error views.
                switch(focusView.getId()) {
                case R.id.sdsb2_3_xz1:
                    i = 0;
                    succView = (ImageView)this._$_findCachedViewById(R.id.sdsb2_3_xz1_succ);
                    errView = (ImageView)this._$_findCachedViewById(R.id.sdsb2_3_xz1_error);
                    break;
                case R.id.sdsb2_3_xz2:
                    i = 1;
                    succView = (ImageView)this._$_findCachedViewById(R.id.sdsb2_3_xz2_succ);
                    errView = (ImageView)this._$_findCachedViewById(R.id.sdsb2_3_xz2_error);
                    break;
                case R.id.sdsb2_3_xz3:
                    i = 2;
                    succView = (ImageView)this._$_findCachedViewById(R.id.sdsb2_3_xz3_succ);
                    errView = (ImageView)this._$_findCachedViewById(R.id.sdsb2_3_xz3_error);
                    break;
                case R.id.sdsb2_3_xz4:
                    i = 3;
                    succView = (ImageView)this._$_findCachedViewById(R.id.sdsb2_3_xz4_succ);
                    errView = (ImageView)this._$_findCachedViewById(R.id.sdsb2_3_xz4_error);
                    break;
                default:
                    // Any other focused view checks no answer.
                    return;
                }

                this.checkAnswer(i, succView, errView);
            }

        }
    }

    /**
     * Looks a view up once and serves it from the cache afterwards. A view that is not found is
     * stored as null, so it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGame, because its callback looks up views by id.
        this.setContentView(R.layout.act_sdsb4_5);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps tick and finish callbacks from touching views after the activity is
        // destroyed.
        if(this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is handled. The branches are checked in order: game over, restart,
        // then rule screen or answering.
        switch(keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
            if(this.gameOver) {
                this.finish();
            } else if(this.restart) {
                this.restart = false;
                this.canAnswer = true;
                this.firstRound = true;
                this.step = 1;
                this.loadGame();
            } else {
                // Answering mode, which is entered once the rule screen is left.
                if(!this.canAnswer) {
                    ((ImageView)this._$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                    // Ignores presses during feedback or before a load has set answerOrder.
                    if(this.ready && this.answerOrder != null) {
                        this.ready = false;
                        this.handleFocusAnswer();
                    }
                } else {
                    ((ImageView)this._$_findCachedViewById(R.id.sdsb2_3_xz1)).requestFocus();
                    // Only the first exit from the rule screen zeroes totalAnswer, resets the base
                    // timer and starts the 10 second countdown. Later returns from the rules do
                    // not restart it.
                    if(this.firstRound) {
                        this.firstRound = false;
                        totalAnswer = 0;
                        this.resetTimer();
                        this.startCountdown(10);
                    }

                    this.ready = true;
                    this.canAnswer = false;
                    ((ImageView)this._$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                    // Stops the rule audio as the player moves to the options.
                    this.mediaPlayer.stop();
                }
            }
        // The centre case has no break, so after its handling it falls through here. Every key,
        // centre included, also reaches super.onKeyDown.
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

}
