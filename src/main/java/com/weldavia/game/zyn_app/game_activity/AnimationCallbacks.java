/*
 * Animation listener whose three callbacks only pass the animation and its parameter name to e.b.
 * The activity in this package attaches one to every slide animation.
 */
package com.weldavia.game.zyn_app.game_activity;

import a.c.a.e;

import android.view.animation.Animation;

public final class AnimationCallbacks implements Animation.AnimationListener {
   AnimationCallbacks() {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      e.b(animation, "animation");
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
      e.b(animation, "animation");
   }

   @Override
   public void onAnimationStart(Animation animation) {
      e.b(animation, "animation");
   }
}
