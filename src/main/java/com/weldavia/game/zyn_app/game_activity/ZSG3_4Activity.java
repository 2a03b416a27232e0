/*
 * Runs a round-based game driven by the D-pad: pieces are dealt into a row of image views and the
 * player must fill two of three baskets, holding two, three and four slots, so that together they
 * take every piece exactly. loadGameData fetches the game description, builds the basket slot
 * lists and calls initData, which deals 5, 6 or 7 shuffled pieces for grades 1 to 3. onKeyDown
 * turns each center press into a call to touch, which moves pieces into the focused basket and,
 * once two baskets are used, hands off to onThisSuccess or onThisError. Both handlers wait one
 * second, then re-deal, or after grade 3 submit the remaining time as the score. The isAnswer flag
 * locks input while a press is being handled.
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

public class ZSG3_4Activity extends BaseGameActivity {
    private CountDownTimer countDownTimer;
    private GameBean gameBean;
    /**
     * Current round, 1 to 3; each round deals grade + 4 pieces, and only a success at grade 3 ends
     * the game.
     */
    private int grade = 1;
    private int index = 1;
    /**
     * Set once grade 3 is solved; from then on the center key closes the activity.
     */
    private boolean isSuc = false;
    private boolean isReStart = false;
    /**
     * True while the guide is showing: the next center press starts or resumes play instead of
     * answering, and the delayed home voice plays only while it stays true.
     */
    private boolean isFirst = true;
    /**
     * Input lock: cleared before touch runs and set again once that press is fully handled,
     * including after the one-second delays in the answer handlers, so presses in between are
     * dropped.
     */
    private boolean isAnswer = true;
    // The timer is only started on the first confirmed key press.
    private boolean isFirstPlay = true;
    /**
     * Score counted down from 100 by 5 per wrong answer but never below 60; this is the value
     * passed to submitGameResult after grade 3.
     */
    private int time = 100;
    /**
     * Basket-used flags: tag2 pairs with zpg23pic1 and imageList2 (two slots), tag3 with zpg23pic2
     * and imageList3 (three slots), tag1 with zpg23pic3 and imageList1 (four slots). initData
     * clears all three.
     */
    private boolean tag1 = false;
    private boolean tag2 = false;
    private boolean tag3 = false;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age = null;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj = null;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz = null;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic = null;
    private ThreadLocalRandom rand = null;
    @BindView(R.id.zpg2_3pic1)
    ImageView zpg23pic1 = null;
    @BindView(R.id.zpg2_3pic2)
    ImageView zpg23pic2 = null;
    @BindView(R.id.zpg2_3pic3)
    ImageView zpg23pic3 = null;
    @BindView(R.id.zpg2_3_succ)
    ImageView zpg23Succ = null;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv = null;

    @BindView(R.id.sdwdj_4_5_gz_pic1)
    ImageView sdwdj45GzPic1 = null;
    @BindView(R.id.zpg3_4_iv1)
    ImageView zpg34Iv1 = null;
    @BindView(R.id.zpg3_4_iv2)
    ImageView zpg34Iv2 = null;
    @BindView(R.id.zpg3_4_iv3)
    ImageView zpg34Iv3 = null;
    @BindView(R.id.zpg3_4_iv4)
    ImageView zpg34Iv4 = null;
    @BindView(R.id.zpg3_4_iv5)
    ImageView zpg34Iv5 = null;
    @BindView(R.id.zpg3_4_iv6)
    ImageView zpg34Iv6 = null;
    @BindView(R.id.zpg3_4_iv7)
    ImageView zpg34Iv7 = null;
    @BindView(R.id.zpg3_4_iv21)
    ImageView zpg34Iv21 = null;
    @BindView(R.id.zpg3_4_iv22)
    ImageView zpg34Iv22 = null;
    @BindView(R.id.zpg3_4_iv31)
    ImageView zpg34Iv31 = null;
    @BindView(R.id.zpg3_4_iv32)
    ImageView zpg34Iv32 = null;
    @BindView(R.id.zpg3_4_iv33)
    ImageView zpg34Iv33 = null;
    @BindView(R.id.zpg3_4_iv51)
    ImageView zpg34Iv51 = null;
    @BindView(R.id.zpg3_4_iv52)
    ImageView zpg34Iv52 = null;
    @BindView(R.id.zpg3_4_iv53)
    ImageView zpg34Iv53 = null;
    @BindView(R.id.zpg3_4_iv54)
    ImageView zpg34Iv54 = null;
    /**
     * Pieces still waiting to be placed, in shuffled order; touch always takes from the head, so
     * the list is empty once every piece is placed.
     */
    List<ImageView> imageList = null;
    /**
     * Slot views of the four-slot basket; it and the other two slot lists are rebuilt on each
     * successful load in loadGameData.
     */
    List<ImageView> imageList1 = null;
    List<ImageView> imageList2 = null;
    List<ImageView> imageList3 = null;

    /**
     * Requests the game description for the id in the "bundle" extra, tagged with this activity. A
     * body with code 200 loads the images, builds the three basket slot lists, deals the first
     * round and wires the focus listeners; any other outcome shows a toast and closes the
     * activity.
     */
    private void loadGameData() {
        OkGo.<GameBean>get(ServerConfig.GAME_INFO_URL).tag(this).params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        ZSG3_4Activity.this.gameBean = response.body();
                        ImageLoader.loadGif(ZSG3_4Activity.this.sdwdj45Gz, ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getImages());
                        ImageLoader.loadGif(ZSG3_4Activity.this.sdwdj45GzPic, ServerConfig.GUIDE_BUTTON_IMAGE);
                        ImageLoader.loadGif(ZSG3_4Activity.this.sdwdj45GzPic1, ServerConfig.RESET_BUTTON_IMAGE);
                        ImageLoader.loadGif(ZSG3_4Activity.this.ssbb23Age, ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getLogo());
                        ImageLoader.loadGif(ZSG3_4Activity.this.lhpt23Bj, ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getBgImages());
                        // The basket lists must exist before initData runs, since initData clears
                        // every slot in them.
                        ZSG3_4Activity.this.imageList2 = new ArrayList();
                        ZSG3_4Activity.this.imageList2.add(0, ZSG3_4Activity.this.zpg34Iv21);
                        ZSG3_4Activity.this.imageList2.add(1, ZSG3_4Activity.this.zpg34Iv22);
                        ZSG3_4Activity.this.imageList3 = new ArrayList();
                        ZSG3_4Activity.this.imageList3.add(0, ZSG3_4Activity.this.zpg34Iv31);
                        ZSG3_4Activity.this.imageList3.add(1, ZSG3_4Activity.this.zpg34Iv32);
                        ZSG3_4Activity.this.imageList3.add(2, ZSG3_4Activity.this.zpg34Iv33);
                        ZSG3_4Activity.this.imageList1 = new ArrayList();
                        ZSG3_4Activity.this.imageList1.add(0, ZSG3_4Activity.this.zpg34Iv51);
                        ZSG3_4Activity.this.imageList1.add(1, ZSG3_4Activity.this.zpg34Iv52);
                        ZSG3_4Activity.this.imageList1.add(2, ZSG3_4Activity.this.zpg34Iv53);
                        ZSG3_4Activity.this.imageList1.add(3, ZSG3_4Activity.this.zpg34Iv54);
                        ZSG3_4Activity.this.initData();
                        // zpg23pic1 starts with its focused image, matching the focus onKeyDown
                        // gives it when play begins; the other two baskets start with their
                        // blurred image.
                        ImageLoader.loadGif(ZSG3_4Activity.this.zpg23pic1, ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.loadGif(ZSG3_4Activity.this.zpg23pic2, ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.loadGif(ZSG3_4Activity.this.zpg23pic3, ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getImagesList().get(2).getImageBlur());
                        // Each basket swaps between the focused and blurred image of its own entry
                        // in the image list (index 0, 1 and 2 for the three baskets) as focus
                        // enters and leaves it.
                        ZSG3_4Activity.this.zpg23pic1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean z) {
                                StringBuilder sb;
                                String imageName;
                                ImageView imageView = ZSG3_4Activity.this.zpg23pic1;
                                if (z) {
                                    sb = new StringBuilder();
                                    sb.append(ZSG3_4Activity.this.gameBean.getData().getHrefPrefix());
                                    imageName = ZSG3_4Activity.this.gameBean.getData().getImagesList().get(0).getImageFocus();
                                } else {
                                    sb = new StringBuilder();
                                    sb.append(ZSG3_4Activity.this.gameBean.getData().getHrefPrefix());
                                    imageName = ZSG3_4Activity.this.gameBean.getData().getImagesList().get(0).getImageBlur();
                                }
                                sb.append(imageName);
                                ImageLoader.loadGif(imageView, sb.toString());
                            }
                        });
                        ZSG3_4Activity.this.zpg23pic2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean z) {
                                StringBuilder sb;
                                String imageName;
                                ImageView imageView = ZSG3_4Activity.this.zpg23pic2;
                                if (z) {
                                    sb = new StringBuilder();
                                    sb.append(ZSG3_4Activity.this.gameBean.getData().getHrefPrefix());
                                    imageName = ZSG3_4Activity.this.gameBean.getData().getImagesList().get(1).getImageFocus();
                                } else {
                                    sb = new StringBuilder();
                                    sb.append(ZSG3_4Activity.this.gameBean.getData().getHrefPrefix());
                                    imageName = ZSG3_4Activity.this.gameBean.getData().getImagesList().get(1).getImageBlur();
                                }
                                sb.append(imageName);
                                ImageLoader.loadGif(imageView, sb.toString());
                            }
                        });
                        ZSG3_4Activity.this.zpg23pic3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean z) {
                                StringBuilder sb;
                                String imageName;
                                ImageView imageView = ZSG3_4Activity.this.zpg23pic3;
                                if (z) {
                                    sb = new StringBuilder();
                                    sb.append(ZSG3_4Activity.this.gameBean.getData().getHrefPrefix());
                                    imageName = ZSG3_4Activity.this.gameBean.getData().getImagesList().get(2).getImageFocus();
                                } else {
                                    sb = new StringBuilder();
                                    sb.append(ZSG3_4Activity.this.gameBean.getData().getHrefPrefix());
                                    imageName = ZSG3_4Activity.this.gameBean.getData().getImagesList().get(2).getImageBlur();
                                }
                                sb.append(imageName);
                                ImageLoader.loadGif(imageView, sb.toString());
                            }
                        });
                        // Plays the main voice at once, then after 1500 ms the home voice, but
                        // only if no center press has started play in the meantime.
                        ZSG3_4Activity.this.playBackgroundMusic(ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!ZSG3_4Activity.this.isFirst) {
                                    return;
                                }
                                ZSG3_4Activity.this.playBackgroundMusic(ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        // The guide and reset buttons swap between fixed focused and normal images
                        // from ServerConfig.
                        ZSG3_4Activity.this.sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean z) {
                                String str;
                                ImageView imageView = ZSG3_4Activity.this.sdwdj45GzPic;
                                if (z) {
                                    str = ServerConfig.GUIDE_BUTTON_FOCUSED_IMAGE;
                                } else {
                                    str = ServerConfig.GUIDE_BUTTON_IMAGE;
                                }
                                ImageLoader.loadGif(imageView, str);
                            }
                        });
                        ZSG3_4Activity.this.sdwdj45GzPic1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean z) {
                                String str;
                                ImageView imageView = ZSG3_4Activity.this.sdwdj45GzPic1;
                                if (z) {
                                    str = ServerConfig.RESET_BUTTON_FOCUSED_IMAGE;
                                } else {
                                    str = ServerConfig.RESET_BUTTON_IMAGE;
                                }
                                ImageLoader.loadGif(imageView, str);
                            }
                        });
                        // Returning here skips the finish call below, which every failure path
                        // reaches.
                        return;
                    }
                    // Another code shows the server's message; a missing body shows error 1, and a
                    // request error shows error 2 in onError.
                    ToastUtils.showMessage(response.body().getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                ZSG3_4Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                super.onError(response);
                ToastUtils.showServerError(2);
                ZSG3_4Activity.this.finish();
            }
        });
    }

    /**
     * Deals a fresh attempt for the current grade: clears the basket flags, lists grade + 4 piece
     * views, shuffles them, draws the first image entry's piece into each, empties every basket
     * slot and unlocks input. It runs for the first deal, after a wrong answer, on the reset
     * button and when the grade rises.
     */
    private void initData() {
        this.tag2 = false;
        this.tag3 = false;
        this.tag1 = false;
        this.imageList = new ArrayList();
        this.imageList.add(0, this.zpg34Iv1);
        this.imageList.add(1, this.zpg34Iv2);
        this.imageList.add(2, this.zpg34Iv3);
        this.imageList.add(3, this.zpg34Iv4);
        this.imageList.add(4, this.zpg34Iv5);
        // Grade 1 uses five views, grade 2 adds zpg34Iv6 and grade 3 adds zpg34Iv7 as well, so for
        // grades 1 to 3 the list size equals the grade + 4 bound of the loop below.
        if (this.grade == 2) {
            this.imageList.add(5, this.zpg34Iv6);
        } else if (this.grade == 3) {
            this.imageList.add(5, this.zpg34Iv6);
            this.imageList.add(6, this.zpg34Iv7);
        }
        // The shuffle decides which on-screen piece views are emptied first when pieces move into
        // a basket.
        Collections.shuffle(this.imageList);
        for (int i = 0; i < this.grade + 4; i++) {
            ImageLoader.loadGif(this.imageList.get(i), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImage());
        }
        for (int i2 = 0; i2 < this.imageList2.size(); i2++) {
            this.imageList2.get(i2).setImageBitmap(null);
        }
        for (int i3 = 0; i3 < this.imageList3.size(); i3++) {
            this.imageList3.get(i3).setImageBitmap(null);
        }
        for (int i4 = 0; i4 < this.imageList1.size(); i4++) {
            this.imageList1.get(i4).setImageBitmap(null);
        }
        this.isAnswer = true;
    }

    /**
     * A wrong pair costs 5 points while time is above 60, so 100 goes 95, 90 … 65, 60 and then
     * stays at 60. The error image and voice play, and after one second the same grade is re-dealt
     * and input unlocked.
     */
    private void onThisError() {
        int i = this.time;
        if (i > 60) {
            this.time = i - 5;
        }
        ImageLoader.loadGif(this.zpg23Succ, ServerConfig.ERROR_IMAGE);
        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ZSG3_4Activity.this.zpg23Succ.setImageBitmap(null);
                ZSG3_4Activity.this.initData();
                ZSG3_4Activity.this.isAnswer = true;
            }
        }, 1000L);
    }

    /**
     * Cancels the countdown timer if one is held and plays the correct-answer feedback; after one
     * second it either raises the grade and re-deals, or at grade 3 marks the game won, submits
     * time, shows the focused main image and the score, and plays the success voice.
     */
    private void onThisSuccess() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif(this.zpg23Succ, ServerConfig.SUCCESS_IMAGE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ZSG3_4Activity.this.zpg23Succ.setImageBitmap(null);
                // Unlocking here lets the next center press reach the isSuc branch of onKeyDown,
                // which closes the activity after grade 3.
                ZSG3_4Activity.this.isAnswer = true;
                if (ZSG3_4Activity.this.grade == 3) {
                    ZSG3_4Activity.this.isSuc = true;
                    ZSG3_4Activity activity = ZSG3_4Activity.this;
                    activity.submitGameResult(activity.time);
                    ImageLoader.loadGif(ZSG3_4Activity.this.sdwdj45Gz, ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getImagesFocus());
                    ZSG3_4Activity.this.lhpt23Tv.setText("" + ZSG3_4Activity.this.time);
                    ZSG3_4Activity.this.playBackgroundMusic(ZSG3_4Activity.this.gameBean.getData().getHrefPrefix() + ZSG3_4Activity.this.gameBean.getData().getVoiceSuccess());
                    return;
                }
                ZSG3_4Activity.this.grade++;
                ZSG3_4Activity.this.initData();
            }
        }, 1000L);
    }

    /**
     * True only when no piece is left and the full capacities of the used baskets add up to grade
     * + 4. Capacity counts, not pieces placed: for grade 1 (5 pieces), baskets of 4 then 2 empty
     * the list but give 6 and fail, while 2 and 3 in either order give 5 and pass; grade 2 needs 2
     * and 4, grade 3 needs 3 and 4.
     */
    private boolean fitsExactly() {
        int used = (this.tag2 ? this.imageList2.size() : 0) + (this.tag3 ? this.imageList3.size() : 0) + (this.tag1 ? this.imageList1.size() : 0);
        return this.imageList.size() == 0 && used == this.grade + 4;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Binding must come before loadGameData, because its callback writes to the bound views.
        super.onCreate(bundle);
        setContentView(R.layout.act_zpg3_4);
        ButterKnife.bind(this);
        this.rand = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * Checks game state in priority order: won, restart requested, data still loading, guide
     * showing, then normal play. The event is always passed on to the superclass afterwards.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only the D-pad center key drives the game; Enter is passed through.
        if (i == 23) {
            if (this.isSuc) {
                finish();
            } else if (this.isReStart) {
                // A restart returns to grade 1 in the guide state and fetches the game data again.
                this.isReStart = false;
                this.isFirst = true;
                this.grade = 1;
                loadGameData();
            } else if (this.gameBean == null) {
                // The game data has not arrived yet, so the press is ignored.
            } else if (this.isFirst) {
                this.zpg23pic1.requestFocus();
                // Zeroing totalAnswer only here, not on later starts, keeps the count across
                // returns from the guide.
                if (this.isFirstPlay) {
                    this.totalAnswer = 0;
                    resetTimer();
                    this.isFirstPlay = false;
                }
                // Also releases the lock left by a guide-button press in touch, which returns
                // without unlocking.
                this.isAnswer = true;
                this.isFirst = false;
                this.sdwdj45Gz.setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                // Hides the guide animation on every press during play.
                this.sdwdj45Gz.setImageBitmap(null);
                if (this.isAnswer) {
                    this.isAnswer = false;
                    touch();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Acts on whichever view holds focus. The guide button returns to the guide state; every other
     * press adds to totalAnswer; the reset button re-deals the round; a basket receives pieces.
     */
    private void touch() {
        View findFocus = getWindow().getDecorView().findFocus();
        if (findFocus.getId() == R.id.sdwdj_4_5_gz_pic) {
            // isAnswer stays false here; the next center press takes the isFirst branch of
            // onKeyDown, which unlocks it.
            this.isFirst = true;
            ImageLoader.loadGif(this.sdwdj45Gz, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
            return;
        }
        this.totalAnswer++;
        int id = findFocus.getId();
        if (id != R.id.sdwdj_4_5_gz_pic1) {
            if (id == R.id.zpg2_3pic1) {
                if (!this.tag2) {
                    this.tag2 = true;
                    // Fills the basket's slots one by one from the head of imageList, clearing
                    // each moved piece's view; when fewer pieces remain than slots, the last slots
                    // stay empty. For example, with grade 1's five pieces this two-slot basket
                    // takes 2 and leaves 3.
                    for (int i = 0; i < this.imageList2.size(); i++) {
                        if (this.imageList.size() > 0) {
                            ImageLoader.loadGif(this.imageList2.get(i), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImage());
                            this.imageList.get(0).setImageBitmap(null);
                            this.imageList.remove(0);
                        }
                    }
                    // The round is judged only once two different baskets have been used. It
                    // succeeds only if the two baskets hold exactly the pieces; any other pair
                    // counts as an error.
                    if (this.tag3 || this.tag1) {
                        if (fitsExactly()) {
                            onThisSuccess();
                        } else {
                            onThisError();
                        }
                    } else {
                        this.isAnswer = true;
                    }
                } else {
                    // A basket already used in this attempt changes nothing; input is simply
                    // unlocked.
                    this.isAnswer = true;
                }
            } else if (id == R.id.zpg2_3pic2) {
                if (!this.tag3) {
                    this.tag3 = true;
                    // Same steps for the three-slot basket, recorded in tag3.
                    for (int i2 = 0; i2 < this.imageList3.size(); i2++) {
                        if (this.imageList.size() > 0) {
                            ImageLoader.loadGif(this.imageList3.get(i2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImage());
                            this.imageList.get(0).setImageBitmap(null);
                            this.imageList.remove(0);
                        }
                    }
                    if (this.tag2 || this.tag1) {
                        if (fitsExactly()) {
                            onThisSuccess();
                        } else {
                            onThisError();
                        }
                    } else {
                        this.isAnswer = true;
                    }
                } else {
                    this.isAnswer = true;
                }
            } else if (id == R.id.zpg2_3pic3) {
                if (!this.tag1) {
                    this.tag1 = true;
                    // Same steps for the four-slot basket, recorded in tag1.
                    for (int i3 = 0; i3 < this.imageList1.size(); i3++) {
                        if (this.imageList.size() > 0) {
                            ImageLoader.loadGif(this.imageList1.get(i3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImage());
                            this.imageList.get(0).setImageBitmap(null);
                            this.imageList.remove(0);
                        }
                    }
                    if (this.tag2 || this.tag3) {
                        if (fitsExactly()) {
                            onThisSuccess();
                        } else {
                            onThisError();
                        }
                    } else {
                        this.isAnswer = true;
                    }
                } else {
                    this.isAnswer = true;
                }
            }
        } else {
            // The reset button re-deals the current grade; initData also unlocks input.
            initData();
        }
    }
}
