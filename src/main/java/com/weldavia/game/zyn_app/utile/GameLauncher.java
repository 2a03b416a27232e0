/*
 * Opens the screen for one game. The template id is turned into an Activity class in the
 * game_activity package, and GameWebViewActivity is used when no such Activity exists. The game id
 * and source travel in a Bundle under the extra "bundle". launchGame only forwards to launch, and
 * both WeChat checks read the app-wide wxApi.
 */
package com.weldavia.game.zyn_app.utile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.activity.GameWebViewActivity;

/**
 * 游戏启动工具类：模板ID（如 "BDX2_3"）指明 game_activity 里的游戏界面，
 * 游戏从 extra "bundle" 读取 int "id"（游戏ID）和 "source"（来源，每周一练为 "mzyl"）。
 */
public class GameLauncher {

    private static final String GAME_PACKAGE = "com.weldavia.game.zyn_app.game_activity.";

    /**
     * 打开模板对应的游戏界面；没有对应界面的模板（H5 游戏）用 GameWebViewActivity 打开该游戏。
     */
    public static void launch(Context context, int gameId, String templateId, String source) {
        Class<?> gameClass = findGameClass(templateId);
        // When findGameClass returns null, the Intent falls back to the web view instead of
        // failing.
        Intent intent = new Intent(context, gameClass != null ? gameClass : GameWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", gameId);
        bundle.putString("source", source);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /** 与 launch 相同（每周一练调用这个名字） */
    public static void launchGame(Context context, int gameId, String templateId, String source) {
        launch(context, gameId, templateId, source);
    }

    /**
     * 模板ID → 游戏界面类，找不到时返回 null。两个类名拼写特殊：jmt5_6Activity、ZBLS5_6ctivity。
     */
    static Class<?> findGameClass(String templateId) {
        // For example, "BDX2_3" gives BDX2_3Activity. "jmt5_6" matches in any letter case, while
        // "ZBLS5_6" must match exactly, and a null id is looked up as nullActivity.
        String name = "JMT5_6".equalsIgnoreCase(templateId) ? "jmt5_6Activity"
                : "ZBLS5_6".equals(templateId) ? "ZBLS5_6ctivity" : templateId + "Activity";
        try {
            Class<?> c = Class.forName(GAME_PACKAGE + name);
            // A class that exists but is not an Activity also yields null, so the Intent only ever
            // targets an Activity.
            return Activity.class.isAssignableFrom(c) ? c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** 是否装了微信（问 MyApplication.wxApi） */
    public static boolean isWxAppInstalled(Context context) {
        return MyApplication.wxApi != null && MyApplication.wxApi.isWXAppInstalled();
    }

    public static boolean isWeixinInstalled(Context context) {
        return isWxAppInstalled(context);
    }
}
