/*
 * Shows a full-screen quiz dialog that asks for the product of two single-digit numbers, and calls
 * MyApplication.startSysTimer once the product is entered correctly. showDialog builds the dialog
 * and wires four digit buttons. generateQuestion fills in the two factors and four shuffled digit
 * options. The click handlers compare the typed digits against the stored answer. All state sits
 * in the companion object, so answer, options and dialog are shared by every caller and replaced
 * on each new question or dialog.
 */
package com.weldavia.game.zyn_app.utile

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.weldavia.game.zyn_app.MyApplication
import com.weldavia.game.zyn_app.R
import com.weldavia.game.zyn_app.constant.ServerConfig
import kotlin.random.Random

class MathQuizDialog {
    companion object{
        /**
         * The handlers compare this as text with the typed digits, so the tens digit has to be
         * tapped first.
         */
        private var answer = 0 // 存储乘积的答案
        lateinit var options: ArrayList<Int> // 存储四个选项
        /**
         * Reassigned on every showDialog call, so dismissDialog closes only the most recently
         * created instance.
         */
        lateinit var dialog: Dialog
        fun showDialog(context: Context, windowManager: WindowManager) {
            // Closes any dialog left over from an earlier call before the shared field is
            // overwritten.
            dismissDialog()
            dialog = Dialog(context, R.style.Theme_Light_Dialog)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            dialog.window?.setBackgroundDrawable(BitmapDrawable()) //去除dialog的白色边框
            val display = windowManager.defaultDisplay//获取屏幕尺寸
            // Sizes the window to the full display so the quiz covers the whole screen.
            val lp: WindowManager.LayoutParams = dialog.window!!.attributes
            lp.height = display.height
            lp.width = display.width
            dialog.window?.attributes = lp
            // With this set, neither the back key nor an outside tap cancels the dialog, so it
            // closes only on a correct answer or through dismissDialog.
            dialog.setCancelable(false)
            val view = View.inflate(context, R.layout.dialog_ts, null)
            val hyt = view.findViewById<ImageView>(R.id.dialog_ts_hyt)
            val bj = view.findViewById<ImageView>(R.id.dialog_ts_bj)
            val xz1 = view.findViewById<ImageView>(R.id.dialog_ts_xz1)
            val xz2 = view.findViewById<ImageView>(R.id.dialog_ts_xz2)
            val xz3 = view.findViewById<ImageView>(R.id.dialog_ts_xz3)
            val xz4 = view.findViewById<ImageView>(R.id.dialog_ts_xz4)
            val tv1 = view.findViewById<TextView>(R.id.dialog_ts_tv1)
            val tv2 = view.findViewById<TextView>(R.id.dialog_ts_tv2)
            val daan= view.findViewById<TextView>(R.id.dialog_ts_daan)
            val xz1_tv= view.findViewById<TextView>(R.id.dialog_ts_xz1_tv)
            val xz2_tv= view.findViewById<TextView>(R.id.dialog_ts_xz2_tv)
            val xz3_tv= view.findViewById<TextView>(R.id.dialog_ts_xz3_tv)
            val xz4_tv= view.findViewById<TextView>(R.id.dialog_ts_xz4_tv)
            ImageLoader.loadGif(hyt, ServerConfig.orderChangeTopicBlurImageUrl)
            ImageLoader.loadGif(bj, ServerConfig.orderChildLockBgAppImageUrl)
            ImageLoader.loadGif(xz1, ServerConfig.orderNumBlurImageUrl)
            ImageLoader.loadGif(xz2, ServerConfig.orderNumBlurImageUrl)
            ImageLoader.loadGif(xz3, ServerConfig.orderNumBlurImageUrl)
            ImageLoader.loadGif(xz4, ServerConfig.orderNumBlurImageUrl)
            // Runs before any listener can fire, so options is always set when a digit button is
            // tapped.
            generateQuestion(daan,tv1,tv2,xz1_tv,xz2_tv,xz3_tv,xz4_tv)

            // The first tap on an empty answer only appends a digit. The second tap appends
            // another digit and checks the result. Example: for 7×8=56, tapping the buttons
            // showing 5 then 6 gives "56", which matches. Tapping 6 then 5 gives "65", which
            // misses and draws a new question.
            xz1.setOnClickListener {
                if (daan.text.toString().length > 0) {
                    daan.text = daan.text.toString() + options[0]

                    if (daan.text.toString() == answer.toString()) {
                        // Dismisses before calling exitApp, so the dialog is gone whatever
                        // startSysTimer does next.
                        dialog.dismiss()
                        exitApp()
                    } else {
                        generateQuestion(daan,tv1,tv2,xz1_tv,xz2_tv,xz3_tv,xz4_tv)
                    }
                } else {
                    daan.text = daan.text.toString() + options[0]
                }
            }
            // The other three buttons repeat the first handler using options index 1, 2 and 3,
            // matching the order those values were written to xz2_tv through xz4_tv.
            xz2.setOnClickListener {
                if (daan.text.toString().length > 0) {
                    daan.text = daan.text.toString() + options[1]

                    if (daan.text.toString() == answer.toString()) {
                        dialog.dismiss()
                        exitApp()
                    } else {
                        generateQuestion(daan,tv1,tv2,xz1_tv,xz2_tv,xz3_tv,xz4_tv)
                    }
                } else {
                    daan.text = daan.text.toString() + options[1]
                }
            }
            xz3.setOnClickListener {
                if (daan.text.toString().length > 0) {
                    daan.text = daan.text.toString() + options[2]

                    if (daan.text.toString() == answer.toString()) {
                        dialog.dismiss()
                        exitApp()
                    } else {
                        generateQuestion(daan,tv1,tv2,xz1_tv,xz2_tv,xz3_tv,xz4_tv)
                    }
                } else {
                    daan.text = daan.text.toString() + options[2]
                }
            }
            xz4.setOnClickListener {
                if (daan.text.toString().length > 0) {
                    daan.text = daan.text.toString() + options[3]

                    if (daan.text.toString() == answer.toString()) {
                        dialog.dismiss()
                        exitApp()
                    } else {
                        generateQuestion(daan,tv1,tv2,xz1_tv,xz2_tv,xz3_tv,xz4_tv)
                    }
                } else {
                    daan.text = daan.text.toString() + options[3]
                }
            }
            // Draws a fresh question, which also discards a half-entered answer.
            hyt.setOnClickListener { generateQuestion(daan,tv1,tv2,xz1_tv,xz2_tv,xz3_tv,xz4_tv) }
            dialog.setContentView(view)

            dialog.show()

        }
        fun generateQuestion(
            daan: TextView,
            tv1: TextView,
            tv2: TextView,
            xz1_tv: TextView,
            xz2_tv: TextView,
            xz3_tv: TextView,
            xz4_tv: TextView,
        ) {

            // An empty answer makes the next tap count as the first digit again.
            daan.text = ""
            val random = Random
            // With these ranges the product runs from 12 to 81, so it always has exactly two
            // digits. Since no two-digit multiple of 11 is reachable, those two digits always
            // differ.
            val A = (3..9).random(random) // 随机生成 A，范围为 3 到 9
            val B = (4..9).random(random) // 随机生成 B，范围为 4 到 9

            tv1.text=A.toString()
            tv2.text=B.toString()

            // 计算乘积的答案
            answer = A * B

            // 将乘积的答案的两位分别作为选项中的两个值
            val correctOption1 = answer.toString().substring(0, 1).toInt() // 十位数字
            // Both substrings are in range because the product is always two characters long. For
            // 30 the digits are 3 and 0.
            val correctOption2 = answer.toString().substring(1, 2).toInt() // 个位数字

            // 随机生成另外两个选项
            var random1:Int=(1..9).random(Random)
            var random2:Int=(1..9).random(Random)

            // Rerolls until the first decoy differs from both answer digits. A 0 digit can never
            // clash, because decoys come from 1 to 9.
            while (random1 == correctOption1 || random1 == correctOption2) {

                random1= (1..9).random(Random)
            }
            // The second decoy must also differ from the first decoy, so all four options are
            // distinct.
            while (random2 == correctOption1 || random2 == random1 || random2 == correctOption2) {

                random2 = (1..9).random(Random)
            }

            // 构建选项列表并随机排列
             options = arrayListOf<Int>(correctOption1, correctOption2, random1, random2)
            // Shuffling keeps the button position from revealing which digits belong to the
            // answer.
            options.shuffle()
            xz1_tv.text=options[0].toString()
            xz2_tv.text=options[1].toString()
            xz3_tv.text=options[2].toString()
            xz4_tv.text=options[3].toString()

        }
        fun exitApp() {
            MyApplication.startSysTimer()
        }
        fun dismissDialog() {
            // Reading the lateinit dialog before any showDialog call throws, and the empty catch
            // swallows that so the first call goes on normally.
            try {
                if (dialog != null) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

}
