/*
 * Runs a four-round addition drill: once the game data for an id has been fetched, round n shows n
 * copies of one picture in the top row and n in the bottom row, and the player taps the digit that
 * equals their sum (2, 4, 6, 8). initViews loads the data, then wires the overlay and the ten
 * digit views to onContentClicked, which picks its action by view id and by stepIndex. stepIndex
 * is the round counter shared with the delayed reveal chains that createContentView starts.
 * inputEnabled gates taps between the two: each tap closes it, and it reopens at the end of a
 * reveal chain, in penalize after a wrong digit, in the final-round timer, or directly after an
 * overlay tap. Wrong digits lower score through penalize, and after the fourth correct answer the
 * overlay shows the score; one more tap submits it and closes the screen.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

/**
 * 加法游戏：逐步展示算式，点击正确的数字作答
 */
public class SSBB2_3Activity extends BaseGameV2Activity {
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb2_3_age;
    /**
     * Stays hidden until the final-round timer fills it with the score and makes it visible.
     */
    @BindView(R.id.ssbb2_3_tv)
    TextView ssbb2_3_tv;
    @BindView(R.id.ssbb2_3_pic2)
    ImageView ssbb2_3_pic2;
    /**
     * One overlay view used three ways: the start screen at stepIndex 0, the replay overlay during
     * rounds 1 to 4 while voicePlaying is true, and the result screen at stepIndex 5. Its clicks
     * all go to the ssbb2_3_pic case of onContentClicked.
     */
    @BindView(R.id.ssbb2_3_pic)
    ImageView ssbb23Pic;
    @BindView(R.id.ssbb2_3_left_guize)
    ImageView ssbb23LeftGuize;
    /**
     * Progress markers on the left, one per round. A correct answer swaps in a new image: LeftPic
     * for round 1, LeftPic1 for round 2, LeftPic3 for round 3 and LeftPic4 for round 4.
     */
    @BindView(R.id.ssbb2_3_left_pic)
    ImageView ssbb23LeftPic;
    @BindView(R.id.ssbb2_3_left_pic1)
    ImageView ssbb23LeftPic1;
    @BindView(R.id.ssbb2_3_left_pic3)
    ImageView ssbb23LeftPic3;
    @BindView(R.id.ssbb2_3_left_pic4)
    ImageView ssbb23LeftPic4;
    @BindView(R.id.ssbb2_3_bj1)
    ImageView bj1;
    @BindView(R.id.ssbb2_3_bj2)
    ImageView bj2;
    @BindView(R.id.ssbb2_3_bj3)
    ImageView bj3;
    //数字（0-9）
    @BindView(R.id.ssbb2_3_sz0)
    ImageView ssbb23Sz0;
    @BindView(R.id.ssbb2_3_sz1)
    ImageView ssbb23Sz1;
    @BindView(R.id.ssbb2_3_sz2)
    ImageView ssbb23Sz2;
    @BindView(R.id.ssbb2_3_sz3)
    ImageView ssbb23Sz3;
    @BindView(R.id.ssbb2_3_sz4)
    ImageView ssbb23Sz4;
    @BindView(R.id.ssbb2_3_sz5)
    ImageView ssbb23Sz5;
    @BindView(R.id.ssbb2_3_sz6)
    ImageView ssbb23Sz6;
    @BindView(R.id.ssbb2_3_sz7)
    ImageView ssbb23Sz7;
    @BindView(R.id.ssbb2_3_sz8)
    ImageView ssbb23Sz8;
    @BindView(R.id.ssbb2_3_sz9)
    ImageView ssbb23Sz9;
    //运算算式
    @BindView(R.id.ssbb2_3_pic_11)
    ImageView ssbb23Pic11;
    @BindView(R.id.ssbb2_3_pic_12)
    ImageView ssbb23Pic12;
    @BindView(R.id.ssbb2_3_pic_13)
    ImageView ssbb23Pic13;
    @BindView(R.id.ssbb2_3_pic_14)
    ImageView ssbb23Pic14;
    @BindView(R.id.ssbb2_3_pic_15)
    ImageView ssbb23Pic15;
    @BindView(R.id.ssbb2_3_pic_16)
    ImageView ssbb23Pic16;
    @BindView(R.id.ssbb2_3_pic_17)
    ImageView ssbb23Pic17;
    @BindView(R.id.ssbb2_3_pic_18)
    ImageView ssbb23Pic18;
    @BindView(R.id.ssbb2_3_pic_19)
    ImageView ssbb23Pic19;
    @BindView(R.id.ssbb2_3_pic_21)
    ImageView ssbb23Pic21;
    @BindView(R.id.ssbb2_3_pic_22)
    ImageView ssbb23Pic22;
    @BindView(R.id.ssbb2_3_pic_23)
    ImageView ssbb23Pic23;
    @BindView(R.id.ssbb2_3_pic_24)
    ImageView ssbb23Pic24;
    @BindView(R.id.ssbb2_3_pic_25)
    ImageView ssbb23Pic25;
    @BindView(R.id.ssbb2_3_pic_26)
    ImageView ssbb23Pic26;
    @BindView(R.id.ssbb2_3_pic_27)
    ImageView ssbb23Pic27;
    @BindView(R.id.ssbb2_3_pic_28)
    ImageView ssbb23Pic28;
    @BindView(R.id.ssbb2_3_pic_29)
    ImageView ssbb23Pic29;
    //运算元素
    @BindView(R.id.ssbb2_3_yuansuan_jg)
    ImageView ssbb23YuansuanJg;
    /**
     * Jg shows the digit the player tapped, and Jg1 lays the error flash over it. penalize clears
     * both after its delay, and createContentView clears them at the start of each round.
     */
    @BindView(R.id.ssbb2_3_yuansuan_jg1)
    ImageView ssbb23YuansuanJg1;
    /**
     * Left, plus-sign and right graphics for the formula. createContentView loads them partway
     * through each reveal chain.
     */
    @BindView(R.id.ssbb2_3_yuansuan_left)
    ImageView ssbb23YuansuanLeft;
    @BindView(R.id.ssbb2_3_yuansuan_right)
    ImageView ssbb23YuansuanRight;
    @BindView(R.id.ssbb2_3_yuansuan_zhong)
    ImageView ssbb23YuansuanZhong;

    /**
     * Null until the fetch succeeds. Click listeners are attached only after this is set, so every
     * click branch that reads it can rely on it.
     */
    private GameBean gameData;
    /**
     * Cleared the first time the replay overlay is dismissed, so totalAnswer is zeroed at most
     * once.
     */
    private boolean firstPlay = true;
    /**
     * 0 is the start overlay, 1 to 4 are the rounds, and 5 is the result screen. In round n the
     * correct digit is 2n, because both rows show n pictures.
     */
    private int stepIndex = 0;
    /**
     * While false, onContentClicked ignores every tap. This keeps taps from landing in the middle
     * of a reveal chain, an error flash or a round change.
     */
    private boolean inputEnabled = false;
    /**
     * Starts at 100 and loses 5 for each wrong digit while it is above 60, so it never drops below
     * 60.
     */
    private int score = 100;
    /**
     * True only while the replay overlay is showing in rounds 1 to 4. The next overlay tap then
     * dismisses the overlay instead of choosing a start, replay or submit action.
     */
    private boolean voicePlaying = false;

    /**
     * Reveals the formula for the current round one cell at a time. Each cell first shows the
     * focus animation, and 300 ms later it gets the item picture while the focus moves to the next
     * cell. The steps are nested postDelayed callbacks, so each step waits for the one before it,
     * and only the innermost callback reopens input.
     */
    private void createContentView() {
        // Closed here as well as in the caller, so a round change coming from a delayed callback
        // cannot leave input open during the reveal.
        inputEnabled = false;
        // Clears every cell and result image the rounds use, so the previous round's pictures,
        // digit and error flash do not carry over into the new reveal.
        ssbb23Pic11.setImageBitmap(null);
        ssbb23Pic12.setImageBitmap(null);
        ssbb23Pic13.setImageBitmap(null);
        ssbb23Pic14.setImageBitmap(null);
        ssbb23Pic21.setImageBitmap(null);
        ssbb23Pic22.setImageBitmap(null);
        ssbb23Pic23.setImageBitmap(null);
        ssbb23Pic24.setImageBitmap(null);
        ssbb23YuansuanJg.setImageBitmap(null);
        ssbb23YuansuanJg1.setImageBitmap(null);
        ssbb23YuansuanLeft.setImageBitmap(null);
        ssbb23YuansuanZhong.setImageBitmap(null);
        ssbb23YuansuanRight.setImageBitmap(null);

        // Only values 1 to 4 have a case, and every caller passes one of them.
        switch (stepIndex) {
            case 1:
                // Top-row cells are filled from left to right with getImage of item 0 of the image
                // list. Bottom-row cells use getImageShow of the same item.
                ImageLoader.loadGif(ssbb23Pic11, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the first wait, the top cell gets its picture, and the bottom
                        // cell, left bracket and plus sign appear together.
                        ImageLoader.loadGif(ssbb23Pic11, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                        ImageLoader.loadGif(ssbb23Pic21, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                        ImageLoader.loadGif(ssbb23YuansuanLeft, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_1.gif");
                        ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_add.png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.loadGif(ssbb23Pic21, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                ImageLoader.loadGif(ssbb23YuansuanRight, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_right_1.gif");
                                // Round 1 has two waits, so input opens 600 ms after the round
                                // starts.
                                inputEnabled = true;
                            }
                        }, 300);
                    }
                }, 300);
                break;
            case 2:
                // Round 2 follows the same pattern with two cells per row, and the operator
                // graphics appear once the top row is complete.
                ImageLoader.loadGif(ssbb23Pic11, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.loadGif(ssbb23Pic11, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                        ImageLoader.loadGif(ssbb23Pic12, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.loadGif(ssbb23Pic12, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                ImageLoader.loadGif(ssbb23Pic21, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                ImageLoader.loadGif(ssbb23YuansuanLeft, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_2.gif");
                                ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_add.png");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoader.loadGif(ssbb23Pic21, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                        ImageLoader.loadGif(ssbb23Pic22, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ImageLoader.loadGif(ssbb23Pic22, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                                ImageLoader.loadGif(ssbb23YuansuanRight, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_2.gif");
                                                // Four waits of 300 ms: input opens 1200 ms after
                                                // round 2 starts.
                                                inputEnabled = true;
                                            }
                                        }, 300);
                                    }
                                }, 300);
                            }
                        }, 300);
                    }
                }, 300);
                break;
            case 3:
                // Round 3 fills three top cells, then the operators, then three bottom cells.
                ImageLoader.loadGif(ssbb23Pic11, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.loadGif(ssbb23Pic11, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                        ImageLoader.loadGif(ssbb23Pic12, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.loadGif(ssbb23Pic12, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                ImageLoader.loadGif(ssbb23Pic13, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoader.loadGif(ssbb23Pic13, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                        ImageLoader.loadGif(ssbb23YuansuanLeft, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_3.gif");
                                        ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_add.png");
                                        ImageLoader.loadGif(ssbb23Pic21, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ImageLoader.loadGif(ssbb23Pic21, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                                ImageLoader.loadGif(ssbb23Pic22, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The focus moves to the next cell before the
                                                        // current cell gets its picture. Both calls run in
                                                        // the same callback, so the order only affects which
                                                        // load starts first.
                                                        ImageLoader.loadGif(ssbb23Pic23, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                                        ImageLoader.loadGif(ssbb23Pic22, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ImageLoader.loadGif(ssbb23Pic23, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                                                ImageLoader.loadGif(ssbb23YuansuanRight, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_3.gif");
                                                                // Six waits: input opens 1800 ms after round 3
                                                                // starts.
                                                                inputEnabled = true;
                                                            }
                                                        }, 300);
                                                    }
                                                }, 300);
                                            }
                                        }, 300);
                                    }
                                }, 300);
                            }
                        }, 300);
                    }
                }, 300);
                break;
            case 4:
                // Round 4 fills four cells in each row.
                ImageLoader.loadGif(ssbb23Pic11, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.loadGif(ssbb23Pic11, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                        ImageLoader.loadGif(ssbb23Pic12, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.loadGif(ssbb23Pic12, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                ImageLoader.loadGif(ssbb23Pic13, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoader.loadGif(ssbb23Pic13, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                        ImageLoader.loadGif(ssbb23Pic14, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ImageLoader.loadGif(ssbb23Pic14, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                                ImageLoader.loadGif(ssbb23YuansuanLeft, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_4.gif");
                                                ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_add.png");
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Here the first bottom cell gets its picture
                                                        // without a focus step, but the 300 ms wait before
                                                        // it still happens. That makes eight waits in total.
                                                        ImageLoader.loadGif(ssbb23Pic21, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                                        ImageLoader.loadGif(ssbb23Pic22, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ImageLoader.loadGif(ssbb23Pic23, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                                                ImageLoader.loadGif(ssbb23Pic22, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        ImageLoader.loadGif(ssbb23Pic23, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                                                        ImageLoader.loadGif(ssbb23Pic24, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                ImageLoader.loadGif(ssbb23Pic24, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                                                                                ImageLoader.loadGif(ssbb23YuansuanRight, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_4.gif");
                                                                                // Eight waits of 300 ms: input opens 2400 ms after
                                                                                // round 4 starts.
                                                                                inputEnabled = true;
                                                                            }
                                                                        }, 300);
                                                                    }
                                                                }, 300);
                                                            }
                                                        }, 300);
                                                    }
                                                }, 300);
                                            }
                                        }, 300);
                                    }
                                }, 300);
                            }
                        }, 300);
                    }
                }, 300);
                break;
        }
    }

    /**
     * Applies a wrong-answer penalty and reopens input after a pause. Example: eight wrong taps
     * from 100 give 95, 90 … 60, and a ninth leaves the score at 60 because 60 > 60 is false. A
     * score of 65 drops to 60 and stops there.
     */
    private void penalize() {
        if (score > 60) {
            score -= 5;
        }
        // The 500 ms pause keeps the tapped digit and the error flash on screen. Then both are
        // cleared and taps are accepted again in the same round, since stepIndex does not change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ssbb23YuansuanJg.setImageBitmap(null);
                ssbb23YuansuanJg1.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 500);
    }

    /**
     * The layout must contain every id bound above. Otherwise the binding in initViews cannot fill
     * the fields.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_ssbb2_3;
    }

    /**
     * Sets up the player, fetches the game by id and prepares the screen. Until the response
     * arrives, no view has a click listener.
     */
    @Override
    protected void initViews() {
        // Must run before any bound field is used.
        ButterKnife.bind(this);
        mediaPlayer = new MediaPlayer();

        // The id is read from an int extra named "id" inside the bundle extra named "bundle".
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        int id = bundle.getInt("id");

        // The GET request carries the id as a query parameter and is tagged with this activity.
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id);
        // The converter is built with GameBean.class and the activity, and onSuccess receives the
        // parsed body.
        request.execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing body shows a server-error toast and closes the screen. A code other
                // than 200 shows the server message and closes it.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // Stored before the listeners below are attached, so no click can reach a
                        // branch that reads it while it is still null.
                        gameData = response.body();
                        resetTimer();
                        // Static artwork comes from fixed config URLs. The digit buttons use
                        // images 11 to 20, one per digit from 0 to 9.
                        ImageLoader.loadGif(ssbb2_3_pic2, ServerConfig.sxxtcBg2ImageUrl);
                        ImageLoader.loadGif(ssbb23Pic, ServerConfig.sxxtcBg1ImageUrl);
                        ImageLoader.loadGif(bj1, ServerConfig.sxxtcBg3ImageUrl);
                        ImageLoader.loadGif(bj2, ServerConfig.sxxtcBg4ImageUrl);
                        ImageLoader.loadGif(bj3, ServerConfig.sxxtcBg5ImageUrl);
                        ImageLoader.loadGif(ssbb23LeftPic, ServerConfig.sxxtcBg6ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz0, ServerConfig.sxxtcBg11ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz1, ServerConfig.sxxtcBg12ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz2, ServerConfig.sxxtcBg13ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz3, ServerConfig.sxxtcBg14ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz4, ServerConfig.sxxtcBg15ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz5, ServerConfig.sxxtcBg16ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz6, ServerConfig.sxxtcBg17ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz7, ServerConfig.sxxtcBg18ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz8, ServerConfig.sxxtcBg19ImageUrl);
                        ImageLoader.loadGif(ssbb23Sz9, ServerConfig.sxxtcBg20ImageUrl);

                        // The overlay and the digits are the only views given this activity as
                        // listener here. The digits all go through the sz cases of
                        // onContentClicked.
                        ssbb23Pic.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz0.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz1.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz2.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz3.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz4.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz5.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz6.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz7.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz8.setOnClickListener(SSBB2_3Activity.this);
                        ssbb23Sz9.setOnClickListener(SSBB2_3Activity.this);

                        // 主动播放1句语音
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                        // The home voice plays after 1500 ms only if the game has not started yet.
                        // If the player taps the start overlay sooner, stepIndex is already 1 and
                        // the voice is skipped.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (stepIndex == 0) {
                                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                }
                            }
                        }, 1500);
                        // Opens input right away so the start overlay can be tapped. The delayed
                        // home voice does not block it.
                        inputEnabled = true;
                    } else {
                        // A failed game code shows the server's message, then the activity
                        // finishes without drawing anything.
                        ToastUtils.showMessage(response.body().getMessage());
                        finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    finish();
                }
            }
        });
    }

    /**
     * Handles every tap. The view id chooses the action, and stepIndex decides whether a digit is
     * correct. Each branch is responsible for reopening inputEnabled, either directly or through a
     * delayed callback.
     */
    @Override
    protected void onContentClicked(View targetView) {
        // Drops taps during reveal chains, error pauses and round changes.
        if (!inputEnabled) {
            return;
        }
        // Closed before any branch runs, so a second tap in the same frame is ignored.
        inputEnabled = false;
        switch (targetView.getId()) {
            case R.id.ssbb2_3_pic:
                // If the replay overlay is up, this tap only dismisses it and stops the player.
                // The round already on screen stays as it is.
                if (voicePlaying) {
                    // totalAnswer is zeroed the first time the replay overlay is dismissed, and
                    // never again.
                    if (firstPlay) {
                        totalAnswer = 0;
                        firstPlay = false;
                    }
                    voicePlaying = false;
                    ssbb23Pic.setVisibility(View.GONE);
                    mediaPlayer.stop();
                } else {
                    // On the result screen the score is submitted and the activity finishes.
                    // Returning here skips the reopening of input below.
                    if (stepIndex == 5) {
                        submitGameResult(score);
                        finish();
                        return;
                    } else if (stepIndex == 0) {
                        ssbb23Pic.setVisibility(View.GONE);
                        mediaPlayer.stop();
                        stepIndex = 1;
                        createContentView();
                        // Return so the reveal chain reopens input when it finishes.
                        return;
                    } else {
                        // During rounds 1 to 4, tapping the overlay replays the home voice and
                        // shows the overlay image again, and voicePlaying marks it for dismissal
                        // on the next tap.
                        voicePlaying = true;
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                        ssbb23Pic.setVisibility(View.VISIBLE);
                        ImageLoader.loadGif(ssbb23Pic, ServerConfig.sxxtcBg1ImageUrl);
                    }
                }
                // Reopened right away, since none of the overlay actions that reach here run timed
                // work that must finish first.
                inputEnabled = true;
                break;
            // Zero is never correct in any round, so it always plays the error voice, flashes the
            // error and applies the penalty.
            case R.id.ssbb2_3_sz0:
                totalAnswer++;
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                // The tapped digit is shown in the result slot whether it is right or wrong.
                // penalize clears it on a miss, and the next round's createContentView clears it
                // after a hit.
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_0.png");
                ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                penalize();
                break;
            // One is never a sum in any round, so it is always wrong.
            case R.id.ssbb2_3_sz1:
                totalAnswer++;
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_1.png");
                ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                penalize();
                break;
            // Two is correct only in round 1 (1 + 1). In any other round it counts as a miss.
            case R.id.ssbb2_3_sz2:
                totalAnswer++;
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_2.png");
                if (stepIndex == 1) {
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
                    // Marks round 1 as done on the left panel.
                    ImageLoader.loadGif(ssbb23LeftPic, ServerConfig.sxxtcBg7ImageUrl);
                    // The 500 ms pause shows the correct digit before round 2 starts. Input stays
                    // closed through this pause and the reveal chain that follows.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stepIndex = 2;
                            createContentView();
                        }
                    }, 500);
                } else {
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                    ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                    penalize();
                }
                break;
            // Three is always wrong.
            case R.id.ssbb2_3_sz3:
                totalAnswer++;
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_3.png");
                ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                penalize();
                break;
            // Four is correct only in round 2 (2 + 2).
            case R.id.ssbb2_3_sz4:
                totalAnswer++;
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_4.png");
                if (stepIndex == 2) {
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
                    // Marks round 2 as done.
                    ImageLoader.loadGif(ssbb23LeftPic1, ServerConfig.sxxtcBg8ImageUrl);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stepIndex = 3;
                            createContentView();
                        }
                    }, 500);
                } else {
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                    ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                    penalize();
                }
                break;
            // Five is always wrong.
            case R.id.ssbb2_3_sz5:
                totalAnswer++;
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_5.png");
                ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                penalize();
                break;
            // Six is correct only in round 3 (3 + 3).
            case R.id.ssbb2_3_sz6:
                totalAnswer++;
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_6.png");
                if (stepIndex == 3) {
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
                    // Marks round 3 as done before round 4 starts.
                    ImageLoader.loadGif(ssbb23LeftPic3, ServerConfig.sxxtcBg9ImageUrl);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stepIndex = 4;
                            createContentView();
                        }
                    }, 500);
                } else {
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                    ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                    penalize();
                }
                break;
            // Seven is always wrong.
            case R.id.ssbb2_3_sz7:
                totalAnswer++;
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_7.png");
                ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                penalize();
                break;
            // Eight is correct only in round 4 (4 + 4). Unlike the other correct digits, it plays
            // no correct-answer voice here, because the success voice plays when the result screen
            // opens.
            case R.id.ssbb2_3_sz8:
                totalAnswer++;
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_8.png");
                if (stepIndex == 4) {
                    ImageLoader.loadGif(ssbb23LeftPic4, ServerConfig.sxxtcBg10ImageUrl);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // stepIndex 5 with input open sends the next overlay tap to the submit
                            // branch. Example: two wrong taps earlier leave the score text at 90.
                            stepIndex = 5;
                            inputEnabled = true;
                            ssbb23Pic.setVisibility(View.VISIBLE);
                            ImageLoader.loadGif(ssbb23Pic, ServerConfig.sxxtcBg21ImageUrl);
                            ssbb2_3_tv.setText("本次得分∶" + String.valueOf(score));
                            ssbb2_3_tv.setVisibility(View.VISIBLE);
                            // 主动播放1句语音
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        }
                    }, 500);
                } else {
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                    ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                    penalize();
                }
                break;
            // Nine is always wrong.
            case R.id.ssbb2_3_sz9:
                totalAnswer++;
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_9.png");
                ImageLoader.loadGifAutoStart(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                penalize();
                break;
            // Any other view id only increments totalAnswer.
            default:
                totalAnswer++;
                break;
        }
    }

    /**
     * Stops the player if one was created, before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        super.onDestroy();
    }
}
