/*
 * Runs a four-round counting game. It fetches a game definition from the server by id. In each
 * round some cells of a 20-cell grid show one picture, and the player picks their count from four
 * numeric options. loadGame parses the reply into gameBean, sets up the focus visuals and starts
 * the first round through setupRound. onKeyDown turns centre-key presses into leaving the rules
 * screen or answering; answers flow through onOkPressed to checkAnswer, then to onCorrect or
 * onWrong. answerReady blocks input during each one-second feedback pause.
 */
package com.weldavia.game.zyn_app.game_activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.ViewGroup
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
import java.util.concurrent.ThreadLocalRandom

class JYG6_7Activity: BaseGameActivity() {

    /**
     * Numbers shown on the four option buttons, in shuffled order; index n is the value of button
     * n. onKeyDown checks isInitialized before any answer is taken.
     */
    lateinit var options: ArrayList<Int>

    /**
     * Indexes into imagesList already used by earlier rounds; null until the first setupRound, and
     * its last entry is the current round's picture.
     */
    private var usedIds: ArrayList<Int>? = null
    private lateinit var random: ThreadLocalRandom
    private var gameOver = false
    private var restart = false
    private lateinit var gameBean: GameBean2
    private var round = 1
    private var target = 1
    private var firstPlay = true
    private var inRule = true
    /**
     * Cleared when an answer is taken and set again after the feedback delay, so presses during
     * feedback are ignored.
     */
    private var answerReady = true
    /**
     * Starts at 100 and drops by 5 per wrong answer, down to a floor of 60.
     */
    private var score: Int = 100

    private fun checkAnswer(n: Int, resultView: ImageView) {
        // Counts every attempt, right or wrong; onKeyDown resets it to 0 the first time play
        // starts.
        totalAnswer++
        if (target != options[n]) {
            onWrong(resultView)
        }else{
            onCorrect(resultView)
        }
    }

    private fun onCorrect(view:ImageView) {
        playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceCorrect)
        ImageLoader.loadGifAutoStart(view, ServerConfig.successGifUrl)
        // After 1000 ms the feedback gif is cleared, then the game either ends or moves on.
        Handler().postDelayed({
            view.setImageBitmap(null)
            // Round 4 is the last. It submits the score, shows it, and sets gameOver so the next
            // centre press closes the activity.
            if (round == 4) {
                gameOver = true
                submitGameResult(score)
                ImageLoader.loadGif(findViewById(R.id.guize), gameBean.data.hrefPrefix + gameBean.data.imagesFocus)
                findViewById<TextView>(R.id.fenshu).text = score.toString()
                playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceSuccess)
            }
            else {
                // Input is re-enabled before the next round is drawn.
                answerReady = true
                round++
                setupRound()
            }
        }, 1000)
    }

    private fun onWrong(view: ImageView) {
        // Deducting only above 60 makes 60 the floor: eight wrong answers take 100 to 60, and
        // later ones take nothing.
        if (score > 60) score -= 5
        ImageLoader.loadGifAutoStart(view, ServerConfig.errorGif23Url)
        playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voiceError)
        // The round is not advanced, so the player answers the same grid again.
        Handler().postDelayed({
            view.setImageBitmap(null)
            answerReady = true
        }, 1000)
    }

    private fun setupRound() {
        // Count of filled cells for this round, 8 to 18 inclusive.
        target = (8..18).random()
        val preset = (0..19).random()
        val allIds = arrayListOf(preset)
        // Collects distinct cell indexes until there are target of them; duplicates are skipped.
        // Since target is at most 18 of 20 cells, the loop always ends.
        while (allIds.size < target) {
            val next = (0..19).random()
            if (!allIds.contains(next)) allIds.add(next)
        }
        // pick an image index not used in an earlier round
        val used = usedIds
        // Draws from seven picture indexes until one not used earlier comes up. Four rounds need
        // at most four, so a free index exists.
        if (used != null) {
            var next: Int
            do {
                next = (0..6).random()
            } while(used.contains(next))
            used.add(next)
        } else {
            usedIds = arrayListOf((0..6).random())
        }
        // The correct count plus three neighbours. For target 12 the options are 12, 11, 13 and 14
        // before shuffling. Across all rounds the values range from 7 to 20.
        options = arrayListOf(target, target - 1, target + 1, target + 2)
        options.shuffle()
        findViewById<TextView>(R.id.jyg3_4_xz1_tv).text = options[0].toString()
        findViewById<TextView>(R.id.jyg3_4_xz2_tv).text = options[1].toString()
        findViewById<TextView>(R.id.jyg3_4_xz3_tv).text = options[2].toString()
        findViewById<TextView>(R.id.jyg3_4_xz4_tv).text = options[3].toString()
        // Rows are emptied first so cells from the previous round do not pile up.
        findViewById<LinearLayout>(R.id.jyg3_4_ll1).removeAllViews()
        findViewById<LinearLayout>(R.id.jyg3_4_ll2).removeAllViews()
        findViewById<LinearLayout>(R.id.jyg3_4_ll3).removeAllViews()
        findViewById<LinearLayout>(R.id.jyg3_4_ll4).removeAllViews()
        // Builds 20 cells, five per row: indexes 0–4 go to row 1, 5–9 to row 2, and so on; for
        // example, cell 12 lands in row 3.
        for (i in 0..19) {
            val iv = ImageView(this)
            val llId = when {
                i < 5 -> R.id.jyg3_4_ll1
                i < 10 -> R.id.jyg3_4_ll2
                i < 15 -> R.id.jyg3_4_ll3
                else -> R.id.jyg3_4_ll4
            }
            findViewById<LinearLayout>(llId).addView(iv)
            (iv.layoutParams as LinearLayout.LayoutParams).run {
                weight = 1f
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Only the chosen cells get the round's picture; the rest stay blank.
            if (allIds.contains(i))
                ImageLoader.loadGif(iv, gameBean.data.hrefPrefix + gameBean.data.imagesList[usedIds!![usedIds!!.size - 1]].image)
        }
    }

    private fun onOkPressed() {
        val v = window.decorView.findFocus()
        // The rules button reopens the rules image and voice. inRule makes the next centre press
        // return to play without starting a new round.
        if (v.id == R.id.guize_pic) {
            inRule = true
            ImageLoader.loadGif(findViewById(R.id.guize), gameBean.data.hrefPrefix + gameBean.data.images)
            playBackgroundMusic(gameBean.data.hrefPrefix +gameBean.data.voiceHome)
            return
        }
        when (v.id) {
            // Each button passes its option index and its own feedback view.
            R.id.jyg3_4_xz1 -> checkAnswer(0, findViewById(R.id.jyg3_4_xz1_succ))
            R.id.jyg3_4_xz2 -> checkAnswer(1, findViewById(R.id.jyg3_4_xz2_succ))
            R.id.jyg3_4_xz3 -> checkAnswer(2, findViewById(R.id.jyg3_4_xz3_succ))
            R.id.jyg3_4_xz4 -> checkAnswer(3, findViewById(R.id.jyg3_4_xz4_succ))
        }
    }

    private fun loadGame() {
        val bundle = intent.getBundleExtra("bundle")
        // Falls back to id 0 when the intent carries no bundle.
        val gameId = bundle?.getInt("id") ?: 0
        OkGo.get<String>(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId).execute(object : StringCallback() {
            override fun onError(error: Response<String>) {
                super.onError(error)
                // A failed request shows an error and closes the activity.
                ToastUtils.showServerError(2)
                finish()
            }

            override fun onSuccess(response: Response<String>) {
                if (response.body() != null) {
                    val gson = Gson()
                    gameBean = gson.fromJson(response.body(), GameBean2::class.java)
                    // Only code 200 starts the game; otherwise the server's message is shown and
                    // the activity closes.
                    if (gameBean.code == 200) {
                        ImageLoader.loadGif(findViewById(R.id.bj), gameBean.data.hrefPrefix + gameBean.data.bgImages)
                        ImageLoader.loadGif(findViewById(R.id.guize), gameBean.data.hrefPrefix + gameBean.data.images)
                        ImageLoader.loadGif(findViewById(R.id.guize_pic), ServerConfig.ruleImageUrl)
                        ImageLoader.loadGif(findViewById(R.id.jyg3_4_xz1), ServerConfig.jygFocusImageUrl)
                        ImageLoader.loadGif(findViewById(R.id.jyg3_4_xz1_iv), ServerConfig.jygFocusBgImageUrl)
                        ImageLoader.loadGif(findViewById(R.id.jyg3_4_xz2_iv), ServerConfig.jygFocusBgImageUrl)
                        ImageLoader.loadGif(findViewById(R.id.jyg3_4_xz3_iv), ServerConfig.jygFocusBgImageUrl)
                        ImageLoader.loadGif(findViewById(R.id.jyg3_4_xz4_iv), ServerConfig.jygFocusBgImageUrl)
                        ImageLoader.loadGif(findViewById(R.id.age), gameBean.data.hrefPrefix + gameBean.data.logo)
                        // game start
                        setupRound()
                        playBackgroundMusic(gameBean.data.hrefPrefix + gameBean.data.voice)
                        // After 1.5 s the home voice plays, but only if the player is still on the
                        // rules screen.
                        Handler().postDelayed({
                            if (!inRule) return@postDelayed
                            playBackgroundMusic(gameBean.data.hrefPrefix +gameBean.data.voiceHome)
                        }, 1500)
                        // set focus listener
                        findViewById<ImageView>(R.id.guize_pic).setOnFocusChangeListener { _, b ->
                            ImageLoader.loadGif(findViewById(R.id.guize_pic), if(b) ServerConfig.ruleFocusImageUrl else ServerConfig.ruleImageUrl)
                        }
                        // Each option button shows the highlight gif while focused and clears it
                        // when focus leaves.
                        findViewById<ImageView>(R.id.jyg3_4_xz1).setOnFocusChangeListener { _, b ->
                            if (b)
                                ImageLoader.loadGif(findViewById(R.id.jyg3_4_xz1), ServerConfig.jygFocusImageUrl)
                            else
                                findViewById<ImageView>(R.id.jyg3_4_xz1).setImageBitmap(null)
                        }
                        findViewById<ImageView>(R.id.jyg3_4_xz2).setOnFocusChangeListener { _, b ->
                            if (b)
                                ImageLoader.loadGif(findViewById(R.id.jyg3_4_xz2), ServerConfig.jygFocusImageUrl)
                            else
                                findViewById<ImageView>(R.id.jyg3_4_xz2).setImageBitmap(null)
                        }
                        findViewById<ImageView>(R.id.jyg3_4_xz3).setOnFocusChangeListener { _, b ->
                            if (b)
                                ImageLoader.loadGif(findViewById(R.id.jyg3_4_xz3), ServerConfig.jygFocusImageUrl)
                            else
                                findViewById<ImageView>(R.id.jyg3_4_xz3).setImageBitmap(null)
                        }
                        findViewById<ImageView>(R.id.jyg3_4_xz4).setOnFocusChangeListener { _, b ->
                            if (b)
                                ImageLoader.loadGif(findViewById(R.id.jyg3_4_xz4), ServerConfig.jygFocusImageUrl)
                            else
                                findViewById<ImageView>(R.id.jyg3_4_xz4).setImageBitmap(null)
                        }
                    } else {
                        ToastUtils.showMessage(gameBean.message)
                        finish()
                    }
                } else {
                    ToastUtils.showServerError(1)
                    finish()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_jyg6_7)
        this.random = ThreadLocalRandom.current()
        loadGame()
    }

    @SuppressLint("NewApi")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the centre key is handled here; other keys go straight to default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (gameOver) {
                finish()
            } else if (restart) {
                restart = false
                inRule = true
                round = 1
                loadGame()
            } else {
                // The first centre press on the rules screen starts play. It focuses option 1,
                // hides the rules and stops the voice. The timer and answer count are reset only
                // on the very first play.
                if (inRule) {
                    findViewById<ImageView>(R.id.jyg3_4_xz1).requestFocus()
                    if (firstPlay) {
                        totalAnswer = 0
                        resetTimer()
                        firstPlay = false
                    }
                    answerReady = true
                    inRule = false
                    findViewById<ImageView>(R.id.guize).setImageBitmap(null)
                    mediaPlayer.stop()
                } else {
                    findViewById<ImageView>(R.id.guize).setImageBitmap(null)
                    // Answers are taken only when feedback is done and a round has been built.
                    if (answerReady && ::options.isInitialized) {
                        answerReady = false
                        onOkPressed()
                    }
                }
            }
        }
        // Default key handling runs after every press, handled or not.
        return super.onKeyDown(keyCode, event)
    }

}
