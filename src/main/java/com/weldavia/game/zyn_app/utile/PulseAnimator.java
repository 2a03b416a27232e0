/*
 * Makes a view pulse by scaling it between 1.0 and 1.13 on both axes, reversing each pass and
 * repeating without end.
 */
package com.weldavia.game.zyn_app.utile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class PulseAnimator {

    private AnimatorSet animatorSet;
    public static  View view;

    public PulseAnimator(View v) {
        view = v;

    }

    public void startPulse() {

        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.13f);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.13f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);
        // setDuration on the set applies 500 ms to each animator, so one grow or shrink pass takes
        // 500 ms and a full pulse 1 s.
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

}
