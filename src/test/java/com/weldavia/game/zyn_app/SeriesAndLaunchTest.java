/*
 * Checks the series grid, GameLauncher's mapping from a template id to a game screen, and the web
 * views. Each test builds screens through open, so they are destroyed afterwards, and reads
 * started screens through nextStarted. Tests wait on the test server's recordings or on toasts.
 * Answers set with server.answer before a screen opens decide which error path the list takes.
 */
package com.weldavia.game.zyn_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.weldavia.game.zyn_app.activity.GameWebViewActivity;
import com.weldavia.game.zyn_app.activity.WebViewActivity;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.game_activity.BBDW2_3Activity;
import com.weldavia.game.zyn_app.game_activity.BDX2_3Activity;
import com.weldavia.game.zyn_app.game_activity.ZBLS5_6ctivity;
import com.weldavia.game.zyn_app.game_activity.jmt5_6Activity;
import com.weldavia.game.zyn_app.utile.GameLauncher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The series list, launching a game (H5 games too) and the agreement pages. */
public class SeriesAndLaunchTest extends ScreenTestBase {

    /**
     * Only used to build the Intent in webViewShowsTheUrl. The launcher tests pass a screen
     * instead.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads the toast as the list of its visible TextView texts, so a single text comes out as
     * "[text]".
     */
    private static String lastToast() {
        return ViewDump.texts(ShadowToast.getLatestToast().getView()).toString();
    }

    @Test
    public void seriesListShowsTheGridAndLaunchesAGame() throws Exception {
        RecyclerView list = open(MainActivity.class).get().findViewById(R.id.main_rv);
        assertTrue(waitFor(() -> list.getChildCount() > 0, 6000));
        assertEquals(10, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(229, list.getAdapter().getItemCount()); // every game screen of the app
        // Clicking the first cell's text starts its game screen. The game id travels inside a
        // Bundle stored under the key bundle, not as a plain extra.
        list.getChildAt(0).findViewById(R.id.item_allgame_tv).performClick();
        Intent game = nextStarted();
        assertEquals(BBDW2_3Activity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getBundleExtra("bundle").getInt("id"));
    }

    @Test
    public void seriesListErrors() throws Exception {
        // Three failures give three toasts, each on a fresh MainActivity: a non-200 code shows the
        // server's own message, an empty body one fixed message, and a body that is not JSON
        // another.
        server.answer("/api/seriesList", "{\"code\":403,\"message\":\"没有权限\"}");
        open(MainActivity.class);
        assertTrue(waitFor(() -> toastSays("[没有权限]"), 5000));
        server.answer("/api/seriesList", "");
        open(MainActivity.class);
        assertTrue(waitFor(() -> toastSays("[获取服务器数据失败...]"), 5000));
        server.answer("/api/seriesList", "not json");
        open(MainActivity.class);
        assertTrue(waitFor(() -> toastSays("[连接服务器失败]"), 5000));
    }

    /**
     * The null check comes first because lastToast reads the latest toast's view.
     */
    private static boolean toastSays(String texts) {
        return ShadowToast.getLatestToast() != null && texts.equals(lastToast());
    }

    @Test
    public void templateIdNamesTheGameScreen() throws Exception {
        Context app = open(WebViewActivity.class).get(); // the callers are screens
        // launchGame and launch both map the template id to a class. BDX2_3 gives BDX2_3Activity,
        // and the ids below must resolve to jmt5_6Activity and ZBLS5_6ctivity exactly as spelled.
        GameLauncher.launchGame(app, 11, "BDX2_3", "mzyl");
        Intent intent = nextStarted();
        assertEquals(BDX2_3Activity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals(11, bundle.getInt("id"));
        assertEquals("mzyl", bundle.getString("source"));
        GameLauncher.launch(app, 82, "jmt5_6", "");
        assertEquals(jmt5_6Activity.class.getName(), nextStarted().getComponent().getClassName());
        GameLauncher.launch(app, 206, "ZBLS5_6", "");
        assertEquals(ZBLS5_6ctivity.class.getName(), nextStarted().getComponent().getClassName());
        // the game screen reads the id and asks the server for its game
        open(BDX2_3Activity.class, intent);
        // Any recorded request with id 11 passes, whichever endpoint it went to.
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> "11".equals(r.params.get("id"))), 5000));
    }

    @Test
    public void templateWithoutScreenOpensTheWebGame() throws Exception {
        Context app = open(WebViewActivity.class).get();
        // H5DEMO matches no screen class, so the launcher starts GameWebViewActivity instead.
        GameLauncher.launch(app, 300, "H5DEMO", "");
        Intent intent = nextStarted();
        assertEquals(GameWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The reply's href holds a {{server}} placeholder, and the page loads it with
        // server.address() in its place.
        server.answer("/api/seriesGame", "{\"code\":200,\"data\":{\"id\":300,\"href\":\"{{server}}/page/home.html\"}}");
        WebView web = open(GameWebViewActivity.class, intent).get().findViewById(R.id.webview);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 5000));
        assertEquals("300", server.recorded("/api/seriesGame").get(0).params.get("id"));
        assertEquals(server.address() + "/page/home.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webViewShowsTheUrl() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", ServerConfig.privacyPolicyUrl);
        WebView web = open(WebViewActivity.class, intent).get().findViewById(R.id.webview);
        // There is no wait: the URL from the extra is already loaded once the screen is built.
        assertEquals(ServerConfig.privacyPolicyUrl, shadowOf(web).getLastLoadedUrl());
    }
}
