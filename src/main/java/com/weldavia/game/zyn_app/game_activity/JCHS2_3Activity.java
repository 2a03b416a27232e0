/*
 * Runs a four-step picture-matching game. initViews fetches the game data for the id passed in the
 * intent, shuffles it and fills the main picture and four answer slots; onContentClicked then
 * routes taps on the rules overlay, the rules button and the slots. A slot tap goes through
 * checkAnswer to onCorrect or onWrong, which play feedback and re-enable input after a delay.
 * onCorrect advances step and redraws through createContentView until step 4, then submits the
 * score and shows the result overlay. The shared inputEnabled flag is cleared on each accepted
 * tap, so taps are ignored while feedback is playing.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.JCHS2Bean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class JCHS2_3Activity extends BaseGameV2Activity
{

    /**
     * Starts at step 1 with the rules overlay counted as shown and 100 points; firstRound makes
     * the first dismissal of the overlay reset the answer count and the timer.
     */
    public JCHS2_3Activity()
    {
        step = 1;
        round = 1;
        guideShown = true;
        firstRound = true;
        inputEnabled = true;
        points = 100;
    }

    // The slot at position i shows the image list.get(i); it is right when that image is the current step's one
    private final void checkAnswer(int i, ImageView successView, ImageView errorView)
    {
        // Counted on every answer, right or wrong; it is reset to 0 when the rules overlay is
        // first dismissed.
        totalAnswer = 1 + totalAnswer;
        Integer chosen = list.get(i);
        // step is 1-based while image indexes are 0-based. Example: list = [2, 0, 3, 1] and step 1
        // give expected 0, so only the second slot (i = 1) is right.
        int expected = step - 1;
        if (chosen == null || chosen.intValue() != expected)
        {
            onWrong(errorView);
            return;
        } else
        {
            onCorrect(successView);
            return;
        }
    }

    /**
     * Swaps the main picture to the step image's show variant, plays a correct-answer voice and a
     * success animation, then after 2.5 seconds either ends the game on step 4 or moves to the
     * next step. Input stays disabled during the delay because onContentClicked cleared it.
     */
    private final void onCorrect(final ImageView success)
    {
        ImageView picture = (ImageView)findView(R.id.jchs2_3_pic);
        StringBuilder stringbuilder = (new StringBuilder()).append(gameBean.getData().getHrefPrefix());
        JCHS2Bean.GameData.GameImage gameimage = (JCHS2Bean.GameData.GameImage)gameBean.getData().getImagesList().get(step - 1);
        ImageLoader.loadGif(picture, stringbuilder.append(gameimage.getImageShow()).toString());
        List<String> voiceCorrectList = gameBean.getData().getVoiceCorrectList();
        // Index 0 is read after this shuffle to pick the voice that plays.
        Collections.shuffle(voiceCorrectList);
        StringBuilder voiceBuilder = (new StringBuilder()).append(gameBean.getData().getHrefPrefix());
        playBackgroundMusic(voiceBuilder.append((String)gameBean.getData().getVoiceCorrectList().get(0)).toString());
        ImageLoader.loadGifAutoStart(success, ServerConfig.sysSuccessFocusGifUrl);
        (new Handler()).postDelayed(new Runnable() {

            @Override
            public final void run()
            {
                success.setImageBitmap(null);
                // Step 4 is the last one since the answer slots hold four images, indexes 0 to 3.
                if (step == 4)
                {
                    CountDownTimer timer = countDownTimer;
                    if (timer != null)
                    {
                        timer.cancel();
                    }
                    // finished makes the next tap on the rules overlay close the activity instead
                    // of restarting or hiding it.
                    finished = true;
                    submitGameResult(points);
                    // Input is re-enabled so a tap on the now visible result overlay is accepted.
                    inputEnabled = true;
                    ImageView rulesView = (ImageView)findView(R.id.guize);
                    rulesView.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif((ImageView)findView(R.id.guize), ServerConfig.resultGifUrl);
                    TextView scoreView = (TextView)findView(R.id.fenshu);
                    scoreView.setText((CharSequence)("本次得分∶" + String.valueOf(points)));
                    String hrefPrefix = gameBean.getData().getHrefPrefix();
                    playBackgroundMusic(hrefPrefix + gameBean.getData().getVoiceSuccess());
                    return;
                } else
                {
                    inputEnabled = true;
                    // Advance before createContentView, which reads step - 1 to pick the next
                    // image.
                    step = 1 + step;
                    createContentView();
                    return;
                }
            }
        }, 2500L);
    }

    /**
     * Takes 5 points only while the score is above 60, so 60 is the floor: 65 drops to 60, and 60
     * stays 60.
     */
    private final void onWrong(final ImageView errorView)
    {
        if (points > 60)
        {
            points = points + -5;
        }
        ImageLoader.loadGifAutoStart(errorView, ServerConfig.sysErrorFocusGifUrl);
        StringBuilder stringbuilder = (new StringBuilder()).append(gameBean.getData().getHrefPrefix());
        playBackgroundMusic(stringbuilder.append(gameBean.getData().getVoiceError()).toString());
        (new Handler()).postDelayed(new Runnable() {

            @Override
            public final void run()
            {
                // Clears the error animation after one second and lets the player try the same
                // step again; step is not changed.
                errorView.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000L);
    }

    // Shows the picture of the current step
    private final void createContentView()
    {
        ImageView picture = (ImageView)findView(R.id.jchs2_3_pic);
        StringBuilder stringbuilder = (new StringBuilder()).append(gameBean.getData().getHrefPrefix());
        // Uses getImage here, while onCorrect shows getImageShow for the same entry and the slots
        // show getImageFocus.
        JCHS2Bean.GameData.GameImage gameimage = (JCHS2Bean.GameData.GameImage)gameBean.getData().getImagesList().get(step - 1);
        ImageLoader.loadGif(picture, stringbuilder.append(gameimage.getImage()).toString());
    }

    @Override
    protected void onContentClicked(View view)
    {
        // A tap while earlier feedback is pending is dropped; the flag is cleared before dispatch
        // and each branch decides when to set it again.
        if (!inputEnabled)
        {
            return;
        }
        inputEnabled = false;
        if (view == (ImageView)findView(R.id.guize))
        {
            if (finished)
            {
                // inputEnabled is left false here since the activity is closing.
                finish();
                return;
            }
            if (needRestart)
            {
                // Returns to the state set by the constructor and reloads the game data; points is
                // not reset here.
                needRestart = false;
                guideShown = true;
                firstRound = true;
                step = 1;
                initViews();
            } else
            if (guideShown)
            {
                // Only the first dismissal resets the answer count and the timer; later dismissals
                // after opening the rules button keep them running.
                if (firstRound)
                {
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                }
                inputEnabled = true;
                guideShown = false;
                ImageView rulesView = (ImageView)findView(R.id.guize);
                rulesView.setVisibility(View.GONE);
                // Stops the intro or rules voice once the overlay is hidden.
                mediaPlayer.stop();
                return;
            }
        } else
        {
            if (view == (ImageView)findView(R.id.guize_pic))
            {
                // Reopens the rules overlay mid-game; firstRound is already false, so closing it
                // again does not restart the timer.
                guideShown = true;
                inputEnabled = true;
                ImageView rulesView = (ImageView)findView(R.id.guize);
                rulesView.setVisibility(View.VISIBLE);
                ImageLoader.loadGif((ImageView)findView(R.id.guize), ServerConfig.rulesGifUrl);
                StringBuilder stringbuilder = (new StringBuilder()).append(gameBean.getData().getHrefPrefix());
                playBackgroundMusic(stringbuilder.append(gameBean.getData().getVoiceHome()).toString());
                return;
            }
            if (view == (ImageView)findView(R.id.jchs2_3_xz1))
            {
                ImageView successView = (ImageView)findView(R.id.jchs2_3_xz1_succ);
                ImageView errorView = (ImageView)findView(R.id.jchs2_3_xz1_error);
                // The slot index matches the position in list used to fill this slot in initViews.
                checkAnswer(0, successView, errorView);
                return;
            }
            if (view == (ImageView)findView(R.id.jchs2_3_xz2))
            {
                ImageView successView = (ImageView)findView(R.id.jchs2_3_xz2_succ);
                ImageView errorView = (ImageView)findView(R.id.jchs2_3_xz2_error);
                checkAnswer(1, successView, errorView);
                return;
            }
            if (view == (ImageView)findView(R.id.jchs2_3_xz3))
            {
                ImageView successView = (ImageView)findView(R.id.jchs2_3_xz3_succ);
                ImageView errorView = (ImageView)findView(R.id.jchs2_3_xz3_error);
                checkAnswer(2, successView, errorView);
                return;
            }
            if (view == (ImageView)findView(R.id.jchs2_3_xz4))
            {
                ImageView successView = (ImageView)findView(R.id.jchs2_3_xz4_succ);
                ImageView errorView = (ImageView)findView(R.id.jchs2_3_xz4_error);
                checkAnswer(3, successView, errorView);
                return;
            }
        }
    }

    /**
     * Caches views by id in a lazily created map. A null result from findViewById is stored too,
     * but since get then returns null, the next call looks it up again.
     */
    public View findView(int i)
    {
        if (viewCache == null)
        {
            viewCache = new HashMap<Integer, View>();
        }
        View view = viewCache.get(Integer.valueOf(i));
        if (view == null)
        {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.act_jchs2_3;
    }

    @Override
    protected void initViews()
    {
        random = ThreadLocalRandom.current();
        // The game id comes from the "bundle" extra; without it, id 0 is requested.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int i;
        if (bundle != null)
        {
            i = bundle.getInt("id");
        } else
        {
            i = 0;
        }
        // Tagged with this activity so the request can be cancelled by tag through OkGo; the body
        // is parsed into JCHS2Bean.
        OkGo.<JCHS2Bean>get(ServerConfig.gameDataUrl).tag(this).params("id", i).execute(new ContextJsonConverter<JCHS2Bean>(this, JCHS2Bean.class) {

            @Override
            public void onSuccess(Response<JCHS2Bean> response)
            {
                // A null response or body shows server error 1 and closes the activity; a non-200
                // code shows the server's message and closes it too.
                if ((response != null ? response.body() : null) != null)
                {
                    gameBean = response.body();
                    if (gameBean.getCode() == 200)
                    {
                        // Random order of the four images over the answer slots
                        list = new ArrayList<Integer>(Arrays.asList(Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)));
                        // list.get(k) is the image index shown in slot k, which checkAnswer
                        // compares with step - 1.
                        Collections.shuffle(list);
                        List<JCHS2Bean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
                        // Shuffled in place before any image is read from it below.
                        Collections.shuffle(imagesList);
                        ImageLoader.loadGif((ImageView)JCHS2_3Activity.this.findView(R.id.guize), ServerConfig.rulesGifUrl);
                        ImageLoader.loadGif((ImageView)JCHS2_3Activity.this.findView(R.id.bj), ServerConfig.backgroundUrl);
                        ImageLoader.loadGif((ImageView)JCHS2_3Activity.this.findView(R.id.bj1), ServerConfig.background1Url);
                        ImageLoader.loadGif((ImageView)JCHS2_3Activity.this.findView(R.id.bj2), ServerConfig.background2Url);
                        ImageView choiceImage1 = (ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz1_img);
                        String hrefPrefix1 = gameBean.getData().getHrefPrefix();
                        JCHS2Bean.GameData.GameImage image1 = gameBean.getData().getImagesList().get(list.get(0).intValue());
                        ImageLoader.loadGif(choiceImage1, hrefPrefix1 + image1.getImageFocus());
                        ImageView choiceImage2 = (ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz2_img);
                        String hrefPrefix2 = gameBean.getData().getHrefPrefix();
                        JCHS2Bean.GameData.GameImage image2 = gameBean.getData().getImagesList().get(list.get(1).intValue());
                        ImageLoader.loadGif(choiceImage2, hrefPrefix2 + image2.getImageFocus());
                        ImageView choiceImage3 = (ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz3_img);
                        String hrefPrefix3 = gameBean.getData().getHrefPrefix();
                        JCHS2Bean.GameData.GameImage image3 = gameBean.getData().getImagesList().get(list.get(2).intValue());
                        ImageLoader.loadGif(choiceImage3, hrefPrefix3 + image3.getImageFocus());
                        ImageView choiceImage4 = (ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz4_img);
                        String hrefPrefix4 = gameBean.getData().getHrefPrefix();
                        JCHS2Bean.GameData.GameImage image4 = gameBean.getData().getImagesList().get(list.get(3).intValue());
                        ImageLoader.loadGif(choiceImage4, hrefPrefix4 + image4.getImageFocus());
                        ImageLoader.loadGif((ImageView)JCHS2_3Activity.this.findView(R.id.guize_pic), ServerConfig.rulesButtonUrl);
                        ImageLoader.loadGif((ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz1), ServerConfig.choiceFrameUrl);
                        ImageLoader.loadGif((ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz2), ServerConfig.choiceFrameUrl);
                        ImageLoader.loadGif((ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz3), ServerConfig.choiceFrameUrl);
                        ImageLoader.loadGif((ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz4), ServerConfig.choiceFrameUrl);
                        // Shows the first step's image; step is 1 at this point after the
                        // constructor or a restart.
                        createContentView();
                        String voicePrefix = gameBean.getData().getHrefPrefix();
                        playBackgroundMusic(voicePrefix + gameBean.getData().getVoice());
                        (new Handler()).postDelayed(new Runnable() {

                            @Override
                            public final void run()
                            {
                                // Plays the rules voice 1.5 seconds after the intro only if the
                                // player has not yet dismissed the overlay.
                                if (!guideShown)
                                {
                                    return;
                                } else
                                {
                                    String hrefPrefix = gameBean.getData().getHrefPrefix();
                                    playBackgroundMusic(hrefPrefix + gameBean.getData().getVoiceHome());
                                    return;
                                }
                            }
                        }, 1500L);
                        ((ImageView)JCHS2_3Activity.this.findView(R.id.guize_pic)).setOnClickListener(JCHS2_3Activity.this);
                        ((ImageView)JCHS2_3Activity.this.findView(R.id.guize)).setOnClickListener(JCHS2_3Activity.this);
                        ((ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz1)).setOnClickListener(JCHS2_3Activity.this);
                        ((ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz2)).setOnClickListener(JCHS2_3Activity.this);
                        ((ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz3)).setOnClickListener(JCHS2_3Activity.this);
                        ((ImageView)JCHS2_3Activity.this.findView(R.id.jchs2_3_xz4)).setOnClickListener(JCHS2_3Activity.this);
                        // The listeners just set are attached only after a successful load, so no
                        // tap reaches onContentClicked before gameBean and list exist; returning
                        // here skips the finish below.
                        return;
                    }
                    ToastUtils.showMessage(gameBean.getMessage());
                } else
                {
                    ToastUtils.showServerError(1);
                }
                JCHS2_3Activity.this.finish();
            }

            @Override
            public void onError(Response<JCHS2Bean> response)
            {
                // A network or parse failure shows server error 2 and closes the activity.
                ToastUtils.showServerError(2);
                JCHS2_3Activity.this.finish();
            }
        });
    }

    /**
     * 1-based index of the current image in the images list, from 1 to 4.
     */
    private int step;
    private JCHS2Bean gameBean;
    private ArrayList<Integer> list;
    private boolean finished;
    private boolean needRestart;
    private int round;
    /**
     * True while the rules overlay is meant to be on screen; the delayed rules voice and overlay
     * taps check it.
     */
    private boolean guideShown;
    private boolean firstRound;
    /**
     * Gate for onContentClicked; false from an accepted tap until its branch or delayed callback
     * sets it again.
     */
    private boolean inputEnabled;
    /**
     * Starts at 100, never drops below 60 through onWrong, and is submitted when step 4 is
     * answered.
     */
    private int points;
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * Holds views looked up by findView, created on first use.
     */
    private HashMap<Integer, View> viewCache;

}
