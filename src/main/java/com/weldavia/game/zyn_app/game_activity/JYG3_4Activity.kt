/*
 * Runs a three-round counting game played with the remote's center key. Game data is fetched from
 * the server using a series id from the launching intent. Each round shows between three and seven
 * copies of one picture, scattered over twelve tilted slots in three rows, and the player picks
 * the count from four numbered choices. onKeyDown works as a state machine over guideShowing,
 * canAnswer, restartPending and gameOver. setupRound can run only after gameBean is parsed, so an
 * initialized options list means the data has arrived, and the third correct answer submits the
 * score.
 */
package com.weldavia.game.zyn_app.game_activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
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
import com.weldavia.game.zyn_app.model.ImageItem
import com.weldavia.game.zyn_app.utile.ImageLoader
import com.weldavia.game.zyn_app.utile.ToastUtils
import com.google.gson.Gson
import java.util.Collections
import java.util.concurrent.ThreadLocalRandom

class JYG3_4Activity : BaseGameActivity() {
    private lateinit var random: ThreadLocalRandom
    private lateinit var gameBean: GameBean2
    /**
     * Current round, starting at 1; a correct answer in round 3 ends the game, so it never goes
     * past 3.
     */
    private var round = 1
    /**
     * How many slots show the picture this round, drawn from 3 to 7 by setupRound; it is the one
     * correct choice.
     */
    private var target = 1
    /**
     * True while the rule image covers the board; it starts true because loadGameData shows the
     * rules first, and choosing the rule button sets it again.
     */
    private var guideShowing = true
    /**
     * Makes totalAnswer and the timer reset only the first time the rules are dismissed, not when
     * the player reopens them mid-game.
     */
    private var firstRun = true
    /**
     * Starts at 100; playWrongFeedback lowers it but never below 60.
     */
    private var score = 100
    /**
     * Answer lock: cleared when OK is handled during play, and set again only by the delayed
     * feedback callbacks or by dismissing the rules, so presses during the one-second feedback are
     * ignored.
     */
    private var canAnswer = true
    /**
     * Set after the third correct round; the next OK closes the activity.
     */
    private var gameOver = false
    private var restartPending = false
    /**
     * The four choices in display order; index k is the number shown on option view k+1, and
     * checkAnswer compares target against this list.
     */
    lateinit var options: ArrayList<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_jyg3_4)
        random = ThreadLocalRandom.current()
        // Everything else, including drawing the first round, waits for the server reply.
        loadGameData()
    }

    @SuppressLint("NewApi")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Only the center key drives the game; every key, this one included, still goes to the
        // superclass at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

            if (gameOver) {
                /* 结算界面 → OK 退出 */
                finish()
            } else if (restartPending) {
                /* OK 重新游戏 */
                restartPending = false
                // Going back to the rule screen at round 1 and reloading the data lets
                // loadGameData rebuild the board through setupRound; firstRun stays false, so the
                // timer is not reset here.
                guideShowing = true
                round = 1
                loadGameData()
            } else if (guideShowing) {
                /* Ready → OK 开始 */
                if (!::options.isInitialized) return super.onKeyDown(keyCode, event)
                // Play starts with focus on the first choice, which loadGameData already drew with
                // its focus image to match.
                findViewById<ImageView>(R.id.jyg3_4_xz1).requestFocus()
                if (firstRun) {
                    totalAnswer = 0
                    resetTimer()
                    firstRun = false
                }
                // Unlocks answering; this is also how the lock left cleared by choosing the rule
                // button is released.
                canAnswer = true
                guideShowing = false
                findViewById<ImageView>(R.id.guize).setImageBitmap(null)
                // Stops the rule narration started in loadGameData or handleSelection.
                mediaPlayer.stop()
            } else {
                /* 游戏中 → OK 作答 */
                findViewById<ImageView>(R.id.guize).setImageBitmap(null)
                if (canAnswer) {
                    // The lock is taken before handleSelection, so a second OK during the feedback
                    // delay does nothing until a callback or the rule screen reopens it.
                    canAnswer = false
                    handleSelection()
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun loadGameData() {
        val bundle = intent.getBundleExtra("bundle")
        // Without the bundle the id falls back to 0 and the request is still sent.
        val id = bundle?.getInt("id") ?: 0

        val call = OkGo.get<String>(ServerConfig.seriesGameApiUrl)
            .tag(this)
            .params("id", id)
        call.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // An empty body closes the activity with server error 1; a failed request closes
                // it through onError with error 2.
                if (response.body() == null) {
                    ToastUtils.showServerError(1)
                    finish()
                    return
                }

                val gson = Gson()
                gameBean = gson.fromJson(response.body(), GameBean2::class.java)
                // Any code other than 200 shows the server's message and closes the activity
                // before any view is touched.
                if (gameBean.code != 200) {
                    ToastUtils.showMessage(gameBean.message)
                    finish()
                    return
                }

                // Image and voice paths from the data are joined to hrefPrefix; the fixed focus
                // and rule images come from ServerConfig.
                ImageLoader.loadGif(
                    findViewById(R.id.bj),
                    gameBean.data.hrefPrefix + gameBean.data.bgImages
                )
                // guize shows the rule picture on top of the board, which matches guideShowing
                // starting as true.
                ImageLoader.loadGif(
                    findViewById<ImageView>(R.id.guize),
                    gameBean.data.hrefPrefix + gameBean.data.images
                )
                ImageLoader.loadGif(
                    findViewById<ImageView>(R.id.guize_pic),
                    ServerConfig.ruleImageUrl
                )
                // The first choice starts with its focus image because onKeyDown moves focus to it
                // when play begins.
                ImageLoader.loadGif(
                    findViewById<ImageView>(R.id.jyg3_4_xz1),
                    ServerConfig.jygFocusImageUrl
                )
                // Each choice has a fixed background behind its number that does not depend on
                // focus.
                ImageLoader.loadGif(
                    findViewById<ImageView>(R.id.jyg3_4_xz1_iv),
                    ServerConfig.jygFocusBgImageUrl
                )
                ImageLoader.loadGif(
                    findViewById<ImageView>(R.id.jyg3_4_xz2_iv),
                    ServerConfig.jygFocusBgImageUrl
                )
                ImageLoader.loadGif(
                    findViewById<ImageView>(R.id.jyg3_4_xz3_iv),
                    ServerConfig.jygFocusBgImageUrl
                )
                ImageLoader.loadGif(
                    findViewById<ImageView>(R.id.jyg3_4_xz4_iv),
                    ServerConfig.jygFocusBgImageUrl
                )
                ImageLoader.loadGif(
                    findViewById<ImageView>(R.id.age),
                    gameBean.data.hrefPrefix + gameBean.data.logo
                )
                // The first board is drawn under the rule image, so options exists by the time the
                // player can dismiss the rules.
                setupRound()

                // voice plays at once; voiceHome follows 1.5 seconds later only if the rules are
                // still up, so it does not start over a game the player has already begun.
                playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voice)
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        if (!guideShowing) return
                        playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceHome)
                    }
                }, 1500)
                // The rule button switches between its focused and plain image as the cursor
                // moves.
                findViewById<ImageView>(R.id.guize_pic).onFocusChangeListener =
                    object : View.OnFocusChangeListener {
                        override fun onFocusChange(v: View?, hasFocus: Boolean) {
                            if (hasFocus) {
                                ImageLoader.loadGif(
                                    findViewById<ImageView>(R.id.guize_pic),
                                    ServerConfig.ruleFocusImageUrl
                                )
                            } else {
                                ImageLoader.loadGif(
                                    findViewById<ImageView>(R.id.guize_pic),
                                    ServerConfig.ruleImageUrl
                                )
                            }
                        }
                    }
                // Each choice shows the focus frame only while focused and is blank otherwise; the
                // four listeners differ only in their view.
                findViewById<ImageView>(R.id.jyg3_4_xz1).onFocusChangeListener =
                    object : View.OnFocusChangeListener {
                        override fun onFocusChange(v: View?, hasFocus: Boolean) {
                            if (hasFocus) {
                                ImageLoader.loadGif(
                                    findViewById<ImageView>(R.id.jyg3_4_xz1),
                                    ServerConfig.jygFocusImageUrl
                                )
                            } else {
                                findViewById<ImageView>(R.id.jyg3_4_xz1).setImageBitmap(
                                    null
                                )
                            }
                        }
                    }
                findViewById<ImageView>(R.id.jyg3_4_xz2).onFocusChangeListener =
                    object : View.OnFocusChangeListener {
                        override fun onFocusChange(v: View?, hasFocus: Boolean) {
                            if (hasFocus) {
                                ImageLoader.loadGif(
                                    findViewById<ImageView>(R.id.jyg3_4_xz2),
                                    ServerConfig.jygFocusImageUrl
                                )
                            } else {
                                findViewById<ImageView>(R.id.jyg3_4_xz2).setImageBitmap(
                                    null
                                )
                            }
                        }
                    }
                findViewById<ImageView>(R.id.jyg3_4_xz3).onFocusChangeListener =
                    object : View.OnFocusChangeListener {
                        override fun onFocusChange(v: View?, hasFocus: Boolean) {
                            if (hasFocus) {
                                ImageLoader.loadGif(
                                    findViewById<ImageView>(R.id.jyg3_4_xz3),
                                    ServerConfig.jygFocusImageUrl
                                )
                            } else {
                                findViewById<ImageView>(R.id.jyg3_4_xz3).setImageBitmap(
                                    null
                                )
                            }
                        }
                    }
                findViewById<ImageView>(R.id.jyg3_4_xz4).onFocusChangeListener =
                    object : View.OnFocusChangeListener {
                        override fun onFocusChange(v: View?, hasFocus: Boolean) {
                            if (hasFocus) {
                                ImageLoader.loadGif(
                                    findViewById<ImageView>(R.id.jyg3_4_xz4),
                                    ServerConfig.jygFocusImageUrl
                                )
                            } else {
                                findViewById<ImageView>(R.id.jyg3_4_xz4).setImageBitmap(
                                    null
                                )
                            }
                        }
                    }
            }

            // A failed request closes the activity with server error 2, so the game never runs
            // without data.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                ToastUtils.showServerError(2)
                finish()
            }
        })
    }

    private fun setupRound() {
        // 随机生效面数：3-7
        target = (3..7).random()
        // Draws distinct slot indices from the twelve until there are target of them; a repeated
        // draw is discarded and drawn again.
        val indexList = arrayListOf((0..11).random()) // 存放有效码索引
        while (indexList.size < target) {
            val next = (0..11).random()
            if (!indexList.contains(next)) {
                indexList.add(next)
            }
        }
        // 生成唯一选项（含正确值）
        val opts = arrayOf(
            target,
            target - 1,
            target + 1,
            target + 2
        )
        options = arrayListOf(*opts)
        // Shuffling decides which of the four views holds the correct number.
        Collections.shuffle(options)
        // 绑定选项值
        findViewById<TextView>(R.id.jyg3_4_xz1_tv).text = options[0].toString()
        findViewById<TextView>(R.id.jyg3_4_xz2_tv).text = options[1].toString()
        findViewById<TextView>(R.id.jyg3_4_xz3_tv).text = options[2].toString()
        findViewById<TextView>(R.id.jyg3_4_xz4_tv).text = options[3].toString()

        // 清空并重新随机放置
        findViewById<LinearLayout>(R.id.jyg3_4_ll1).removeAllViews()
        findViewById<LinearLayout>(R.id.jyg3_4_ll2).removeAllViews()
        findViewById<LinearLayout>(R.id.jyg3_4_ll3).removeAllViews()
        // Twelve slots fill three rows of four: indices 0-3 go to the first row, 4-7 to the second
        // and 8-11 to the third.
        for (i in 0 until 12) {
            val img = ImageView(this)
            // 随机角度倾斜：0~60 或 301~360
            var angle = (0..120).random()
            if (angle > 60) angle += 240
            img.rotation = angle.toFloat()
            when {
                i < 4 -> {
                    // layoutParams exist only after addView, so weight and height are set after
                    // adding; equal weights split the row into four equal slots.
                    findViewById<LinearLayout>(R.id.jyg3_4_ll1).addView(img)
                    (img.layoutParams as LinearLayout.LayoutParams).weight = 1f
                    (img.layoutParams as LinearLayout.LayoutParams).height =
                        LinearLayout.LayoutParams.MATCH_PARENT
                    // Slots not in indexList stay empty but still take up space, which scatters
                    // the pictures; every shown slot uses the first entry of imagesList.
                    if (indexList.contains(i))
                        ImageLoader.loadGif(
                            img,
                            gameBean.data.hrefPrefix + (gameBean.data.imagesList[0] as ImageItem).image
                        )
                }

                i in 4..7 -> {
                    findViewById<LinearLayout>(R.id.jyg3_4_ll2).addView(img)
                    (img.layoutParams as LinearLayout.LayoutParams).weight = 1f
                    (img.layoutParams as LinearLayout.LayoutParams).height =
                        LinearLayout.LayoutParams.MATCH_PARENT
                    if (indexList.contains(i))
                        ImageLoader.loadGif(
                            img,
                            gameBean.data.hrefPrefix + (gameBean.data.imagesList[0] as ImageItem).image
                        )
                }

                else -> {
                    findViewById<LinearLayout>(R.id.jyg3_4_ll3).addView(img)
                    (img.layoutParams as LinearLayout.LayoutParams).weight = 1f
                    (img.layoutParams as LinearLayout.LayoutParams).height =
                        LinearLayout.LayoutParams.MATCH_PARENT
                    if (indexList.contains(i))
                        ImageLoader.loadGif(
                            img,
                            gameBean.data.hrefPrefix + (gameBean.data.imagesList[0] as ImageItem).image
                        )
                }
            }
        }
    }


    private fun handleSelection() {
        // The answer is taken from whichever view holds focus when OK is pressed.
        val focused: View = window.decorView.findFocus()
        when (focused.id) {
            // Choosing the rule button reopens the rules; canAnswer stays cleared here and is set
            // again when OK dismisses them.
            R.id.guize_pic -> {
                guideShowing = true
                ImageLoader.loadGif(
                    findViewById<ImageView>(R.id.guize),
                    gameBean.data.hrefPrefix + gameBean.data.images
                )
                playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceHome)
            }

            // Each choice passes its index into options and its own overlay view for the result
            // animation.
            R.id.jyg3_4_xz1 -> checkAnswer(0, findViewById(R.id.jyg3_4_xz1_succ))
            R.id.jyg3_4_xz2 -> checkAnswer(1, findViewById(R.id.jyg3_4_xz2_succ))
            R.id.jyg3_4_xz3 -> checkAnswer(2, findViewById(R.id.jyg3_4_xz3_succ))
            R.id.jyg3_4_xz4 -> checkAnswer(3, findViewById(R.id.jyg3_4_xz4_succ))
        }
    }

    private fun checkAnswer(selectedIndex: Int, img: ImageView) {
        // totalAnswer counts every attempt, right or wrong, and the chosen option's number is then
        // compared with target.
        totalAnswer++
        if (target != options[selectedIndex]) {
            // 错误
            playWrongFeedback(img)
        } else {
            // 正确
            playCorrectFeedback(img)
        }
    }


    /**
     * Plays the correct voice and the success animation on the chosen option's overlay, then after
     * one second either starts the next round or, after the third, shows the result.
     */
    private fun playCorrectFeedback(img: ImageView) {
        // 显示胜利 GIF，播放正确语音
        playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceCorrect)
        ImageLoader.loadGifAutoStart(img, ServerConfig.successGifUrl)
        // 1秒后进入下一轮或结算
        Handler().postDelayed(object : Runnable {
            override fun run() {
                img.setImageBitmap(null)
                // With round starting at 1, three correct answers end the game.
                if (round == 3) {
                    // canAnswer stays cleared, and gameOver makes the next OK close the activity.
                    gameOver = true
                    // The score is submitted before the result screen appears.
                    submitGameResult(score)
                    // The rule view now shows imagesFocus, and fenshu shows the final score.
                    ImageLoader.loadGif(
                        findViewById(R.id.guize),
                        gameBean.data.hrefPrefix + gameBean.data.imagesFocus
                    )
                    val fenshuView = findViewById<TextView>(R.id.fenshu)
                    fenshuView.text = score.toString()
                    playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceSuccess)
                } else {
                    // Answering reopens together with a new board and a new target for the next
                    // round.
                    canAnswer = true
                    round++; setupRound()
                }
            }
        }, 1000)

    }

    /**
     * Each mistake costs 5 points only while the score is above 60: from 100, eight mistakes reach
     * 60 and later ones cost nothing.
     */
    private fun playWrongFeedback(img: ImageView) {
        // 错误音效和GIF
        if (score > 60) score -= 5
        // The error animation plays on the chosen option's overlay while the error voice sounds.
        ImageLoader.loadGifAutoStart(img, ServerConfig.errorGif23Url)
        playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceError)
        // After one second the overlay clears and the lock reopens; target and options are
        // unchanged, so the same question repeats.
        Handler().postDelayed(Runnable {
            img.setImageBitmap(null)
            /* 重试：保持在同一题，重新设置答题锁 */
            canAnswer = true
        }, 1000)
    }

}
