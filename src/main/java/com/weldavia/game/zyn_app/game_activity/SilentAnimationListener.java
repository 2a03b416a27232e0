/*
 * Animation listener whose three callbacks do nothing, so an animation can carry a listener
 * without reacting to its start, repeat or end.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.animation.Animation;

public final class SilentAnimationListener implements Animation.AnimationListener {
    SilentAnimationListener() {
        super();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
