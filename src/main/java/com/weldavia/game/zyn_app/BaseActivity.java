package com.weldavia.game.zyn_app;

import android.support.v7.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.weldavia.game.zyn_app.holders.IntHolder;
import com.weldavia.game.zyn_app.utile.MathQuizDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen. While the screen lives it is registered with EventBus; when the play-time
 * timer of MyApplication posts IntHolder(0) the screen in front shows the child-lock quiz, and
 * IntHolder(1) (rest time over) closes it. Page statistics go through Baidu StatService.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 答题/提交计数（游戏里每次作答加一，随结果一起上报）
     */
    protected int totalAnswer;
    /**
     * Only the screen in front shows the quiz, so one dialog is open at a time.
     */
    private boolean inFront;

    @Override
    protected void onStart() {
        super.onStart();
        // Some screens register themselves in onCreate (MZYL pages); register once only.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inFront = true;
    }

    @Override
    protected void onPause() {
        inFront = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 儿童锁：0 = 玩耍时长用完，弹出算术题；1 = 休息时长结束，关闭算术题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(IntHolder event) {
        if (event.getValue() == 0) {
            if (inFront && !isFinishing()) {
                MathQuizDialog.Companion.showDialog(this, getWindowManager());
            }
        } else if (event.getValue() == 1) {
            MathQuizDialog.Companion.dismissDialog();
        }
    }

    /**
     * 页面访问统计（百度统计事件，label 为页面的参数，如每周练习的 id）
     */
    public void recordPageVisit(String page, String label) {
        reportEvent(page, label);
    }

    /**
     * 事件统计（百度统计）
     */
    public void reportEvent(String eventId, String label) {
        StatService.onEvent(this, eventId, label);
    }
}
