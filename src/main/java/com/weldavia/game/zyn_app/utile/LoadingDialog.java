/*
 * Dialog subclass built with a theme resource; LoadingManager shows it as the loading overlay.
 */
package com.weldavia.game.zyn_app.utile;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
