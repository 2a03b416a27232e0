/*
 * Shows centered toasts with a custom layout whose TextView shows either a given string or a
 * string resource. Below SDK level 27 one static Toast is reused and updated for each message;
 * from 27 on, every message gets a new Toast. showServerError and showMessage are the public entry
 * points.
 */
package com.weldavia.game.zyn_app.utile;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.R;

public class ToastUtils {
    private static Toast toast;

    private static View makeToastView(String text, int resId, int layoutId) {
        View view = LayoutInflater.from(MyApplication.getContext().getApplicationContext()).inflate(layoutId, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_txt);
        // A null or empty text falls back to resId; callers here pass -1 only together with
        // non-empty text.
        if (TextUtils.isEmpty(text)) {
            tv.setText(resId);
        } else {
            tv.setText(text);
        }
        return view;
    }


    public static void showServerError(int ErrorType){
        String msg = "连接服务器失败";
        // Type 1 selects the data-fetch message; every other value keeps the connection message.
        if (ErrorType == 1){
            msg = "获取服务器数据失败...";
        }
        showToast(Toast.LENGTH_SHORT,msg,-1);
    }

    private static void showToast(int length, String str, int id) {
        showView(makeToastView(str, id, R.layout.toast_layout), length);
    }

    private static void showView(View view, int duration) {
        if (Build.VERSION.SDK_INT >= 27) {
            toast = new Toast(MyApplication.getContext());
        } else {
            if (null == toast) {
                toast = new Toast(MyApplication.getContext());
            }
        }
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    public static void showMessage(Object str) {
        // Null and empty-text values are ignored; any other object is shown as its toString.
        if(str == null){
          return;
        }
        if(TextUtils.isEmpty(str.toString())){
            return;
        }
        showToast(Toast.LENGTH_SHORT, str.toString(), -1);
    }
}
