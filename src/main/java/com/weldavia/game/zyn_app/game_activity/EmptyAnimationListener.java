/*
 * Provides a no-op listener that the game activity attaches to each falling-item drop animation,
 * so start, end and repeat events cause nothing.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.animation.Animation;

/** Animation listener that ignores all events. */
public final class EmptyAnimationListener implements Animation.AnimationListener {
    EmptyAnimationListener() {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
