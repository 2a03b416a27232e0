/*
 * Plays the WeChat sign-in end to end under Robolectric. LoginActivity fetches a token, a ticket
 * and a QR image from the server, and the test waits for the screen to finish once the auth code
 * is in. The account-centre tests share signInFrom: it clicks a WeChat button on UserInFoActivity,
 * opens the LoginActivity that click started and plays it out. The caller then checks which server
 * paths were recorded: binding expects /api/bindOpenId and no /api/login, and logging in expects
 * the reverse. MyApplication.userId is static and set to the guest before each test, so the login
 * test can watch it change.
 */
package com.weldavia.game.zyn_app;

import static com.weldavia.game.zyn_app.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.activity.HomeActivity;
import com.weldavia.game.zyn_app.activity.LoginActivity;
import com.weldavia.game.zyn_app.activity.UserInFoActivity;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.stub.StandInServer;
import com.weldavia.game.zyn_app.utile.SpUtils;
import com.weldavia.game.zyn_app.wxapi.WeixinAuthEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bind WeChat / log in with WeChat from the account centre, through the QR sign-in of
 * LoginActivity (this device has no WeChat app) and WeChat's web APIs on the stand-in server.
 */
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WechatTest extends ScreenTestBase {

    @Before
    public void guest() {
        // The user id is a static field, so setting it here gives each test the same guest
        // whatever an earlier test left behind.
        MyApplication.userId = "10001";
        // Runs after the id is set, because the HTTP client carries the user id into later
        // requests, as WelcomeTest checks.
        MyApplication.initHttpClient();
    }

    /**
     * Collects every WeixinAuthEvent in arrival order, so the QR test can check that none comes
     * before the screen finishes and exactly one comes after.
     */
    public static class AuthEvents {
        final List<WeixinAuthEvent> seen = new ArrayList<>();

        /**
         * With no thread mode given, EventBus delivers on the posting thread, so an event is in
         * the list as soon as it is posted.
         */
        @Subscribe
        public void on(WeixinAuthEvent event) {
            seen.add(event);
        }
    }

    /** The account centre, loaded; a click on one of its WeChat buttons starts the QR sign-in, played to the end. */
    private UserInFoActivity signInFrom(int button) throws Exception {
        // The opening bracket appears once the account data is shown, as in 微信小朋友〔20002〕, so the
        // click below happens on a loaded screen.
        UserInFoActivity account = open(UserInFoActivity.class).get();
        assertTrue(waitFor(() -> text(account, R.id.userinfo_zhxx_name).contains("〔"), 5000));
        account.findViewById(button).performClick();
        // The QR screen is opened with this very intent, so any extras the account centre put in
        // it reach LoginActivity.
        Intent login = ScreenTestBase.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity qr = open(LoginActivity.class, login).get();
        // LoginActivity finishes itself after handling the auth code; 6 s covers the token,
        // ticket, image and code steps.
        assertTrue(waitFor(qr::isFinishing, 6000));
        return account;
    }

    /** The QR login screen: token, ticket, QR image, then the auth code as WeixinAuthEvent(1, 0, code). */
    @Test
    public void qrLoginShowsTheCodeAndPostsTheAuthCode() throws Exception {
        AuthEvents events = new AuthEvents();
        // Registered before the screen opens so no early event is missed; unregistered in finally
        // because the default bus is process-wide and would keep the subscriber after a failed
        // assertion.
        EventBus.getDefault().register(events);
        try {
            LoginActivity qr = open(LoginActivity.class).get();
            ImageView pic = qr.findViewById(R.id.login_pic);
            // The image comes after the token and the ticket, so once it is set both recorded
            // lists below have an entry at index 0.
            assertTrue(waitFor(() -> pic.getDrawable() != null, 5000));
            Map<String, String> token = server.recorded("/wx/cgi-bin/token").get(0).params;
            assertEquals(ServerConfig.wechatAppId, token.get("appid"));
            assertEquals("client_credential", token.get("grant_type"));
            // The ticket request must carry the access token from the token reply, which chains
            // the two calls.
            assertEquals("standin-access-token", server.recorded("/wx/cgi-bin/ticket/getticket").get(0).params.get("access_token"));
            assertTrue(events.seen.isEmpty());
            assertTrue(waitFor(qr::isFinishing, 5000));
            assertEquals(1, events.seen.size());
            assertEquals(1, events.seen.get(0).getType());
            assertNotNull(events.seen.get(0).getCode());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /** Bind (userinfo_zhxx_wx): the auth code is traded for the openid, bound on the server and shown. */
    @Test
    public void bindsWechatToTheAccount() throws Exception {
        UserInFoActivity account = signInFrom(R.id.userinfo_zhxx_wx);
        // Waits for the bind request, then settles 200 ms so its reply is applied to the views
        // before the text checks.
        assertTrue(waitFor(() -> !server.recorded("/api/bindOpenId").isEmpty(), 5000));
        settle(200);
        Map<String, String> bind = server.recorded("/api/bindOpenId").get(0).params;
        assertEquals("o-standin-openid", bind.get("openId"));
        assertEquals("u-standin-unionid", bind.get("unionId"));
        // The openid and unionid in the bind come from trading the auth code with grant type
        // authorization_code.
        assertEquals("authorization_code", server.recorded("/wx/sns/oauth2/access_token").get(0).params.get("grant_type"));
        assertEquals("微信号∶o-standin-openid", text(account, R.id.userinfo_zhxx_weixin));
        assertEquals(View.GONE, account.findViewById(R.id.userinfo_zhxx_wx).getVisibility());
        assertTrue(server.recorded("/api/login").isEmpty());
    }

    /** Log in (userinfo_zhxx_xgzl): WeChat's user info goes to loginApiUrl; the new user replaces the guest everywhere. */
    @Test
    public void logsInWithWechat() throws Exception {
        // Home is opened and loaded first so it is alive when the user changes; its name label is
        // checked at the end.
        HomeActivity home = open(HomeActivity.class).get();
        assertTrue(waitFor(() -> !server.recorded("/api/seriesList").isEmpty(), 5000));
        // Swaps the guest's name and id in the game-centre reply, so the reload after login shows
        // the new user 20002.
        server.answer("/api/gameCenter", AccountTest.gameCenter().replace("小朋友", "微信小朋友").replace("10001", "20002"));
        UserInFoActivity account = signInFrom(R.id.userinfo_zhxx_xgzl);
        assertTrue(waitFor(() -> "20002".equals(MyApplication.userId), 5000));
        StandInServer.Recorded login = server.recorded("/api/login").get(0);
        assertEquals("POST", login.method);
        assertEquals("o-standin-openid", login.params.get("openId"));
        assertEquals("微信小朋友", login.params.get("userName"));
        assertEquals(server.address() + "/art/wx_head.png", login.params.get("headPortrait"));
        assertEquals("男", login.params.get("gender"));
        // SpUtils keeps the token the login reply returned in the user store.
        assertEquals("wx-token-20002", SpUtils.get("user", "token", ""));
        assertTrue(waitFor(() -> text(account, R.id.userinfo_zhxx_name).equals("微信小朋友〔20002〕"), 5000));
        assertTrue(waitFor(() -> "微信小朋友".equals(text(home, R.id.home_userinfo_name)), 5000)); // IntWrapper(0)
        assertTrue(server.recorded("/api/bindOpenId").isEmpty());
    }
}
