/*
 * Runs a four-step picture-ordering round driven by the D-pad, in which the player picks, from
 * four shuffled choice pictures, the one whose sequence number matches the highlighted step. On
 * creation the game description is fetched by the id in the "bundle" extra. A 200 reply sets up
 * the views, the shuffled slot order, the images, the focus listeners and the music behind a rules
 * screen. Each centre key press then goes through a small state machine kept in rulesActive,
 * canSelect, gameOver and needsRestart: it dismisses the rules, judges the focused choice, or
 * leaves once finished. A correct pick advances the step after a one-second pause and submits the
 * score after step 4, while a wrong pick costs points. The current step picture wiggles under a
 * one-second CountDownTimer that restarts itself.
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

public final  class HKDHYS3_4Activity extends BaseGameActivity {
    /**
     * Server reply for this round; null until the first load succeeds, and onKeyDown falls through
     * to super while it is null.
     */
    private GameBean gameBean;
    /**
     * Maps each choice slot to an image: list.get(i) is the imagesList index shown in slot i, so a
     * shuffle of [2, 0, 3, 1] puts image 2 in the first slot.
     */
    private ArrayList<Integer> list;
    /**
     * The four step pictures pic1..pic4 in step order; the entry at step - 1 is the one the
     * rotation timer turns.
     */
    private ArrayList<ImageView> ivList;
    private HashMap<Integer, View> viewCache;
    /**
     * Cleared by onKeyDown before a choice is judged and set again only after the feedback delay,
     * so presses during the one-second feedback are ignored.
     */
    private boolean canSelect;
    private ThreadLocalRandom random;
    private CountDownTimer successTimer;
    /**
     * Set once the fourth step is answered correctly; the next centre press then finishes the
     * activity.
     */
    private boolean gameOver;
    /**
     * True while the rules image is up. A centre press then dismisses the rules instead of judging
     * a choice, and the delayed home voice after loading plays only while this is still true.
     */
    private boolean rulesActive;
    private boolean needsRestart;
    /**
     * Marks the first dismissal of the rules, which resets the answer count and timer; later
     * dismissals only hide the rules again.
     */
    private boolean firstRun;
    /**
     * One-based step from 1 to 4; step - 1 indexes both imagesList and ivList.
     */
    private int step;
    /**
     * Lowered by 5 per wrong pick only while above 60, so it never drops below 60.
     */
    private int score = 100;
    private int startStep;
    /**
     * Replaced by startRotation about once a second; the old one is cancelled before each
     * replacement.
     */
    private CountDownTimer rotateTimer;
    /**
     * Checked by the delayed success callback so it does not touch views after onDestroy.
     */
    private boolean destroyed;

    /**
     * Starts at step 1 with the rules showing, on the first run, with selection allowed.
     */
    public HKDHYS3_4Activity() {
        super();
        step = 1;
        startStep = step;
        rulesActive = true;
        firstRun = true;
        canSelect = true;
    }

    /**
     * Static accessors through which the request callback, lambdas and timers read and write this
     * activity's private state.
     */
    public static final /* synthetic */ GameBean getGameBean$p(HKDHYS3_4Activity activity) {
        return activity.gameBean;
    }

    public static final /* synthetic */ void setStep(HKDHYS3_4Activity activity, int value) {
        activity.step = value;
    }

    public static final /* synthetic */ void setGameBean$p(HKDHYS3_4Activity activity, GameBean value) {
        activity.gameBean = value;
    }

    public static final /* synthetic */ void setIvList$p(HKDHYS3_4Activity activity, ArrayList<ImageView> value) {
        activity.ivList = value;
    }

    public static final /* synthetic */ void setGameOver$p(HKDHYS3_4Activity activity, boolean value) {
        activity.gameOver = value;
    }

    public static final /* synthetic */ ArrayList<ImageView> getIvList$p(HKDHYS3_4Activity activity) {
        return activity.ivList;
    }

    public static final /* synthetic */ void setList$p(HKDHYS3_4Activity activity, ArrayList<Integer> value) {
        activity.list = value;
    }

    public static final /* synthetic */ void setCanSelect$p(HKDHYS3_4Activity activity, boolean value) {
        activity.canSelect = value;
    }

    public static final /* synthetic */ ArrayList<Integer> getList$p(HKDHYS3_4Activity activity) {
        return activity.list;
    }

    public static final /* synthetic */ boolean isRulesActive$p(HKDHYS3_4Activity activity) {
        return activity.rulesActive;
    }

    /**
     * Static wrappers let the callbacks call the private showStepImages and startRotation.
     */
    public static final /* synthetic */ void refreshStepImages(HKDHYS3_4Activity activity) {
        activity.showStepImages();
    }

    public static final /* synthetic */ int getStep$p(HKDHYS3_4Activity activity) {
        return activity.step;
    }

    /**
     * Judges choice slot i by comparing the sequence number of the image in that slot with the one
     * of imagesList[step - 1]. For example, with list = [2, 0, 3, 1] at step 1, slot 1 reads
     * imagesList[0], which matches the target. It always bumps the inherited totalAnswer first,
     * right or wrong.
     */
    private final void checkAnswer(int i) {
        ++totalAnswer;
        Object seq = this.gameBean.getData().getImagesList().get(list.get(i)).getSeq();
        Object targetSeq = this.gameBean.getData().getImagesList().get(step - 1).getSeq();
        // The chosen picture must carry the sequence number of the current step
        if(seq == null ? targetSeq == null : seq.equals(targetSeq)) {
            this.showCorrectAnswer();
        }
        else {
            this.showWrongAnswer();
        }
    }

    public static final /* synthetic */ void restartRotation(HKDHYS3_4Activity activity) {
        activity.startRotation();
    }

    public static final /* synthetic */ CountDownTimer getSuccessTimer$p(HKDHYS3_4Activity activity) {
        return activity.successTimer;
    }

    public static final /* synthetic */ int getScore$p(HKDHYS3_4Activity activity) {
        return activity.score;
    }

    private final void loadGameData() {
        int id;
        // Without the extra bundle the id falls back to 0.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if(bundle != null) {
            id = bundle.getInt("id");
        }
        else {
            id = 0;
        }

        final HKDHYS3_4Activity mainActivity = HKDHYS3_4Activity.this;
        // The request is tagged with this activity and its reply is converted into a GameBean by
        // ContextJsonConverter.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(mainActivity, GameBean.class){
            @Override
            public void onSuccess(Response<GameBean> response){
                // A missing response or body shows server error 1, then falls through to finish.
                if((response != null ? response.body() : null) != null){
                    setGameBean$p(mainActivity, response.body());
                    // Only code 200 sets up the game; any other code shows the server message and
                    // finishes.
                    if (getGameBean$p(mainActivity).getCode() == 200) {
                        ArrayList<ImageView> list = new ArrayList<>();
                        list.add((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_pic1));
                        list.add((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_pic2));
                        list.add((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_pic3));
                        list.add((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_pic4));
                        setIvList$p(mainActivity, list);
                        ArrayList<Integer> list1 = new ArrayList<>();
                        list1.add(0);
                        list1.add(1);
                        list1.add(2);
                        list1.add(3);
                        // The list is stored before it is shuffled, but it is the same object, so
                        // the stored order is the shuffled one.
                        setList$p(mainActivity, list1);
                        Collections.shuffle(list1);
                        ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.guize),getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImages());
                        ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.age),getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getLogo());
                        ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.bj),getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getBgImages());
                        ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.guize_pic), ServerConfig.hkdhysRuleImageUrl);
                        // The game voice starts at once; 1.5 s later the home voice replaces it,
                        // unless the rules were already dismissed.
                        mainActivity.playBackgroundMusic(getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getVoice());
                        new Handler().postDelayed(() -> {
                            if(!isRulesActive$p(mainActivity)) {
                                return;
                            }
                            mainActivity.playBackgroundMusic(getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getVoiceHome());
                        }, 1500);
                        // Each choice slot gets the blurred image of the entry that list maps it
                        // to.
                        ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz1), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(0)).getImageBlur());
                        ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz2), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(1)).getImageBlur());
                        ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz3),getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(2)).getImageBlur());
                        ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz4),getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(3)).getImageBlur());

                        ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz1), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(0)).getImage());

                        ((ImageView) mainActivity.findCachedView(R.id.guize_pic)).setOnFocusChangeListener((view, hasFocus) -> {
                            if (hasFocus) {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.guize_pic), ServerConfig.hkdhysRuleFocusImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.guize_pic), ServerConfig.hkdhysRuleImageUrl);
                            }
                        });
                        ((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz1)).setOnFocusChangeListener((view, hasFocus) -> {
                            if (hasFocus) {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz1), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(0)).getImageFocus());
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz1_sz), ServerConfig.hkdhysFingerImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz1), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(0)).getImageBlur());
                                ((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz1_sz)).setImageBitmap(null);
                            }
                        });
                        ((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz2)).setOnFocusChangeListener((view, hasFocus) -> {
                            if (hasFocus) {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz2), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(1)).getImageFocus());
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz2_sz), ServerConfig.hkdhysFingerImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz2), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(1)).getImageBlur());
                                ((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz2_sz)).setImageBitmap(null);
                            }
                        });
                        ((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz3)).setOnFocusChangeListener((view, hasFocus) -> {
                            if (hasFocus) {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz3), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(2)).getImageFocus());
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz3_sz), ServerConfig.hkdhysFingerImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz3), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(2)).getImageBlur());
                                ((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz3_sz)).setImageBitmap(null);
                            }
                        });
                        ((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz4)).setOnFocusChangeListener((view, hasFocus) -> {
                            if (hasFocus) {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz4), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(3)).getImageFocus());
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz4_sz), ServerConfig.hkdhysFingerImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz4), getGameBean$p(mainActivity).getData().getHrefPrefix() + getGameBean$p(mainActivity).getData().getImagesList().get(getList$p(mainActivity).get(3)).getImageBlur());
                                ((ImageView) mainActivity.findCachedView(R.id.hkdhys2_3_xz4_sz)).setImageBitmap(null);
                            }
                        });
                        // Highlights step 1 and starts the wiggle while the rules are still on
                        // screen.
                        refreshStepImages(mainActivity);
                        return;
                    }
                    ToastUtils.showMessage(getGameBean$p(mainActivity).getMessage());
                }else{
                    ToastUtils.showServerError(1);
                }
                // Reached only on a failed reply, because the success path returns early.
                mainActivity.finish();
            }

            @Override
            public void onError(Response<GameBean> response){
                ToastUtils.showServerError(2);
                mainActivity.finish();
            }
        });
    }

    /**
     * Resets all four step pictures to their plain images, then loads the "show" image over the
     * current step's picture so only that one stands out.
     */
    private final void showStepImages() {
        ImageLoader.loadGif((ImageView) findCachedView(R.id.hkdhys2_3_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImage());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.hkdhys2_3_pic2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(1).getImage());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.hkdhys2_3_pic3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(2).getImage());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.hkdhys2_3_pic4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(3).getImage());

        ImageView currentView = null;

        // Highlights the picture of the current step
        switch (step) {
            case 1:
                currentView = (ImageView) findCachedView(R.id.hkdhys2_3_pic1);
                ImageLoader.loadGif(currentView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImageShow());
                break;
            case 2:
                currentView = (ImageView) findCachedView(R.id.hkdhys2_3_pic2);
                ImageLoader.loadGif(currentView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(1).getImageShow());
                break;
            case 3:
                currentView = (ImageView) findCachedView(R.id.hkdhys2_3_pic3);
                ImageLoader.loadGif(currentView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(2).getImageShow());
                break;
            case 4:
                currentView = (ImageView) findCachedView(R.id.hkdhys2_3_pic4);
                ImageLoader.loadGif(currentView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(3).getImageShow());
                break;
        }

        // Stops the running wiggle so startRotation begins a fresh one-second cycle for the new
        // step.
        if (rotateTimer != null) {
            rotateTimer.cancel();
        }
        startRotation();
    }


    /**
     * Runs a one-second timer ticking every 50 ms whose onFinish calls this method again, which
     * keeps the current step picture wiggling until onDestroy cancels it.
     */
    private final void startRotation() {
        boolean hasTimer = this.rotateTimer != null;
        if(hasTimer) {
            this.rotateTimer.cancel();
        }

        this.rotateTimer = new CountDownTimer(1000,50){
            @Override
            public void onFinish(){
                restartRotation(HKDHYS3_4Activity.this);
            }

            // Wiggles the picture of the current step back and forth
            @Override
            public void onTick(long millisUntilFinished){
                // The division is on longs, so the angle moves in whole degrees. In the first
                // quarter it rises from 0 at 1000 ms to 4 at 800 ms, towards 5.
                if(millisUntilFinished > 750) {
                    Object view = getIvList$p(HKDHYS3_4Activity.this).get(getStep$p(HKDHYS3_4Activity.this) - 1);
                    ImageView.class.cast(view).setRotation((float) 5 - (millisUntilFinished - 750) / 50);
                }
                else if(millisUntilFinished > 500) {
                    Object view = getIvList$p(HKDHYS3_4Activity.this).get(getStep$p(HKDHYS3_4Activity.this) - 1);
                    ImageView.class.cast(view).setRotation((millisUntilFinished - 500) / 50);
                }
                else if(millisUntilFinished > 250) {
                    Object view = getIvList$p(HKDHYS3_4Activity.this).get(getStep$p(HKDHYS3_4Activity.this) - 1);
                    ImageView.class.cast(view).setRotation(-(float) (5 - (millisUntilFinished - 250) / 50));
                }
                else {
                    Object view = getIvList$p(HKDHYS3_4Activity.this).get(getStep$p(HKDHYS3_4Activity.this) - 1);
                    ImageView.class.cast(view).setRotation(-(float) (millisUntilFinished / 50));
                }
            }
        }.start();
    }

    /**
     * Acts on whichever view holds focus when the centre key is pressed.
     */
    private final void handleSelect() {
        View focusView = this.getWindow().getDecorView().findFocus();
        // Focus on the rules button brings the rules back with the home voice; the next centre
        // press then goes to the rules branch of onKeyDown, which allows selection again.
        if(focusView.getId() == R.id.guize_pic) {
            this.rulesActive = true;
            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize),this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
        }
        else {
            // The four choice slots map in layout order to slot indices 0 to 3.
            int id = focusView.getId();
            if (id == R.id.hkdhys2_3_xz1) {
                this.checkAnswer(0);
            } else if (id == R.id.hkdhys2_3_xz2) {
                this.checkAnswer(1);
            } else if (id == R.id.hkdhys2_3_xz3) {
                this.checkAnswer(2);
            } else if (id == R.id.hkdhys2_3_xz4) {
                this.checkAnswer(3);
            }
        }
    }

    /**
     * Plays the correct voice and shows the success overlay. canSelect stays false through the
     * one-second pause, so no second pick can be judged meanwhile.
     */
    private final void showCorrectAnswer() {
        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.hkdhys2_3_succ), ServerConfig.hkdhysSuccessImageUrl);

        new Handler().postDelayed(() -> {
            if (destroyed) {
                return;
            }
            ImageView iv_succ = (ImageView) findCachedView(R.id.hkdhys2_3_succ);
            iv_succ.setImageBitmap(null);
            // On the last step the round ends: the score is submitted, the final image and score
            // text are shown, and gameOver makes the next centre press finish.
            if (step == 4) {
                if (successTimer != null) {
                    successTimer.cancel();
                }
                gameOver = true;
                submitGameResult(score);
                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                TextView tv_fs = (TextView) findCachedView(R.id.fenshu);
                tv_fs.setText(score + "");
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
            } else {
                // The finished step's picture is set back upright before the step moves on,
                // because the timer turns only the current picture from then on.
                ImageView iv = ivList.get(step - 1);
                iv.setRotation(0);
                canSelect = true;
                step = step + 1;
                showStepImages();
            }
        }, 1000);
    }

    /**
     * Takes 5 points while the score is above 60: 65 becomes 60, and 60 stays 60 on later
     * mistakes.
     */
    private final void showWrongAnswer() {
        if(this.score > 60) {
            this.score -= 5;
        }

        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.hkdhys2_3_succ), ServerConfig.hkdhysErrorImageUrl);

        // After one second the error overlay is cleared and selection is allowed again, with the
        // step unchanged.
        new Handler().postDelayed(() -> {
            ImageView iv_succ = (ImageView) findCachedView(R.id.hkdhys2_3_succ);
            iv_succ.setImageBitmap(null);
            canSelect = true;
        }, 1_000);
    }

    /**
     * Looks a view up by findViewById once and keeps it in a lazily created map. A null result is
     * stored too, but get then returns null, so it is looked up again next time.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if(view == null) {
            view = findViewById(id);
            this.viewCache.put(id,view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before loadGameData, because its callback looks the views up.
        this.setContentView(R.layout.act_hkdhys3_4);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity so the pending success callback returns without touching views.
        this.destroyed = true;
        if(this.successTimer != null) {
            this.successTimer.cancel();
        }
        // The rotation timer restarts itself, so it has to be stopped here
        if(this.rotateTimer != null) {
            this.rotateTimer.cancel();
        }
    }

    @Override
    @SuppressLint(value={"NewApi"})
    public boolean onKeyDown(int i, KeyEvent event) {
        if(i == KeyEvent.KEYCODE_DPAD_CENTER) {
            if(gameOver){
                finish();
            }else if (needsRestart) {
                    needsRestart = false;
                    rulesActive = true;
                    firstRun = true;
                    step = 1;
                    loadGameData();
                } else if (rulesActive) {
                        // Until the data has loaded there is nothing to dismiss, so the press is
                        // ignored.
                        if (gameBean == null) {
                            return super.onKeyDown(i, event);
                        }
                        ImageView rl_z1 = (ImageView) findCachedView(R.id.hkdhys2_3_xz1);
                        // Focus goes to the first choice slot, whose focus listener shows its
                        // focus image and finger overlay.
                        rl_z1.requestFocus();
                        // On the first dismissal only, the step display is refreshed, the answer
                        // count reset and the inherited timer restarted.
                        if (firstRun) {
                            this.showStepImages();
                            totalAnswer = 0;
                            resetTimer();
                            firstRun = false;
                        }
                        canSelect = true;
                        rulesActive = false;
                        ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                        // Stops whatever voice was playing with the rules.
                        mediaPlayer.stop();
                    } else {
                        ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                        // Judges at most one pick at a time, and the feedback callbacks set
                        // canSelect again.
                        if (canSelect) {
                            canSelect = false;
                            handleSelect();
                        }
                    }
        }

        return super.onKeyDown(i,event);
    }
}
