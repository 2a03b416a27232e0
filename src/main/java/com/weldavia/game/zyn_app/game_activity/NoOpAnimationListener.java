package com.weldavia.game.zyn_app.game_activity;

import a.c.a.e;

import android.view.animation.Animation;

/**
 * Animation listener that ignores all animation events.
 * Drop animations need no callbacks; round timing comes from the handler delay, not animation end.
 */
public final class NoOpAnimationListener implements Animation.AnimationListener {

    /**
     * Package-private, so only classes in this package, such as the game activity, can create one.
     */
    NoOpAnimationListener() {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        e.b(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        e.b(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        e.b(animation, "animation");
    }
}
