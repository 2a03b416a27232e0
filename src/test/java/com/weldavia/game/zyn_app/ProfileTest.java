/*
 * Opens the profile editor the way a remote would and checks what it sends and shows. openEdit
 * sets a user and leaves touch mode before any screen is built, so focusable views can take focus.
 * It then waits for the home panel to show the loaded name, clicks the profile entry and builds
 * the started editor with window focus so that D-pad keys reach it. The home screen stays in a
 * field, so the last test can check its panel after saving. Answers set with server.answer decide
 * whether a save is refused or the name list is missing.
 */
package com.weldavia.game.zyn_app;

import static com.weldavia.game.zyn_app.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.weldavia.game.zyn_app.activity.BJZLActivity;
import com.weldavia.game.zyn_app.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Edit the child's profile (BJZLActivity from the home hub); saved, the home panel shows it. */
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ProfileTest extends ScreenTestBase {

    /**
     * Read by savedProfileShowsOnTheHomePanel after the editor has closed.
     */
    private HomeActivity home;

    /** Home, then its profile entry (home_pic2): the edit screen once its name has the focus. */
    private BJZLActivity openEdit() throws Exception {
        MyApplication.userId = "10001";
        MyApplication.initHttpClient();
        Remote.leaveTouchMode();
        home = open(HomeActivity.class).get();
        assertTrue(waitFor(() -> "小朋友".equals(text(home, R.id.home_userinfo_name)), 5000));
        home.findViewById(R.id.home_pic2).performClick();
        Intent edit = nextStarted();
        ActivityController<BJZLActivity> c = open(BJZLActivity.class, edit);
        // Needed before the DPAD_CENTER presses in the tests below.
        c.windowFocusChanged(true);
        BJZLActivity bjzl = c.get();
        View name = bjzl.findViewById(R.id.bjzl_name);
        // Once the name field holds focus, a center press acts on the name.
        assertTrue(waitFor(name::isFocused, 5000));
        return bjzl;
    }

    /** A save the server refuses keeps the screen and shows the server's own message. */
    @Test
    public void refusedSaveShowsItsOwnMessage() throws Exception {
        BJZLActivity bjzl = openEdit();
        server.answer("/api/updateUser", "{\"code\":400,\"message\":\"名字不合法\"}");
        bjzl.findViewById(R.id.bjzl_bc).performClick();
        // The toast must carry the server's message text unchanged, not a message of the app's
        // own.
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null && "[名字不合法]".equals(AccountTest.lastToast()), 5000));
        assertFalse(bjzl.isFinishing());
    }

    /** Without the server's name list, OK on the name leaves the name as it is. */
    @Test
    public void withoutANameListTheNameStays() throws Exception {
        // Set before openEdit so it is already in place for any name-list request the editor makes
        // while opening.
        server.answer("/api/nameList", "{\"code\":500,\"message\":\"no\"}");
        BJZLActivity bjzl = openEdit();
        Remote.press(bjzl.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("小朋友", text(bjzl, R.id.bjzl_name));
    }

    @Test
    public void savedProfileShowsOnTheHomePanel() throws Exception {
        BJZLActivity bjzl = openEdit();
        assertEquals("小朋友", text(bjzl, R.id.bjzl_name));
        assertEquals("4", text(bjzl, R.id.bjzl_age));
        // The editor's opening request carries the current user id.
        assertEquals("10001", server.recorded("/api/userPortrait").get(0).params.get("userId"));

        // OK on the name: the next name of the server's list
        Remote.press(bjzl.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        String newName = text(bjzl, R.id.bjzl_name);
        // The exact name is not fixed, only that it is one of these four. The name is the failure
        // message, so a wrong name shows up in the report.
        assertTrue(newName, Arrays.asList("小明", "小红", "小刚", "小美").contains(newName));
        // age on the digit pad: clear, 5, close
        bjzl.findViewById(R.id.bjzl_age).performClick();
        assertEquals(View.VISIBLE, bjzl.findViewById(R.id.bjzl_cl).getVisibility());
        bjzl.findViewById(R.id.bjzl_jp_qc).performClick();
        bjzl.findViewById(R.id.bjzl_jp_5).performClick();
        bjzl.findViewById(R.id.bjzl_jp_gb).performClick();
        assertEquals(View.GONE, bjzl.findViewById(R.id.bjzl_cl).getVisibility());
        assertEquals("5", text(bjzl, R.id.bjzl_age));
        // 男 → 女, and a portrait from the grid
        bjzl.findViewById(R.id.bjzl_nv).performClick();
        bjzl.findViewById(R.id.bjzl_ghtx).performClick();
        RecyclerView grid = bjzl.findViewById(R.id.bjzl_rv);
        assertTrue(waitFor(() -> grid.getChildCount() > 2, 5000));
        // The third cell (index 2) is picked, and the saved body below expects head/head3.png for
        // it.
        grid.getChildAt(2).findViewById(R.id.item_bjzl_head_pic).performClick();
        assertEquals(View.VISIBLE, bjzl.findViewById(R.id.bjzl_cl1).getVisibility());
        assertEquals(View.GONE, bjzl.findViewById(R.id.bjzl_cl2).getVisibility());

        // Reset makes this save the first recorded updateUser. The gameCenter reply is changed to
        // the new name and age 5, so the home panel has new data to reload.
        server.reset();
        server.answer("/api/gameCenter", AccountTest.gameCenter().replace("小朋友", newName).replace("\"age\": \"4\"", "\"age\": \"5\""));
        bjzl.findViewById(R.id.bjzl_bc).performClick();
        // Runs the work the click posted to the main looper before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(bjzl::isFinishing, 5000));
        String body = server.recorded("/api/updateUser").get(0).body;
        // The saved JSON must match exactly, field order included: the gender picked with bjzl_nv,
        // the third portrait and the age typed on the pad.
        assertEquals("{\"user_id\":\"10001\",\"user_name\":\"" + newName + "\",\"gender\":\"女\","
                + "\"head_portrait\":\"head/head3.png\",\"age\":\"5\"}", body);
        // MessageEvent(0): the home panel reloads the profile
        assertTrue(waitFor(() -> newName.equals(text(home, R.id.home_userinfo_name)), 5000));
        assertEquals("5岁", text(home, R.id.home_userinfo_nl));
    }
}
