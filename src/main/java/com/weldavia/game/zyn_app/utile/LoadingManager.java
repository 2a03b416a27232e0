/*
 * Process-wide singleton holding at most one loading dialog. show replaces any current dialog with
 * a new one built for the given context, and dismiss closes it and drops the reference; exceptions
 * from either call are swallowed.
 */
package com.weldavia.game.zyn_app.utile;

import android.content.Context;

import com.weldavia.game.zyn_app.R;

public class LoadingManager {

    private LoadingDialog dialog;
    private static LoadingManager instance ;

    public static LoadingManager getInstance() {
        if (instance == null) {
            synchronized (LoadingManager.class) {
                if (instance == null) {
                    instance = new LoadingManager();
                }
            }
        }
        return instance;
    }


    public void show(Context context) {
        try {
            // dismiss nulls the field on success, so the check below then builds a dialog bound to
            // the new context on every call.
            dismiss();
            if (dialog == null) {
                dialog = new LoadingDialog(context, R.style.MyDialogStyleBottom);
                dialog.setContentView(R.layout.loading_layout);
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.show();
        }catch (Exception exception){
        }
    }

    public void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                // Cancel after dismiss also fires any cancel listener before the reference is
                // dropped.
                dialog.cancel();
                dialog = null;
            }
        }catch (Exception exception){
        }
    }


}
