/*
 * Runs a counting round game: it fetches the game's settings and images for an id taken from the
 * launching intent, then fills a grid with a random number of copies of one picture and shows four
 * numeric choices, only one of which equals the count. The D-pad center key drives everything. The
 * first press leaves the guide screen and focuses the first choice, later presses grade the
 * focused choice, and pressing on the rules picture returns to the guide. Five correct answers end
 * the game and submit the score, which loses 5 per wrong answer but never drops below 60.
 */
package com.weldavia.game.zyn_app.game_activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.weldavia.game.zyn_app.BaseGameActivity
import com.weldavia.game.zyn_app.R
import com.weldavia.game.zyn_app.constant.ServerConfig
import com.weldavia.game.zyn_app.model.GameBean2
import com.weldavia.game.zyn_app.utile.ImageLoader
import com.weldavia.game.zyn_app.utile.ToastUtils
import com.google.gson.Gson
import java.util.Collections
import java.util.concurrent.ThreadLocalRandom

class JYG5_6Activity : BaseGameActivity() {

    private lateinit var random: ThreadLocalRandom


    /**
     * Set only in the network success callback; every later use assumes the request has already
     * succeeded.
     */
    private lateinit var gameBean: GameBean2

    /**
     * 游戏结束 不可继续
     */
    private var gameOver = false

    /**
     * When true, the next center press reloads the game data from round 1 instead of grading an
     * answer.
     */
    private var restartPending = false

    /**
     * One-based count of the current round; a correct answer in round 5 ends the game, so at most
     * five grids are shown.
     */
    private var round = 1

    /**
     * The number of pictures actually drawn in the current grid, which is the correct answer; it
     * is chosen again for every grid.
     */
    private var target = 1
    /**
     * The four choices shown, in the same order as the four option views; index i here is the
     * value displayed on option i+1.
     */
    lateinit var numbers: ArrayList<Int>

    /**
     * 是否处于引导状态（按确认键后开始选择数字）
     */
    private var homeVoiceEnabled = true

    /**
     * 是否可选答案
     */
    private var canAnswer = true

    /**
     * Makes the answer counter and timer reset only on the first exit from the guide, not when
     * returning to it from the rules picture.
     */
    private var isfist = true

    /**
     * Starts at 100 and only decreases on wrong answers, stopping at 60: eight wrong answers take
     * it 100 → 60 and further mistakes leave it there.
     */
    private var score = 100


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_jyg4_5)
        random = ThreadLocalRandom.current()
        // The grid, choices and key handling all depend on the data loaded here, so nothing is
        // playable until the request returns.
        loadGameData()
    }

    private fun loadGameData() {
        val bundle = intent.getBundleExtra("bundle")
        // A missing bundle falls back to id 0, which is still sent to the server.
        val gameId: Int = bundle?.getInt("id") ?: 0
        val builder = OkGo.get<String>(ServerConfig.gameDetailUrl).tag(this)
        builder
            .params("id", gameId)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    if (response.body() != null) {
                        val gson: Gson = Gson()
                        gameBean = gson.fromJson(response.body(), GameBean2::class.java)
                        // Any code other than 200 shows the server's message and closes the
                        // screen, so the focus listeners and the grid are never set up.
                        if (gameBean.code == 200) {
                            ImageLoader.loadGif(
                                findViewById(R.id.bj),
                                gameBean.data.hrefPrefix + gameBean.data.bgImages
                            )//背景
                            ImageLoader.loadGif(
                                findViewById(R.id.guize),
                                gameBean.data.hrefPrefix + gameBean.data.images
                            )//游戏引导
                            ImageLoader.loadGif(
                                findViewById(R.id.guize_pic),
                                ServerConfig.ruleImageUrl
                            )//select游戏规则

                            ImageLoader.loadGif(
                                findViewById(R.id.jyg3_4_xz1),
                                ServerConfig.jygFocusImageUrl
                            )//select
                            ImageLoader.loadGif(
                                findViewById(R.id.jyg3_4_xz1_iv),
                                ServerConfig.jygFocusBgImageUrl
                            )//select
                            ImageLoader.loadGif(
                                findViewById(R.id.jyg3_4_xz2_iv),
                                ServerConfig.jygFocusBgImageUrl
                            )//select
                            ImageLoader.loadGif(
                                findViewById(R.id.jyg3_4_xz3_iv),
                                ServerConfig.jygFocusBgImageUrl
                            )//select
                            ImageLoader.loadGif(
                                findViewById(R.id.jyg3_4_xz4_iv),
                                ServerConfig.jygFocusBgImageUrl
                            )//select

                            ImageLoader.loadGif(
                                findViewById(R.id.age),
                                gameBean.data.hrefPrefix + gameBean.data.logo
                            )

                            // Builds the first grid before the music starts, which also
                            // initializes numbers so the first center press can leave the guide.
                            generateOptions()
                            playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voice)
                            // Plays the home voice 1.5 s after the intro voice, but only if the
                            // player is still on the guide screen by then.
                            Handler().postDelayed({
                                if (!homeVoiceEnabled) {
                                    return@postDelayed
                                }
                                playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceHome)
                            }, 1500L)

                            val image_guize = findViewById<ImageView>(R.id.guize_pic)
                            // Swaps between the focused and unfocused rules artwork as D-pad focus
                            // moves on and off it.
                            image_guize.setOnFocusChangeListener { view, hasFocus ->
                                if (hasFocus) {
                                    ImageLoader.loadGif(
                                        findViewById(R.id.guize_pic),
                                        ServerConfig.ruleFocusImageUrl
                                    )//游戏规则
                                } else {
                                    ImageLoader.loadGif(
                                        findViewById(R.id.guize_pic),
                                        ServerConfig.ruleImageUrl
                                    )//游戏规则
                                }
                            }

                            val position_onw = findViewById<ImageView>(R.id.jyg3_4_xz1)
                            // Each option shows the focus GIF while focused and is blanked when
                            // focus leaves, so at most one option frame is visible at a time.
                            position_onw.setOnFocusChangeListener { view, hasFocus ->
                                if (hasFocus) {
                                    ImageLoader.loadGif(
                                        findViewById(R.id.jyg3_4_xz1),
                                        ServerConfig.jygFocusImageUrl
                                    )//select
                                } else {
                                    findViewById<ImageView>(R.id.jyg3_4_xz1).setImageBitmap(null)
                                }
                            }
                            val position_toe = findViewById<ImageView>(R.id.jyg3_4_xz2)
                            position_toe.setOnFocusChangeListener { view, hasFocus ->
                                if (hasFocus) {
                                    ImageLoader.loadGif(
                                        findViewById(R.id.jyg3_4_xz2),
                                        ServerConfig.jygFocusImageUrl
                                    )//select
                                } else {
                                    findViewById<ImageView>(R.id.jyg3_4_xz2).setImageBitmap(null)
                                }
                            }
                            val position_thr = findViewById<ImageView>(R.id.jyg3_4_xz3)
                            position_thr.setOnFocusChangeListener { view, hasFocus ->
                                if (hasFocus) {
                                    ImageLoader.loadGif(
                                        findViewById(R.id.jyg3_4_xz3),
                                        ServerConfig.jygFocusImageUrl
                                    )//select
                                } else {
                                    findViewById<ImageView>(R.id.jyg3_4_xz3).setImageBitmap(null)
                                }
                            }
                            val position_for = findViewById<ImageView>(R.id.jyg3_4_xz4)
                            position_for.setOnFocusChangeListener { view, hasFocus ->
                                if (hasFocus) {
                                    ImageLoader.loadGif(
                                        findViewById(R.id.jyg3_4_xz4),
                                        ServerConfig.jygFocusImageUrl
                                    )//select
                                } else {
                                    findViewById<ImageView>(R.id.jyg3_4_xz4).setImageBitmap(null)
                                }
                            }

                        } else {
                            // Both failure paths show an error and close the activity, since the
                            // game cannot run without its data.
                            ToastUtils.showMessage(gameBean.message)
                            finish()
                        }

                    } else {
                        ToastUtils.showServerError(1)
                        finish()
                    }
                }

                override fun onError(response: Response<String>) {

                    super.onError(response)
                    // Network or HTTP failures use a different error code (2) from an empty body
                    // (1), which lets the two cases be told apart.
                    ToastUtils.showServerError(2)
                    finish()
                }
            })

    }


    /**
     * Rebuilds the whole board for a new round: picks the count, decides which grid cells get a
     * picture, fills the four choices and recreates the 18 cell views.
     */
    private fun generateOptions() {

        // The count is between 3 and 18, so at least three pictures are shown and the grid of 18
        // cells can always hold them.
        target = (3..18).random()


        // Collects target distinct cell indices from 0..17 by drawing at random and skipping
        // repeats; because target is at most 18, the loop always ends, though near 18 it may draw
        // many repeats.
        var thremp: ArrayList<Int> = arrayListOf((0..17).random())
        while (thremp.size < target) {
            var b = (0..17).random()
            if (!thremp.contains(b)) {
                thremp.add(b)
            }
        }

        // The choices are the count, one below it and two above it, so they are always four
        // distinct values; for target 7 they are 7, 6, 8 and 9.
        numbers = arrayListOf(target, target - 1, target + 1, target + 2)

        // Shuffling places the correct value at a random one of the four options; checkAnswer
        // compares by value, so the order does not matter for grading.
        Collections.shuffle(numbers)

        findViewById<TextView>(R.id.jyg3_4_xz1_tv).setText(numbers[0].toString())
        findViewById<TextView>(R.id.jyg3_4_xz2_tv).setText(numbers[1].toString())
        findViewById<TextView>(R.id.jyg3_4_xz3_tv).setText(numbers[2].toString())
        findViewById<TextView>(R.id.jyg3_4_xz4_tv).setText(numbers[3].toString())

        // The rows are cleared first because each round adds 18 new views, and without this the
        // cells of earlier rounds would stay on screen.
        findViewById<LinearLayout>(R.id.jyg3_4_ll1).removeAllViews()
        findViewById<LinearLayout>(R.id.jyg3_4_ll2).removeAllViews()
        findViewById<LinearLayout>(R.id.jyg3_4_ll3).removeAllViews()
        findViewById<LinearLayout>(R.id.jyg3_4_ll4).removeAllViews()
        findViewById<LinearLayout>(R.id.jyg3_4_ll5).removeAllViews()

        // Cells 0–3, 4–7 and 8–11 go into the first three rows of four, cells 12–14 and 15–17 into
        // the last two rows of three, which makes 18 cells in total.
        for (i in 0..17) {
            val item = ImageView(this)
            var a = (0..120).random()

            // 旋转角度限制在 -60..60 度之间
            if(a>60)a+=240


            // Values above 60 are shifted into 301..360, which is the same as tilting left by up
            // to 59 degrees; for example, 100 becomes 340, a 20-degree tilt to the left.
            item.rotation = a.toFloat()
            if (i < 4) {
                findViewById<LinearLayout>(R.id.jyg3_4_ll1).addView(item)
                // The layout params are read after addView, because the LinearLayout attaches its
                // own LinearLayout.LayoutParams only when the view is added; equal weights share
                // the row width.
                val params: LinearLayout.LayoutParams =
                    item.getLayoutParams() as LinearLayout.LayoutParams
                params.weight = 1.0f
                params.height = LinearLayout.LayoutParams.MATCH_PARENT
                // Only cells chosen in thremp get the picture; the rest stay empty, so the number
                // of visible pictures equals target.
                if (thremp.contains(i)) {
                    ImageLoader.loadGif(
                        item,
                        gameBean.data.hrefPrefix + gameBean.data.imagesList[0].image
                    )
                }

            } else if (i >= 4 && i < 8) {
                findViewById<LinearLayout>(R.id.jyg3_4_ll2).addView(item)
                val params: LinearLayout.LayoutParams =
                    item.getLayoutParams() as LinearLayout.LayoutParams
                params.weight = 1.0f
                params.height = LinearLayout.LayoutParams.MATCH_PARENT
                if (thremp.contains(i)) {
                    ImageLoader.loadGif(
                        item,
                        gameBean.data.hrefPrefix + gameBean.data.imagesList[0].image
                    )
                }
            } else if (i >= 8 && i < 12) {
                findViewById<LinearLayout>(R.id.jyg3_4_ll3).addView(item)
                val params: LinearLayout.LayoutParams =
                    item.getLayoutParams() as LinearLayout.LayoutParams
                params.weight = 1.0f
                params.height = LinearLayout.LayoutParams.MATCH_PARENT
                if (thremp.contains(i)) {
                    ImageLoader.loadGif(
                        item,
                        gameBean.data.hrefPrefix + gameBean.data.imagesList[0].image
                    )
                }
            } else if (i >= 12 && i < 15) {
                findViewById<LinearLayout>(R.id.jyg3_4_ll4).addView(item)
                val params: LinearLayout.LayoutParams =
                    item.getLayoutParams() as LinearLayout.LayoutParams
                params.weight = 1.0f
                params.height = LinearLayout.LayoutParams.MATCH_PARENT
                if (thremp.contains(i)) {
                    ImageLoader.loadGif(
                        item,
                        gameBean.data.hrefPrefix + gameBean.data.imagesList[0].image
                    )
                }
            } else {
                findViewById<LinearLayout>(R.id.jyg3_4_ll5).addView(item)
                val params: LinearLayout.LayoutParams =
                    item.getLayoutParams() as LinearLayout.LayoutParams
                params.weight = 1.0f
                params.height = LinearLayout.LayoutParams.MATCH_PARENT
                if (thremp.contains(i)) {
                    ImageLoader.loadGif(
                        item,
                        gameBean.data.hrefPrefix + gameBean.data.imagesList[0].image
                    )
                }
            }
        }


    }


    @SuppressLint("NewApi")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the center key is handled here; every key, handled or not, still goes to
        // super.onKeyDown at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // The branches are checked in priority order: game over, a pending restart, the guide
            // screen, and then answer grading.
            if (gameOver) {
                finish()
            } else if (restartPending) {
                restartPending = false
                homeVoiceEnabled = true
                round = 1
                loadGameData()
            } else if (homeVoiceEnabled) {
                // If the data has not loaded yet, numbers is unset and the press is ignored rather
                // than starting the game.
                if (!::numbers.isInitialized) return super.onKeyDown(keyCode, event)
                findViewById<ImageView>(R.id.jyg3_4_xz1).requestFocus()
                // The answer count and the timer reset only on the first start, so a visit to the
                // rules screen does not restart timing.
                if (isfist) {
                    totalAnswer = 0
                    resetTimer()
                    isfist = false
                }
                canAnswer = true
                homeVoiceEnabled = false
                findViewById<ImageView>(R.id.guize).setImageBitmap(null)
                // Stops the guide voice as play begins; canAnswer is set to true here because a
                // return from the rules screen leaves it false.
                mediaPlayer.stop()
            } else {
                findViewById<ImageView>(R.id.guize).setImageBitmap(null)
                // canAnswer is cleared before grading so that repeated presses during the
                // one-second feedback cannot grade twice.
                if (canAnswer) {
                    canAnswer = false
                    handleSelection()
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleSelection() {
        // The choice is identified by which view holds D-pad focus, not by the key event.
        val focus = window.decorView.findFocus()

        // Selecting the rules picture goes back to the guide state and replays the guide;
        // canAnswer stays false until the next center press leaves the guide again.
        if (focus.id == R.id.guize_pic) {
            homeVoiceEnabled = true
            ImageLoader.loadGif(
                findViewById(R.id.guize),
                gameBean.data.hrefPrefix + gameBean.data.images
            )//游戏引导
            playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceHome)
            return
        }

        // Each option passes its index into numbers and its own overlay view, where the success or
        // error animation is shown.
        if (focus.id == R.id.jyg3_4_xz1) {
            checkAnswer(0, findViewById<ImageView>(R.id.jyg3_4_xz1_succ))
            return
        }
        if (focus.id == R.id.jyg3_4_xz2) {
            checkAnswer(1, findViewById<ImageView>(R.id.jyg3_4_xz2_succ))
            return
        }
        if (focus.id == R.id.jyg3_4_xz3) {
            checkAnswer(2, findViewById<ImageView>(R.id.jyg3_4_xz3_succ))
            return
        }
        if (focus.id == R.id.jyg3_4_xz4) {
            checkAnswer(3, findViewById<ImageView>(R.id.jyg3_4_xz4_succ))
            return
        }

    }

    /**
     * Every graded press counts toward totalAnswer, whether it is right or wrong; the value on
     * option i is compared with the true count.
     */
    private fun checkAnswer(i: Int, img: ImageView) {
        totalAnswer++
        if (target != numbers[i]) {
            playWrongFeedback(img)
        } else {
            playCorrectFeedback(img)
        }
    }


    /**
     * 回答正确
     */
    private fun playCorrectFeedback(image: ImageView) {
        playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceCorrect)
        ImageLoader.loadGifAutoStart(image, ServerConfig.successGifUrl)
        // The one-second delay lets the success animation play before the overlay is cleared and
        // the board changes.
        Handler().postDelayed({
            image.setImageBitmap(null)
            // After the fifth correct answer, canAnswer stays false and gameOver makes the next
            // center press close the screen; the score is submitted once and also shown on screen.
            if (round == 5) {
                gameOver = true
                submitGameResult(score)
                ImageLoader.loadGif(
                    findViewById(R.id.guize),
                    gameBean.data.hrefPrefix + gameBean.data.imagesFocus
                )
                val view = findViewById<TextView>(R.id.fenshu)
                view.setText("${score}")
                playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceSuccess)
            } else {
                // Answers are enabled again only once the new grid is built, so the player never
                // grades a board that is being replaced.
                canAnswer = true
                round++
                generateOptions()
            }
        }, 1000L)
    }

    private fun playWrongFeedback(image: ImageView) {
        // The penalty is skipped once the score is 60 or below, so 60 is the floor; for example,
        // three mistakes give 100 → 85.
        if (score > 60) score -= 5
        ImageLoader.loadGifAutoStart(image, ServerConfig.errorGif23Url)
        playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceError)
        // A wrong answer does not advance the round; after the one-second animation the same grid
        // can be answered again.
        Handler().postDelayed({
            image.setImageBitmap(null)
            canAnswer = true
        }, 1000L)
    }


}
