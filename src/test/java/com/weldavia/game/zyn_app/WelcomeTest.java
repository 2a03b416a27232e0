package com.weldavia.game.zyn_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.weldavia.game.zyn_app.activity.HomeActivity;
import com.weldavia.game.zyn_app.activity.WebViewActivity;
import com.weldavia.game.zyn_app.activity.WelcomeActivity;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.utile.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.security.Permission;

/** The splash: privacy consent, guest login, home settings and music, leaving the splash. */
public class WelcomeTest extends ScreenTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the splash starts the next screen. */
    private Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 6000);
        return next[0];
    }

    /** The privacy dialog is shown on first start; agreeing stores the consent, starts stats and logs in. */
    @Test
    public void agreeingStoresConsentAndLogsIn() throws Exception {
        open(WelcomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_ys_ty).performClick();
        assertEquals("1", SpUtils.get("user", "isOne", "0"));
        assertTrue(ShadowLog.getLogsForTag("StatService").toString().contains("statistics started"));
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(1, server.recorded("/api/touristLogin").size());
    }

    /** The privacy dialog's two links open the agreement pages. */
    @Test
    public void linksOpenTheAgreementPages() {
        open(WelcomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ys_fwxy).performClick();
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(ServerConfig.userAgreementUrl, agreement.getStringExtra("url"));
        dialog.findViewById(R.id.dialog_ys_bhxy).performClick();
        assertEquals(ServerConfig.privacyPolicyUrl, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    /** Declining the privacy terms ends the process (System.exit(0), caught here before it stops the JVM). */
    @Test
    @SuppressWarnings("removal")
    public void decliningExits() {
        open(WelcomeActivity.class);
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ys_bty).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
        assertNull(SpUtils.get("user", "isOne", null));
    }

    /** Guest login stores token and user id, the home settings start the music, then HomeActivity. */
    @Test
    public void guestLoginThenHomeSettingsThenHome() throws Exception {
        SpUtils.put("user", "isOne", "1");
        SpUtils.put("user", "token", "old-token");
        String bg = server.address() + "/sound/home_bg.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bg), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyApplication.bgmPlayer = null;
        ActivityController<WelcomeActivity> welcome = open(WelcomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = nextScreen();
        assertEquals("old-token", server.recorded("/api/touristLogin").get(0).params.get("accessToken"));
        assertEquals("guest-token-10001", SpUtils.get("user", "token", ""));
        assertEquals("10001", MyApplication.userId);
        // the HTTP client was set up again: the next request carries the new user id
        assertEquals("10001", server.recorded("/api/gamePageUrl").get(0).params.get("userId"));
        assertEquals("home", server.recorded("/api/gamePageUrl").get(0).params.get("pageType"));
        assertEquals(bg, ServerConfig.cachedPath);
        assertEquals(server.address() + "/sound/home_click.wav", ServerConfig.cachedImageUrl);
        assertTrue(MyApplication.bgmPlayer.isPlaying());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());
        MyApplication.bgmPlayer = null;
    }

    /** A login reply without data shows the message and closes the splash. */
    @Test
    public void loginWithoutDataCloses() throws Exception {
        SpUtils.put("user", "isOne", "1");
        server.answer("/api/touristLogin", "{\"code\":500,\"message\":\"no\"}");
        ActivityController<WelcomeActivity> welcome = open(WelcomeActivity.class);
        assertTrue(waitFor(() -> welcome.get().isFinishing(), 5000));
        assertEquals("[登录出现问题...]", ViewDump.texts(ShadowToast.getLatestToast().getView()).toString());
    }

    /** Home settings without a page URL lead to the series list. */
    @Test
    public void noPageUrlLeadsToSeriesList() throws Exception {
        SpUtils.put("user", "isOne", "1");
        server.answer("/api/gamePageUrl", "{\"code\":200,\"data\":{\"pageType\":\"home\"}}");
        open(WelcomeActivity.class);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** A failed home-settings request still leads to HomeActivity. */
    @Test
    public void failedHomeSettingsLeadHome() throws Exception {
        SpUtils.put("user", "isOne", "1");
        server.answer("/api/gamePageUrl", "not json");
        open(WelcomeActivity.class);
        Intent next = nextScreen();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
