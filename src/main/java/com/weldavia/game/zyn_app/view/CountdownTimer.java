/*
 * Wraps android.os.CountDownTimer. The inner timer built in the constructor forwards each tick and
 * the finish to this class's abstract onTick and onFinish, and start hands back this object so
 * creation and start can be chained.
 */
package com.weldavia.game.zyn_app.view;

import android.os.CountDownTimer;

/**
 * A game countdown: like android.os.CountDownTimer, but start() returns this type (the framework's
 * start() and cancel() are final).
 */
public abstract class CountdownTimer {
    private final CountDownTimer timer;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountdownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountdownTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starting again after cancel counts the full millisInFuture again, because the same inner
     * timer is restarted.
     */
    public CountdownTimer start() {
        timer.start();
        return this;
    }

    public void cancel() {
        timer.cancel();
    }
}
