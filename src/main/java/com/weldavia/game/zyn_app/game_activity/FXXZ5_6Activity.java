/*
 * Runs a timed, three-stage picture game on a D-pad device, where each stage shows a row of target
 * pictures with a blank slot and four shuffled option pictures to pick from. onCreate starts
 * loadGameData, which fetches the game description from the server and then draws the first stage
 * through showStage. The center key drives everything through onKeyDown: the first press leaves
 * the rules screen and starts a 90-second countdown, and later presses go to handleSelection and
 * checkAnswer, which call onCorrect or onWrong. The flags completed, timedOut, idleMode and
 * answerEnabled together decide what the next center press does, and stage and score carry
 * progress across stages.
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

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class FXXZ5_6Activity extends BaseGameActivity {

    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.lhpt_2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.lhpt_2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.ysty_2_3_pic3_pic_succ)
    ImageView ysty23pic3PicSucc;
    @BindView(R.id.ysty_2_3_pic3_pic_error)
    ImageView ysty23pic3PicError;
    @BindView(R.id.ssjj_3_4_time_tv)
    TextView ssjj34TimeTv;
    @BindView(R.id.fxxz3_4_k1_iv)
    ImageView fxxz34K1Iv;
    @BindView(R.id.fxxz3_4_k2_iv)
    ImageView fxxz34K2Iv;
    @BindView(R.id.fxxz3_4_k3_iv)
    ImageView fxxz34K3Iv;
    @BindView(R.id.fxxz3_4_k4_iv)
    ImageView fxxz34K4Iv;
    @BindView(R.id.fxxz3_4_pics)
    ImageView fxxz3_4_pics;
    @BindView(R.id.fxxz3_4_pic1_k)
    ImageView fxxz34Pic1K;
    @BindView(R.id.fxxz3_4_pic2_k)
    ImageView fxxz34Pic2K;
    @BindView(R.id.fxxz3_4_pic3_k)
    ImageView fxxz34Pic3K;
    @BindView(R.id.fxxz3_4_pic4_k)
    ImageView fxxz34Pic4K;
    @BindView(R.id.fxxz3_4_pic5_k)
    ImageView fxxz34Pic5K;
    @BindView(R.id.fxxz3_4_pic6_k)
    ImageView fxxz34Pic6K;
    @BindView(R.id.fxxz3_4_pic1)
    ImageView fxxz34Pic1;
    @BindView(R.id.fxxz3_4_pic2)
    ImageView fxxz34Pic2;
    @BindView(R.id.fxxz3_4_pic3)
    ImageView fxxz34Pic3;
    @BindView(R.id.fxxz3_4_pic4)
    ImageView fxxz34Pic4;
    @BindView(R.id.fxxz3_4_pic5)
    ImageView fxxz34Pic5;
    @BindView(R.id.fxxz3_4_pic6)
    ImageView fxxz34Pic6;
    @BindView(R.id.fxxz3_4_k1)
    ImageView fxxz34K1;
    @BindView(R.id.fxxz3_4_k2)
    ImageView fxxz34K2;
    @BindView(R.id.fxxz3_4_k3)
    ImageView fxxz34K3;
    @BindView(R.id.fxxz3_4_k4)
    ImageView fxxz34K4;

    @BindView(R.id.fxxz3_4_k1_xz)
    ImageView fxxz34K1Xz;
    @BindView(R.id.fxxz3_4_k2_xz)
    ImageView fxxz34K2Xz;
    @BindView(R.id.fxxz3_4_k3_xz)
    ImageView fxxz34K3Xz;
    @BindView(R.id.fxxz3_4_k4_xz)
    ImageView fxxz34K4Xz;


    @BindView(R.id.fxxz3_4_jdt)
    ImageView fxxz34Jdt;
    @BindView(R.id.ssbb_2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.ssjj_3_4_time_iv)
    ImageView ssjj34TimeIv;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;

    private ThreadLocalRandom random;

    /**
     * Set only by a successful response with code 200; onKeyDown ignores presses while it is still
     * null.
     */
    private GameBean gameData;
    /**
     * Created on the first center press of each attempt and cancelled when the activity is
     * destroyed or stage 3 is answered correctly.
     */
    private CountDownTimer countDownTimer;
    /**
     * The four option pictures of the current stage, in shuffled order, so option slot N maps to
     * selectedImages.get(N).
     */
    private List<GameBean.GameData.GameImage> selectedImages;

    private int initialCount = 3;
    private int maxCount = 3;
    private int stage = 1;
    private int level = 1;
    /**
     * True after stage 3 is answered correctly; the next center press then closes the activity.
     */
    private boolean completed = false;
    /**
     * Set when the countdown runs out; the next center press restarts the game from stage 1 with a
     * full score.
     */
    private boolean timedOut = false;
    /**
     * True while the rules screen is shown; a center press in this mode starts or resumes play
     * instead of selecting an option.
     */
    private boolean idleMode = true;
    /**
     * Cleared as soon as a selection is handled and set again after the feedback delay, so
     * repeated presses during feedback are ignored.
     */
    private boolean answerEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer, never dropping below 60.
     */
    private int score = 100;
    private int count = 0;
    /**
     * Makes the countdown start only on the first press that leaves the rules screen, not when
     * returning from the rules during play.
     */
    private boolean firstPress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up each annotated
        // view id in it.
        setContentView(R.layout.act_fxxz5_6);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views and gameData after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled here; every key, including center, still goes on to the
        // default handling at the end, so D-pad focus movement keeps working.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (completed) {
                    finish();
                } else if (timedOut) {
                    stage = 1;
                    score = 100;
                    timedOut = false;
                    idleMode = true;
                    firstPress = true;
                    loadGameData();
                } else {
                    // If the server data has not arrived yet, the press does nothing and the game
                    // stays on the rules screen.
                    if (idleMode) {
                        if (gameData == null) {
                            break;
                        }
                        // Putting focus on the first option frame makes its focus listener draw
                        // the highlight and gives handleSelection a starting target.
                        fxxz34K1Xz.requestFocus();
                        // Reached on the first press of an attempt only; later returns from the
                        // rules screen keep the running countdown.
                        if (firstPress) {
                            totalAnswer = 0;
                            resetTimer();
                            firstPress = false;
                            startCountdown();
                        }
                        answerEnabled = true;
                        idleMode = false;
                        sdwdj45Gz.setImageBitmap(null);
                        // Stops whatever audio is playing, such as the home voice started after
                        // loading, when play begins.
                        mediaPlayer.stop();
                    } else {
                        sdwdj45Gz.setImageBitmap(null);
                        // The rules overlay is cleared on every answering press; answerEnabled is
                        // dropped before handling so a quick second press cannot count twice.
                        if (answerEnabled) {
                            answerEnabled = false;
                            handleSelection();
                        }
                    }
                }
                break;
        }
        // Returning the default result means the center press is not consumed here even after it
        // has been handled.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests the game by the int "id" stored in the "bundle" extra of the launching intent; the
     * intent must carry that bundle, and a missing "id" key reads as 0.
     */
    private void loadGameData() {
        OkGo.<GameBean>get(ServerConfig.FXXZ5_6_DETAIL_URL)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null body or a code other than 200 falls through to finish(), so the
                        // activity closes without a usable game.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                gameData = response.body();

                                // Load images
                                ImageLoader.loadImage(fxxz34K1Xz, ServerConfig.OPTION_FOCUS_FRAME);
                                // Every server image URL is built by putting hrefPrefix in front
                                // of the relative path the response gives.
                                ImageLoader.loadImage(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                                ImageLoader.loadImage(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                                ImageLoader.loadImage(sdwdj45GzPic, ServerConfig.RULE_BUTTON);
                                ImageLoader.loadImage(fxxz34Pic1K, ServerConfig.PICTURE_FRAME);
                                ImageLoader.loadImage(fxxz34Pic2K, ServerConfig.PICTURE_FRAME);
                                ImageLoader.loadImage(fxxz34Pic3K, ServerConfig.PICTURE_FRAME);
                                ImageLoader.loadImage(fxxz34Pic4K, ServerConfig.PICTURE_FRAME);
                                ImageLoader.loadImage(fxxz34Pic5K, ServerConfig.PICTURE_FRAME);
                                ImageLoader.loadImage(fxxz34Pic6K, ServerConfig.PICTURE_FRAME);
                                ImageLoader.loadImage(ssbb23Age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                                ImageLoader.loadImage(fxxz34K1, ServerConfig.OPTION_FRAME);
                                ImageLoader.loadImage(fxxz34K2, ServerConfig.OPTION_FRAME);
                                ImageLoader.loadImage(fxxz34K3, ServerConfig.OPTION_FRAME);
                                ImageLoader.loadImage(fxxz34K4, ServerConfig.OPTION_FRAME);
                                ImageLoader.loadImage(ssjj34TimeIv, ServerConfig.TIMER_ICON);

                                // Play background music
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());

                                // Draws stage 1 right away, but answering stays blocked until a
                                // center press leaves idleMode.
                                showStage();

                                // Play home voice after a short delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Checked after 1500 ms so the home voice does not cut in
                                        // if the player has already started.
                                        if (!idleMode) {
                                            return;
                                        }
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);

                                // Handle focus change
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        // Swaps the rules button image between its focused and
                                        // normal versions as focus moves on or off it.
                                        if (hasFocus) {
                                            ImageLoader.loadImage(sdwdj45GzPic, ServerConfig.RULE_BUTTON_FOCUSED);
                                        } else {
                                            ImageLoader.loadImage(sdwdj45GzPic, ServerConfig.RULE_BUTTON);
                                        }
                                    }
                                });

                                // Each of the four option overlays shows the focus frame only
                                // while it holds focus, so at most one option looks selected at a
                                // time.
                                fxxz34K1Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage(fxxz34K1Xz, ServerConfig.OPTION_FOCUS_FRAME);
                                        } else {
                                            fxxz34K1Xz.setImageBitmap(null);
                                        }
                                    }
                                });
                                fxxz34K2Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage(fxxz34K2Xz, ServerConfig.OPTION_FOCUS_FRAME);
                                        } else {
                                            fxxz34K2Xz.setImageBitmap(null);
                                        }
                                    }
                                });

                                fxxz34K3Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage(fxxz34K3Xz, ServerConfig.OPTION_FOCUS_FRAME);
                                        } else {
                                            fxxz34K3Xz.setImageBitmap(null);
                                        }
                                    }
                                });

                                fxxz34K4Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage(fxxz34K4Xz, ServerConfig.OPTION_FOCUS_FRAME);
                                        } else {
                                            fxxz34K4Xz.setImageBitmap(null);
                                        }
                                    }
                                });

                                // Returning here skips the finish() below, which only runs on the
                                // failure paths.
                                return;
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        // Shared exit for a null body and for a non-200 code, each after its own
                        // toast.
                        finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // The error case shows its own server error toast and then closes the
                        // activity.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    private void startCountdown() {
        // 90000 ms total with a tick every 1000 ms; the shown value is whole seconds left, so
        // 89500 ms remaining displays as 89.
        countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ssjj34TimeTv.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // After this flag is set, the next center press restarts instead of answering; the
                // score is sent as 0 and the failure image and voice are shown.
                timedOut = true;
                uploadScore(0);
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceFail());
                ImageLoader.loadImage(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesCurrent());
            }
        }.start();
    }

    /**
     * Builds the current stage: four options from the image list, five target pictures, a blank
     * sixth slot and the progress image.
     */
    private void showStage() {
        int startIndex = 0;
        selectedImages = new ArrayList<>();

        // Stage 1 uses list entries 0 to 3, stage 2 entries 4 to 7, and any later stage entries 8
        // to 11.
        switch (stage) {
            case 1:
                startIndex = 0;
                break;
            case 2:
                startIndex = 4;
                break;
            default:
                startIndex = 8;
                break;
        }
        // Collect images for this stage
        for (int i = startIndex; i < gameData.getData().getImagesList().size(); i++) {
            // Takes at most four consecutive entries from startIndex; the list must hold at least
            // four from there on, since get(3) follows.
            if (selectedImages.size() < 4) {
                selectedImages.add((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(i));
            }
        }

        // Shuffling breaks the tie between list order and option slot, which is why checkAnswer
        // compares seq values rather than slot positions.
        Collections.shuffle(selectedImages);

        // Set stage images
        ImageLoader.loadImage(fxxz34K1Iv, gameData.getData().getHrefPrefix() + selectedImages.get(0).getImage());
        // Each option slot shows the picture now at the same position in selectedImages.
        ImageLoader.loadImage(fxxz34K2Iv, gameData.getData().getHrefPrefix() + selectedImages.get(1).getImage());
        ImageLoader.loadImage(fxxz34K3Iv, gameData.getData().getHrefPrefix() + selectedImages.get(2).getImage());
        ImageLoader.loadImage(fxxz34K4Iv, gameData.getData().getHrefPrefix() + selectedImages.get(3).getImage());
        //目标图片
        if (stage == 1) {
            // Stage 1 target row uses entries 0 and 1 in the order 0, 1, 1, 0, 1, and the correct
            // answer checked later is entry 1.
            ImageLoader.loadImage(fxxz34Pic1, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(0)).getImage());
            ImageLoader.loadImage(fxxz34Pic2, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(1)).getImage());
            ImageLoader.loadImage(fxxz34Pic3, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(1)).getImage());
            ImageLoader.loadImage(fxxz34Pic4, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(0)).getImage());
            ImageLoader.loadImage(fxxz34Pic5, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(1)).getImage());
            // The large picture behind the row comes from bgImage of the stage's first entry, here
            // entry 0.
            ImageLoader.loadImage(fxxz3_4_pics, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(0)).getBgImage());

            // The sixth target slot always shows the missing-picture marker, which the chosen
            // option is meant to fill.
            ImageLoader.loadImage(fxxz34Pic6, ServerConfig.MISSING_PICTURE);
            ImageLoader.loadImage(fxxz34Jdt, ServerConfig.PROGRESS_STAGE_1);

        } else if (stage == 2) {
            // Stage 2 target row uses entries 4 and 5 in the order 4, 4, 5, 4, 4, and the correct
            // answer is entry 5.
            ImageLoader.loadImage(fxxz34Pic1, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(4)).getImage());
            ImageLoader.loadImage(fxxz34Pic2, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(4)).getImage());
            ImageLoader.loadImage(fxxz34Pic3, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(5)).getImage());
            ImageLoader.loadImage(fxxz34Pic4, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(4)).getImage());
            ImageLoader.loadImage(fxxz34Pic5, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(4)).getImage());
            ImageLoader.loadImage(fxxz3_4_pics, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(4)).getBgImage());
            ImageLoader.loadImage(fxxz34Pic6, ServerConfig.MISSING_PICTURE);
            ImageLoader.loadImage(fxxz34Jdt, ServerConfig.PROGRESS_STAGE_2);
        } else {
            // Stage 3 target row uses entries 8 and 9 in the order 8, 9, 8, 8, 9, and the correct
            // answer is entry 8.
            ImageLoader.loadImage(fxxz34Pic1, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(8)).getImage());
            ImageLoader.loadImage(fxxz34Pic2, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(9)).getImage());
            ImageLoader.loadImage(fxxz34Pic3, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(8)).getImage());
            ImageLoader.loadImage(fxxz34Pic4, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(8)).getImage());
            ImageLoader.loadImage(fxxz34Pic5, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(9)).getImage());
            ImageLoader.loadImage(fxxz3_4_pics, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(8)).getBgImage());

            ImageLoader.loadImage(fxxz34Pic6, ServerConfig.MISSING_PICTURE);
            ImageLoader.loadImage(fxxz34Jdt, ServerConfig.PROGRESS_STAGE_3);
        }
    }

    private void handleSelection() {
        // Reads which view holds focus in the whole window to decide what the center press
        // selected.
        View focused = getWindow().getDecorView().findFocus();
        // Pressing while the rules button has focus returns to the rules screen and replays the
        // home voice, and the countdown keeps running.
        if (focused.getId() == R.id.sdwdj_4_5_gz_pic) {
            idleMode = true;
            ImageLoader.loadImage(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
            return;
        }
        // Maps each of the four option overlays to its slot index 0 to 3; any other focused view
        // selects nothing.
        switch (focused.getId()) {
            case R.id.fxxz3_4_k1_xz:
                checkAnswer(0);
                break;
            case R.id.fxxz3_4_k2_xz:
                checkAnswer(1);
                break;
            case R.id.fxxz3_4_k3_xz:
                checkAnswer(2);
                break;
            case R.id.fxxz3_4_k4_xz:
                checkAnswer(3);
                break;
        }
    }

    private void checkAnswer(int selectedIndex) {
        // Each checked answer counts toward totalAnswer, right or wrong.
        totalAnswer++;
        //选中选项的图片seq与正确答案seq相同即可
        boolean isCorrect = false;
        // The correct entry per stage is index 1, 5 or 8 of the image list, matching the entries
        // used in the target row.
        if (stage == 1) {
            // seq values are cast to Double before comparing, so a seq of another type would throw
            // ClassCastException.
            isCorrect = ((Double) selectedImages.get(selectedIndex).getSeq()).doubleValue() == ((Double) ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(1)).getSeq()).doubleValue();
        } else if (stage == 2) {
            isCorrect = ((Double) selectedImages.get(selectedIndex).getSeq()).doubleValue() == ((Double) ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(5)).getSeq()).doubleValue();
        } else {
            isCorrect = ((Double) selectedImages.get(selectedIndex).getSeq()).doubleValue() == ((Double) ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(8)).getSeq()).doubleValue();
        }
        if (isCorrect) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    /**
     * Plays the correct voice and mark, then after the delay either moves to the next stage or
     * ends the game.
     */
    private void onCorrect() {
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());

        // The mark stays up until the delayed task clears it, and answerEnabled stays false for
        // that time.
        ImageLoader.loadFeedbackImage(ysty23pic3PicSucc, ServerConfig.CORRECT_MARK);

        // The 1000 ms delay keeps the correct mark and voice visible before the next stage loads.
        // The countdown runs through all three stages; it is cancelled on the last correct answer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // On the last stage the countdown is stopped so onFinish cannot mark a finished
                // game as timed out.
                if (stage == 3 && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                ysty23pic3PicSucc.setImageBitmap(null);

                // Only stage 3 ends the game; stages 1 and 2 move on to the next stage.
                if (stage == 3) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    // The final score is sent, shown as text and paired with the success image and
                    // voice, and completed makes the next press close the activity.
                    completed = true;
                    submitGameResult(score);
                    ImageLoader.loadImage(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                    lhpt23Tv.setText(score + "");
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());

                } else {
                    // Answering is enabled again before the next stage is drawn, with the
                    // countdown still running.
                    answerEnabled = true;
                    stage++;

                    showStage();
                }
            }
        }, 1000);
    }

    /**
     * Counts a wrong answer against the score and shows the error mark and voice for one second.
     */
    private void onWrong() {
        // 5 is taken only while the score is above 60, so eight wrong answers take 100 to 60 and
        // any further ones leave it there.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadFeedbackImage(ysty23pic3PicError, ServerConfig.WRONG_MARK);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());

        // After 1000 ms the error mark is cleared and answering is enabled again on the same
        // stage.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ysty23pic3PicError.setImageBitmap(null);
                answerEnabled = true;
            }
        }, 1000);
    }


}
