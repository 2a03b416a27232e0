/*
 * Covers app-wide state in MyApplication: the common params that OkGo sends, the play and rest
 * timers, the background music and the loading dialog of ContextJsonConverter. Several tests write
 * static fields that outlive a test (channel, bgmPlayer, soundEnabled, ServerConfig.cachedPath). A
 * channel change takes effect only once initHttpClient runs again. Timer and sound tests move time
 * forward on Robolectric's main looper instead of waiting. Request tests wait on the test server's
 * recordings.
 */
package com.weldavia.game.zyn_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;

import com.weldavia.game.zyn_app.activity.WebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameListResponse;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.GameLauncher;
import com.weldavia.game.zyn_app.utile.LoadingDialog;
import com.weldavia.game.zyn_app.utile.MathQuizDialog;
import com.weldavia.game.zyn_app.utile.SpUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;

/** The app's start, the play/rest cycle, sound that follows the foreground, the loading dialog. */
public class StartTest extends ScreenTestBase {

    /** MyApplication.onCreate set up OkGo with the common params, and the WeChat API. */
    @Test
    public void startSendsCommonParamsAndRegistersWeChat() throws Exception {
        assertNotNull(MyApplication.wxApi);
        // The test device has no WeChat app, so the launcher reports it missing. This is why
        // OrderTest's default WeChat route is the QR one.
        assertFalse(GameLauncher.isWxAppInstalled(MyApplication.getContext()));
        open(MainActivity.class);
        assertTrue(waitFor(() -> !server.recorded("/api/seriesList").isEmpty(), 5000));
        Map<String, String> params = server.recorded("/api/seriesList").get(0).params;
        assertEquals("tv", params.get("channel")); // manifest TD_CHANNEL_ID
        assertTrue(params.containsKey("userId"));
        assertEquals("2-3", params.get("age"));
    }

    /** The three pay channels are sent under their short names. */
    @Test
    public void payChannelIsSentUnderItsShortName() throws Exception {
        // DB_sony_pay must be sent as suoni. The finally sets channel back to tv and rebuilds the
        // client, so later tests send tv again.
        MyApplication.channel = "DB_sony_pay";
        MyApplication.initHttpClient();
        try {
            open(MainActivity.class);
            assertTrue(waitFor(() -> !server.recorded("/api/seriesList").isEmpty(), 5000));
            assertEquals("suoni", server.recorded("/api/seriesList").get(0).params.get("channel"));
        } finally {
            MyApplication.channel = "tv";
            MyApplication.initHttpClient();
        }
    }

    /** Play time over → the screen in front shows the quiz; rest time over → it closes. */
    @Test
    public void playAndRestTimersLockAndUnlock() {
        SpUtils.put("user", "sysc", 0);  // 15 min of play
        SpUtils.put("user", "xxsc", 25); // 10 min of rest
        open(WebViewActivity.class);
        // The timers start only with this call, after a screen is in front to show the quiz.
        MyApplication.startSysTimer();
        // At 14 minutes no dialog shows. One minute and two seconds more takes the clock just past
        // 15 minutes, and the quiz shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(2));
        Dialog quiz = MathQuizDialog.Companion.getDialog();
        assertTrue(quiz.isShowing());
        // Ten minutes and two seconds of rest take the clock just past the rest limit, and the
        // quiz closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(2));
        assertFalse(quiz.isShowing());
    }

    /** The sound resumes with any screen and pauses 500 ms after the last one paused. */
    @Test
    public void soundFollowsTheForeground() {
        ServerConfig.cachedPath = server.address() + "/sound/home_bg.wav";
        // Gives the shadow player a 1000 ms file with no preparation delay at that path, so it can
        // play without real audio.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServerConfig.cachedPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // With bgmPlayer cleared, playSound(0) creates a new player, which is read back next.
        MyApplication.bgmPlayer = null;
        MyApplication.soundEnabled = true;
        MyApplication.playSound(0);
        MediaPlayer bgm = MyApplication.bgmPlayer;
        assertTrue(bgm.isPlaying());
        ActivityController<WebViewActivity> screen = open(WebViewActivity.class);
        screen.pause();
        // The player still plays at 400 ms and has stopped by 600 ms, which brackets the 500 ms
        // delay. Resume restarts it at once, with no idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(bgm.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(bgm.isPlaying());
        screen.resume();
        assertTrue(bgm.isPlaying());
        // Cleared so no later test finds this player.
        MyApplication.bgmPlayer = null;
    }

    /** With the sound switch (user/yykz) off nothing plays. */
    @Test
    public void soundSwitchOffKeepsItQuiet() {
        ServerConfig.cachedPath = server.address() + "/sound/home_bg.wav";
        MyApplication.bgmPlayer = null;
        MyApplication.soundEnabled = false;
        MyApplication.playSound(0);
        assertEquals(null, MyApplication.bgmPlayer);
    }

    /** The loading dialog shows from the request until the reply. */
    @Test
    public void loadingDialogShowsDuringARequest() throws Exception {
        WebViewActivity screen = open(WebViewActivity.class).get();
        boolean[] replied = {false};
        ContextJsonConverter<GameListResponse> callback = new ContextJsonConverter<GameListResponse>(screen, GameListResponse.class) {
            @Override
            public void onSuccess(Response<GameListResponse> response) {
                replied[0] = true;
            }
        };
        // The LoadingDialog is already showing before execute is called. The test checks that it
        // closes once the reply is in.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(loading.isShowing());
        OkGo.<GameListResponse>get(ServerConfig.seriesListApiUrl).tag(screen).execute(callback);
        assertTrue(waitFor(() -> replied[0], 5000));
        assertFalse(loading.isShowing());
    }

    /** A request that fails (here a 404) closes the loading dialog too. */
    @Test
    public void loadingDialogClosesWhenARequestFails() throws Exception {
        WebViewActivity screen = open(WebViewActivity.class).get();
        boolean[] failed = {false};
        ContextJsonConverter<GameListResponse> callback = new ContextJsonConverter<GameListResponse>(screen, GameListResponse.class) {
            @Override
            public void onSuccess(Response<GameListResponse> response) {
            }

            @Override
            public void onError(Response<GameListResponse> response) {
                // Calling super.onError keeps the base class's error handling in the path before
                // the flag is set.
                super.onError(response);
                failed[0] = true;
            }
        };
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The server has no handler for this path, which gives the 404 named above.
        OkGo.<GameListResponse>get(ServerConfig.SERVER + "/api/noSuchEndpoint").tag(screen).execute(callback);
        assertTrue(waitFor(() -> failed[0], 5000));
        assertFalse(loading.isShowing());
    }
}
