/*
 * Runs a six-step picture-matching game controlled by the TV remote. Game data is fetched from the
 * server, and six target pictures are shown with the current one marked by a bee animation. Six
 * shuffled choice pictures wait for a D-pad selection. loadGame fills gameBean and indexList and
 * wires focus highlighting; onKeyDown sends each centre press either through the rules screen or
 * into handleKeyFocus, and checkAnswer compares the chosen picture's seq with the current target's
 * seq. The callbacks and delayed Handler runnables share step, score, canSelect, guizeShown and
 * gameOver, and a one-second pause after each answer blocks further presses until the sixth match
 * ends the game.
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
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public final class HYL5_6Activity extends BaseGameActivity {
    private GameBean gameBean;
    /**
     * Holds a shuffled permutation of 0..5 that maps each choice slot xz1..xz6 to a position in
     * the images list. For example, with [3,0,5,1,4,2], slot xz2 shows images list entry 0.
     */
    private ArrayList<Integer> indexList;
    /**
     * Cancelled when the sixth match ends the game, if it has been set.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set once the sixth target is matched; after that, a centre press closes the activity.
     */
    private boolean gameOver;
    /**
     * When true, the next centre press resets step and the rules flags and fetches the game again.
     */
    private boolean restart;

    /**
     * The current target, from 1 to 6. It indexes the images list as step - 1 and selects which
     * slot showImages marks with the bee.
     */
    private int step = 1;
    private int round = 1;              //几轮游戏
    private ThreadLocalRandom random;

    /**
     * True while the rules image covers the board. It starts true because loadGame shows the rules
     * first, and the delayed home voice only plays while it is still true.
     */
    private boolean guizeShown = true;
    /**
     * Makes only the first dismissal of the rules reset the answer count and the timer, so
     * reopening the rules mid-game keeps both.
     */
    private boolean firstStart = true;
    private boolean canSelect = true;  //答题后有1秒的效果，此时不能做出其他动作。
    /**
     * Starts at 100 and loses 5 per wrong answer, with a floor of 60. From 65 a miss gives 60; at
     * 60 the check fails and the score stays.
     */
    private int score = 100;




    /**
     * Counts the attempt, then matches by seq rather than by slot position, because slot i shows
     * images list entry indexList.get(i). The answer is right when that entry's seq equals the seq
     * of target entry step - 1. For example, at step 2 with indexList [3,1,...], slot 1 shows
     * entry 1, which is the target, so the seqs match.
     */
    private void checkAnswer(int i, ImageView img) {
        totalAnswer++;
        if (Objects.equals(gameBean.getData().getImagesList().get(step - 1).getSeq(), gameBean.getData().getImagesList().get(indexList.get(i)).getSeq())) {
            showCorrect(img);
        } else {
            showWrong(img);
        }
    }

    /**
     * Plays the correct voice and overlays the success frame on the chosen slot. After one second
     * it clears the overlay and either ends the game or moves to the next target. canSelect stays
     * false during that second, because onKeyDown cleared it before calling handleKeyFocus, so
     * extra presses are ignored.
     */
    private void showCorrect(final ImageView img) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.load(img, ServerConfig.wjwSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setImageBitmap(null);
                // The sixth target was just matched: stop the timer, lock the game, report the
                // final score, then show the end image with the score text and the success voice.
                if (step == 6) {
                    if (countDownTimer != null) countDownTimer.cancel();
                    gameOver = true;
                    submitGameResult(score);
                    ImageLoader.load((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesFocus());
                    TextView tv_fenshu = (TextView) findView(R.id.fenshu);
                    tv_fenshu.setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Unlocks input and advances to the next target; showImages then redraws the
                    // board so the bee moves to the new slot.
                    canSelect = true;
                    step++;
                    showImages();
                }
            }
        }, 1000);

    }

    /**
     * Deducts from the score, shows the error frame and plays the error voice. After one second it
     * clears the frame and unlocks input without changing step, so the player tries the same
     * target again.
     */
    private void showWrong(final ImageView img) {
        if (score > 60) score -= 5;
        ImageLoader.load(img, ServerConfig.wjwErrorFocusImageUrl);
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
     * Redraws the six target slots for the current step. Every slot first gets its plain image and
     * every bee overlay is cleared. Then the slot for step gets its getImageShow picture, and its
     * overlay gets the bee animation. This needs gameBean loaded and an images list of at least
     * six entries.
     */
    private void showImages() {
        ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic11), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
        ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic21), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
        ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic31), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
        ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic41), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());
        ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic51), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());
        ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic61), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(5).getImage());

        ((ImageView)findView(R.id.hyl5_6_pic12)).setImageBitmap(null);
        ((ImageView)findView(R.id.hyl5_6_pic22)).setImageBitmap(null);
        ((ImageView)findView(R.id.hyl5_6_pic32)).setImageBitmap(null);
        ((ImageView)findView(R.id.hyl5_6_pic42)).setImageBitmap(null);
        ((ImageView)findView(R.id.hyl5_6_pic52)).setImageBitmap(null);
        ((ImageView)findView(R.id.hyl5_6_pic62)).setImageBitmap(null);

        // resId stays 0 only on the default branch, which returns before the bee load, so findView
        // is never asked for id 0 here.
        int resId = 0;
        switch (step) {
            case 1:
                // This load is issued after the plain-image load above, so the current slot
                // receives its show picture last.
                ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic11), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                resId = R.id.hyl5_6_pic12;
                break;
            case 2:
                ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic21), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageShow());
                resId = R.id.hyl5_6_pic22;
                break;
            case 3:
                ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic31), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageShow());
                resId = R.id.hyl5_6_pic32;
                break;
            case 4:
                ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic41), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImageShow());
                resId = R.id.hyl5_6_pic42;
                break;
            case 5:
                ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic51), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImageShow());
                resId = R.id.hyl5_6_pic52;
                break;
            case 6:
                ImageLoader.load((ImageView) findView(R.id.hyl5_6_pic61), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(5).getImageShow());
                resId = R.id.hyl5_6_pic62;
                break;
            // A step outside 1..6 leaves every slot plain and shows no bee.
            default:
                return;

        }

        ImageLoader.load((ImageView) findView(resId), ServerConfig.hylBeeGifUrl);
    }


    /**
     * Fetches the game for the id in the intent's bundle, using 0 when the bundle is missing, and
     * builds the board when the response code is 200. Any other code shows the server's message
     * and closes the activity. A null response or body, or a request error, shows a numbered
     * server error and closes, so the board is never built without data.
     */
    private void loadGame() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(HYL5_6Activity.this)
                .params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                // A fresh slot permutation and a reshuffled images list mean that
                                // both the target order (step 1 takes entry 0) and the choice
                                // positions change on every load.
                                indexList = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5});
                                Collections.shuffle(indexList);
                                Collections.shuffle(gameBean.getData().getImagesList());

                                // The rules image, the background and the intro voice start
                                // together; the rules overlay stays until the first centre press.
                                ImageLoader.load((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix()+gameBean.getData().getImages());
                                ImageLoader.load((ImageView) findView(R.id.bj),gameBean.getData().getHrefPrefix()+gameBean.getData().getBgImages());
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                                // After 1.5 seconds the home voice follows the intro, but only if
                                // the player has not dismissed the rules yet.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!guizeShown) return;
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                ImageView img = (ImageView) findView(R.id.guize_pic);
                                // The rules button shows a focus frame only while it holds focus.
                                img.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean gained) {
                                        if (gained) {
                                            ImageLoader.load((ImageView) findView(R.id.guize_pic),ServerConfig.hylRuleFocusImageUrl);
                                        } else {
                                            ((ImageView)findView(R.id.guize_pic)).setImageBitmap(null);
                                        }
                                    }
                                });
                                // Choice slots show blurred pictures in indexList order: slot xzN
                                // shows images list entry indexList.get(N-1).
                                ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(0)).getImageBlur());
                                ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(1)).getImageBlur());
                                ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(2)).getImageBlur());
                                ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(3)).getImageBlur());
                                ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(4)).getImageBlur());
                                ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz6), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(5)).getImageBlur());

                                // Each choice switches to its focus picture plus a finger pointer
                                // when it gains focus, and back to the blurred picture without a
                                // pointer when it loses focus. The listeners read gameBean and
                                // indexList when they fire, so after a reload they use the new
                                // data.
                                findView(R.id.hyl5_6_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean gained) {
                                        if (gained) {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(0)).getImageFocus());
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz1_sz), ServerConfig.hylFingerImageUrl);
                                        } else {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(0)).getImageBlur());
                                            ((ImageView)findView(R.id.hyl5_6_xz1_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findView(R.id.hyl5_6_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean gained) {
                                        if (gained) {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(1)).getImageFocus());
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz2_sz), ServerConfig.hylFingerImageUrl);
                                        } else {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(1)).getImageBlur());
                                            ((ImageView)findView(R.id.hyl5_6_xz2_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findView(R.id.hyl5_6_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean gained) {
                                        if (gained) {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(2)).getImageFocus());
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz3_sz), ServerConfig.hylFingerImageUrl);
                                        } else {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(2)).getImageBlur());
                                            ((ImageView)findView(R.id.hyl5_6_xz3_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findView(R.id.hyl5_6_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean gained) {
                                        if (gained) {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(3)).getImageFocus());
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz4_sz), ServerConfig.hylFingerImageUrl);
                                        } else {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(3)).getImageBlur());
                                            ((ImageView)findView(R.id.hyl5_6_xz4_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findView(R.id.hyl5_6_xz5).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean gained) {
                                        if (gained) {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(4)).getImageFocus());
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz5_sz), ServerConfig.hylFingerImageUrl);
                                        } else {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(4)).getImageBlur());
                                            ((ImageView)findView(R.id.hyl5_6_xz5_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findView(R.id.hyl5_6_xz6).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean gained) {
                                        if (gained) {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz6), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(5)).getImageFocus());
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz6_sz), ServerConfig.hylFingerImageUrl);
                                        } else {
                                            ImageLoader.load((ImageView) findView(R.id.hyl5_6_xz6), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(indexList.get(5)).getImageBlur());
                                            ((ImageView)findView(R.id.hyl5_6_xz6_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                // Draws the targets for the current step, which is 1 on a first
                                // load and after a restart.
                                showImages();
                            } else {
                                // The server answered with a non-200 code, so its message is shown
                                // and the game does not start.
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
     * The layout must be set before loadGame, because the load callback looks up its views through
     * findView.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hyl5_6);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Only the D-pad centre key drives the game. Its branches are checked in priority order: a
     * finished game closes, a pending restart reloads, presses before data arrives are ignored,
     * the rules screen is dismissed, and otherwise the focused element is acted on.
     * super.onKeyDown is called for every key afterwards.
     */
    @SuppressLint("NewApi") @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (gameOver) {
                finish();
            } else if (restart) {
                restart = false;
                guizeShown = true;
                firstStart = true;
                step = 1;
                loadGame();
            } else if (gameBean == null) {
                // The game data has not arrived yet, so the press is ignored.
            } else if (guizeShown) {
                // Dismissing the rules moves focus to the first choice. The first dismissal also
                // zeroes the answer count and restarts the timer.
                findView(R.id.hyl5_6_xz1).requestFocus();
                if (firstStart) {
                    totalAnswer = 0;
                    resetTimer();
                    firstStart = false;
                }
                // Re-enables selection. Input also unlocks this way after the player reopens the
                // rules from the rules button, because that path returns with canSelect still
                // false.
                canSelect = true;
                guizeShown = false;
                ((ImageView)findView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView)findView(R.id.guize)).setImageBitmap(null);
                // canSelect is cleared before handling, so a second press during the one-second
                // answer effect is ignored; showCorrect or showWrong sets it back.
                if (canSelect) {
                    canSelect = false;
                    handleKeyFocus();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts on whichever view holds focus. The rules button reopens the rules and replays the home
     * voice. Each choice slot is checked using its slot index and its own overlay view.
     */
    private void handleKeyFocus() {
        View focusView = getWindow().getDecorView().findFocus();
        ImageView img;
        // Setting guizeShown sends the next centre press through the rules-dismiss branch of
        // onKeyDown.
        if(focusView.getId()==R.id.guize_pic){
            guizeShown = true;
            ImageLoader.load((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        switch (focusView.getId()) {
            case R.id.hyl5_6_xz1:
                img = (ImageView) findView(R.id.hyl5_6_xz1_succ);
                checkAnswer(0, img);
                break;
            case R.id.hyl5_6_xz2:
                img = (ImageView) findView(R.id.hyl5_6_xz2_succ);
                checkAnswer(1, img);
                break;
            case R.id.hyl5_6_xz3:
                img = (ImageView) findView(R.id.hyl5_6_xz3_succ);
                checkAnswer(2, img);
                break;
            case R.id.hyl5_6_xz4:
                img = (ImageView) findView(R.id.hyl5_6_xz4_succ);
                checkAnswer(3, img);
                break;
            case R.id.hyl5_6_xz5:
                img = (ImageView) findView(R.id.hyl5_6_xz5_succ);
                checkAnswer(4, img);
                break;
            case R.id.hyl5_6_xz6:
                img = (ImageView) findView(R.id.hyl5_6_xz6_succ);
                checkAnswer(5, img);
                break;
            default:
                break;
        }
    }


    /**
     * Looks each view up once and caches it by id. A null lookup result is stored too, but it
     * reads back as null, so that id is looked up again next time.
     */
    public View findView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Created lazily by findView on first use.
     */
    private HashMap _$_findViewCache;
}
