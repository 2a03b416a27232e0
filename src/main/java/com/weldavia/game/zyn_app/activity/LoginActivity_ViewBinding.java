/*
 * Binds the two image views of the login layout into LoginActivity's fields, throwing if either id
 * is absent or is not an ImageView.
 */
package com.weldavia.game.zyn_app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginPic = Utils.findRequiredViewAsType(source, R.id.login_pic, "field 'loginPic'", ImageView.class);
    target.loginPic1 = Utils.findRequiredViewAsType(source, R.id.login_pic1, "field 'loginPic1'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Works once: it nulls the target reference, so a second call throws, and it clears both view
    // fields so the activity no longer holds the views.
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loginPic = null;
    target.loginPic1 = null;
  }
}
