/*
 * Static helpers that convert dp to pixels with extra enlargement on tall screens, read the SDK
 * level, and read a channel id from the app's manifest metadata. Both converters depend on
 * MyApplication's static screen height in dp and on its context's display density.
 */
package com.weldavia.game.zyn_app.utile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.weldavia.game.zyn_app.MyApplication;

public class DisplayUtils {

    public static float toPxFloat(float dp){
        float baseDp = dp;
        // Screens taller than 740dp double the dp value and those between 700 and 740 multiply it
        // by 1.33; e.g. 10dp at height 760 and density 2.0 gives 20 * 2 + 0.5 = 40.5.
        if (MyApplication.screenHeightDp > 740 ){
                baseDp = dp * 2;
        }
        else if (MyApplication.screenHeightDp > 700 && MyApplication.screenHeightDp < 740){
            double d = baseDp * 1.33;
                baseDp =(float) d;
        }
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // 0.5f为了四舍五入
        return baseDp * scale + 0.5f;
    }

    /**
     * Same scaling as toPxFloat but truncates to int: 10dp at height 720 becomes (int) 13.3 = 13,
     * so at density 3.0 the result is (int) (39 + 0.5) = 39.
     */
    public static int toPx(int dp) { // dp转px
        int baseDp = dp;
        if (MyApplication.screenHeightDp >740 ){
            baseDp = dp * 2;
        }
        else if (MyApplication.screenHeightDp >700 && MyApplication.screenHeightDp < 740){
            double d = baseDp * 1.33;
            baseDp = (int)d;
        }
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // 0.5f为了四舍五入
        return (int) (baseDp * scale + 0.5f);
    }
    public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            // Parses the older string form of the SDK level; a non-numeric value leaves 0.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return sdkVersion;
    }

    public static String getChannelId(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo app_info = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (app_info != null && app_info.metaData != null) {
                    // Returns null from here when metadata exists but has no TD_CHANNEL_ID string.
                    return app_info.metaData.getString("TD_CHANNEL_ID");
                }
            }
        } catch (Exception e) {

        }
        // Any exception, a missing package manager or missing metadata ends here with this fixed
        // fallback text rather than null.
        return "没有查询到";
    }
}
