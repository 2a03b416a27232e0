/*
 * Robolectric tests of the account centre on a TV-sized landscape screen, run against the test
 * server. Each test signs in as user 10001, opens UserInFoActivity and waits until the account
 * data fills the name line. It then works the views and checks shown texts, stored SpUtils values,
 * request bodies recorded by the server and EventBus events. Replies are changed before a screen
 * opens by answering a path with an edited copy of gameCenter.json. server.reset clears the
 * recordings so that lookups such as get(0) see only the steps that follow.
 */
package com.weldavia.game.zyn_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.weldavia.game.zyn_app.activity.HomeActivity;
import com.weldavia.game.zyn_app.activity.UserInFoActivity;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.holders.IntHolder;
import com.weldavia.game.zyn_app.utile.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rorbin.q.radarview.RadarView;

/** The account centre (UserInFoActivity), reached from the home hub's user panel. */
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AccountTest extends ScreenTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void guest() {
        // Each test starts as user 10001, the id the account data and request checks expect, and
        // calls initHttpClient before any screen opens.
        MyApplication.userId = "10001";
        MyApplication.initHttpClient();
    }

    /** The account centre with its data loaded. */
    private UserInFoActivity openAccount() throws Exception {
        UserInFoActivity a = open(UserInFoActivity.class).get();
        // The 〔 appears only once the loaded name and id fill the line (for example 小朋友〔10001〕),
        // so this wait means the account request has been answered.
        assertTrue(waitFor(() -> text(a, R.id.userinfo_zhxx_name).contains("〔"), 5000));
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String lastToast() {
        // Reads the texts inside the latest toast's own view. They print as a list, which is why
        // expected values look like [账号注销成功].
        return ViewDump.texts(ShadowToast.getLatestToast().getView()).toString();
    }

    /** The showing dialog that holds this view. */
    static Dialog dialogWith(int id) {
        // Shown dialogs stay in this list after they close, hence the isShowing check. The first
        // showing dialog that holds the id wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** The stand-in server's account data, to answer a changed copy. */
    static String gameCenter() throws Exception {
        // Read as plain text from the working directory so tests can edit it with String.replace.
        // Each replace works only while the file keeps that exact spacing and text.
        return new String(Files.readAllBytes(new File("stubs/data/api/gameCenter.json").toPath()), "UTF-8");
    }

    private static int resId(ImageView v) {
        // The shadow remembers which resource the drawable was made from, so icons can be compared
        // with R.mipmap ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The values the app handed to the radar chart (stand-in view; read back, not drawn). */
    @SuppressWarnings("unchecked")
    static List<Float> radarValues(RadarView radar) throws Exception {
        // Uses reflection on RadarView's private dataList and on the first entry's values field,
        // so both names must match the view's fields. An empty dataList reads as no values.
        Field list = RadarView.class.getDeclaredField("dataList");
        list.setAccessible(true);
        List<Object> data = (List<Object>) list.get(radar);
        if (data.isEmpty()) return new ArrayList<>();
        Field values = data.get(0).getClass().getDeclaredField("values");
        values.setAccessible(true);
        return (List<Float>) values.get(data.get(0));
    }

    /** A bound account shows its WeChat id, and no 绑定微信. */
    @Test
    public void boundAccountOffersNoBinding() throws Exception {
        server.answer("/api/gameCenter", gameCenter().replace("\"openId\": \"\"", "\"openId\": \"o-bound\""));
        UserInFoActivity a = openAccount();
        // The expected separator is ∶, not an ASCII colon.
        assertEquals("微信号∶o-bound", text(a, R.id.userinfo_zhxx_weixin));
        assertEquals(View.GONE, a.findViewById(R.id.userinfo_zhxx_wx).getVisibility());
    }

    /** The account page: name〔id〕, VIP line, WeChat line, growth report, assessment list and radar. */
    @Test
    public void showsAccountVipStatsAndRadar() throws Exception {
        UserInFoActivity a = openAccount();
        assertEquals("小朋友〔10001〕", text(a, R.id.userinfo_zhxx_name));
        assertEquals("您还未开通VIP", text(a, R.id.userinfo_zhxx_vip_tv));
        // vip_n is the icon for an account without an order.
        assertEquals(R.mipmap.vip_n, resId(a.findViewById(R.id.userinfo_zhxx_vip_iv)));
        assertEquals("绑定微信", text(a, R.id.userinfo_zhxx_wx));
        assertEquals(View.VISIBLE, a.findViewById(R.id.userinfo_zhxx_wx).getVisibility());
        assertEquals("3天", text(a, R.id.userinfo_cztd_czbg_xxsc));
        assertEquals("80.0%", text(a, R.id.userinfo_cztd_czbg_zql));
        assertEquals("12秒", text(a, R.id.userinfo_cztd_czbg_dtpjys));
        assertEquals("75", text(a, R.id.userinfo_cztd_czbg_nlzs));
        // capacity values 0.6 0.7 0.8 0.5 0.9 go to the axes in the order 1, 4, 3, 2, 0, times 100
        List<Float> radar = radarValues(a.findViewById(R.id.userinfo_cztd_czbg_rv));
        // Traced: value 1 (0.7) becomes axis 0 as 70, value 4 (0.9) becomes axis 1 as 90, and
        // value 0 (0.6) becomes the last axis as 60. The 0.01 tolerance absorbs float rounding.
        float[] expected = {70, 90, 50, 80, 60};
        assertEquals(5, radar.size());
        for (int i = 0; i < 5; i++) assertEquals(expected[i], radar.get(i), 0.01f);
        // 成长天地 tab: the assessment list shows the three cpjs images under hrefPrefix
        a.findViewById(R.id.userinfo_cztd).performClick();
        RecyclerView list = a.findViewById(R.id.userinfo_cztd_cpjs_rv);
        assertEquals(3, list.getAdapter().getItemCount());
        // Waits until the first item's picture is set, which means its image request has been
        // answered and decoded.
        assertTrue(waitFor(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.item_img_img)).getDrawable() != null, 5000));

        // a user with an order: the VIP line says so (the server decides, nothing on the client)
        server.answer("/api/gameCenter", gameCenter().replace("\"isOrder\": -1", "\"isOrder\": 1"));
        UserInFoActivity vip = openAccount();
        assertEquals("您已开通VIP", text(vip, R.id.userinfo_zhxx_vip_tv));
        assertEquals(R.mipmap.vip_y, resId(vip.findViewById(R.id.userinfo_zhxx_vip_iv)));
    }

    /** A new nickname (at most 10 characters) is posted and shown. */
    @Test
    public void changesTheNickname() throws Exception {
        UserInFoActivity a = openAccount();
        a.findViewById(R.id.userinfo_zhxx_name).performClick();
        // The nickname editor is an AlertDialog whose content view is the EditText itself.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText("小小探险家今天也很开心");
        // Eleven characters are typed and the field keeps the first ten, dropping the final 心.
        assertEquals("小小探险家今天也很开", input.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> text(a, R.id.userinfo_zhxx_name).startsWith("小小探险家"), 5000));
        assertEquals("小小探险家今天也很开〔10001〕", text(a, R.id.userinfo_zhxx_name));
        String body = server.recorded("/api/updateUser").get(0).body;
        // The update is posted as JSON holding the new name and the user id. The body is the
        // failure message, so a mismatch shows what was sent.
        assertTrue(body, body.contains("\"userName\":\"小小探险家今天也很开\"") && body.contains("\"userId\":\"10001\""));
    }

    /** A picked picture is uploaded and the returned head shows; an empty URL is refused with the message. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is decoded into the head view
    public void uploadsANewHead() throws Exception {
        // Granted first, because the test expects the head click to start the picker at once.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        UserInFoActivity a = openAccount();
        a.findViewById(R.id.userinfo_zhxx_head).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // An 8x8 PNG in a temp file serves as the picked picture and is handed back as a file Uri.
        File picture = File.createTempFile("head", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clears the recordings so that get(0) below is this upload.
        server.reset();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The app fetching the uploaded head image shows that the returned URL was used.
        assertTrue(waitFor(() -> server.recorded("/art/upload/head_uploaded.png").size() > 0, 5000));
        java.util.Map<String, String> upload = server.recorded("/api/upload").get(0).params;
        assertEquals("10001", upload.get("userId"));
        assertTrue(upload.get("file"), upload.get("file").startsWith("<file " + picture.getName()));

        // Code 200 with an empty data URL: the app must show the message instead of a head.
        server.answer("/api/upload", "{\"code\":200,\"message\":\"图片不合格\",\"data\":\"\"}");
        a.findViewById(R.id.userinfo_zhxx_head).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null, 5000));
        assertEquals("[图片不合格]", lastToast());
    }

    /** The 家长控制 tab stores play/rest periods; the app's timers run by them. */
    @Test
    public void parentalTimeLimitsDriveTheTimers() throws Exception {
        UserInFoActivity a = openAccount();
        a.findViewById(R.id.userinfo_jzkz).performClick();
        // Two taps set play time and rest time. The bars then read 75 and 25, and SpUtils holds
        // the same numbers under user/sysc and user/xxsc. The defaults passed to get (50 and 0)
        // differ from the expected values, so a missing write fails.
        a.findViewById(R.id.userinfo_jzkx_sysc_iv4).performClick();
        a.findViewById(R.id.userinfo_jzkx_xxsc_iv2).performClick();
        assertEquals(75, ((ProgressBar) a.findViewById(R.id.userinfo_jzkx_sysc_pb)).getProgress());
        assertEquals(25, ((ProgressBar) a.findViewById(R.id.userinfo_jzkx_xxsc_pb)).getProgress());
        assertEquals(75, SpUtils.get("user", "sysc", 50));
        assertEquals(25, SpUtils.get("user", "xxsc", 0));

        TimerEvents events = new TimerEvents();
        EventBus.getDefault().register(events);
        try {
            MyApplication.startSysTimer(); // 75 = 40 minutes of play, then 25 = 10 minutes of rest
            // idleFor advances the main looper's clock, so the periods pass at once. Nothing fires
            // by 39 minutes, event 0 fires by 41 and event 1 by 51.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(39));
            assertEquals("", events.seen.toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            assertEquals("0", events.seen.toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            assertEquals("01", events.seen.toString());
        } finally {
            EventBus.getDefault().unregister(events);
            // Puts back the default periods and restarts the timer, so later tests run on the
            // default schedule.
            SpUtils.put("user", "sysc", 50);
            SpUtils.put("user", "xxsc", 0);
            MyApplication.startSysTimer();
        }
    }

    /**
     * Records each IntHolder value posted on EventBus as a digit in arrival order, so "01" means 0
     * and then 1.
     */
    public static class TimerEvents {
        final StringBuilder seen = new StringBuilder();

        @Subscribe
        public void on(IntHolder event) {
            seen.append(event.getValue());
        }
    }

    /** The background-music switch stores user/yykz and stops / starts the music. */
    @Test
    public void musicSwitchStopsAndStartsTheMusic() throws Exception {
        String bg = server.address() + "/sound/home_bg.wav";
        // Gives the shadow media player a 1000 ms length for this URL so it can be prepared and
        // played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bg), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServerConfig.cachedPath = bg;
        // Cleared so that playSound(0) builds its player from this setup, with sound on.
        MyApplication.bgmPlayer = null;
        MyApplication.soundEnabled = true;
        MyApplication.playSound(0);
        try {
            UserInFoActivity a = openAccount();
            Switch music = a.findViewById(R.id.userinfo_jzkz_bjyy_sv);
            assertTrue(music.isChecked());
            assertEquals("开", text(a, R.id.userinfo_jzkz_bjyy_tv));
            music.performClick();
            assertEquals("关", text(a, R.id.userinfo_jzkz_bjyy_tv));
            // Again the default passed is the opposite of the expected value, so only a real write
            // passes.
            assertEquals(false, SpUtils.get("user", "yykz", true));
            assertFalse(MyApplication.bgmPlayer.isPlaying());
            music.performClick();
            assertEquals("开", text(a, R.id.userinfo_jzkz_bjyy_tv));
            assertEquals(true, SpUtils.get("user", "yykz", false));
            assertTrue(MyApplication.bgmPlayer.isPlaying());
        } finally {
            // Stops the music and drops the player so later tests start without it.
            MyApplication.pauseSound(0);
            MyApplication.bgmPlayer = null;
        }
    }

    /** Delete the account: token cleared, a new guest login, toast, IntWrapper(0) refreshes the home panel. */
    @Test
    public void deletingTheAccountLogsInANewGuest() throws Exception {
        SpUtils.put("user", "token", "guest-token-10001");
        // The home screen is opened first so it is alive to receive the refresh after the account
        // page closes.
        HomeActivity home = open(HomeActivity.class).get();
        // The seriesList request shows that the home screen has loaded.
        assertTrue(waitFor(() -> !server.recorded("/api/seriesList").isEmpty(), 5000));
        ActivityController<UserInFoActivity> c = open(UserInFoActivity.class);
        UserInFoActivity a = c.get();
        assertTrue(waitFor(() -> text(a, R.id.userinfo_zhxx_name).contains("〔"), 5000));
        // Clears the recordings so the logout and login counts below come only from the deletion.
        server.reset();
        server.answer("/api/touristLogin", "{\"code\":200,\"data\":{\"accessToken\":\"guest-token-10002\",\"userId\":\"10002\"}}");
        // The new user's account data has a new name and id, so the home panel's reload can be
        // told apart.
        server.answer("/api/gameCenter", gameCenter().replace("小朋友", "新游客").replace("10001", "10002"));
        a.findViewById(R.id.userinfo_zhxx_zxzh).performClick();
        Dialog confirm = dialogWith(R.id.zhuxiao_qd);
        assertNotNull(confirm);
        confirm.findViewById(R.id.zhuxiao_qd).performClick();
        assertTrue(waitFor(a::isFinishing, 5000));
        assertEquals(1, server.recorded("/api/logout").size());
        // The guest login after deletion sends an empty accessToken, so the old token was cleared
        // first.
        assertEquals("", server.recorded("/api/touristLogin").get(0).params.get("accessToken"));
        assertEquals("[账号注销成功]", lastToast());
        // The new token and user id from the login reply are stored.
        assertEquals("guest-token-10002", SpUtils.get("user", "token", ""));
        assertEquals("10002", MyApplication.userId);
        // IntWrapper(0): the home panel loads the new user
        assertTrue(waitFor(() -> "新游客".equals(text(home, R.id.home_userinfo_name)), 5000));
    }
}
