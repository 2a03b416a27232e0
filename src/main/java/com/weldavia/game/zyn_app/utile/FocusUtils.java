package com.weldavia.game.zyn_app.utile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

/**
 * Marks the picture the child is looking for: setFocus pulses it (as PulseAnimator does),
 * clearFocus stops the pulse and restores its size.
 */
public class FocusUtils {

    public static void setFocus(ImageView view) {
        clearFocus(view);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.13f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.13f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);
        AnimatorSet pulse = new AnimatorSet();
        pulse.setDuration(500);
        pulse.play(scaleX).with(scaleY);
        // 动画存在视图的 tag 里，clearFocus 时取出停止
        view.setTag(pulse);
        pulse.start();
    }

    public static void clearFocus(ImageView view) {
        Object tag = view.getTag();
        if (tag instanceof AnimatorSet) {
            ((AnimatorSet) tag).cancel();
            view.setTag(null);
        }
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
