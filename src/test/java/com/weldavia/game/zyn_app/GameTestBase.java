package com.weldavia.game.zyn_app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldavia.game.zyn_app.stub.StandInServer;
import com.weldavia.game.zyn_app.utile.GameLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tests of the game screens. A game starts as the series list starts it: GameLauncher with the id
 * that the stand-in's series list gives its template, the screen built from the intent the app
 * started, on a remote-controlled TV (not in touch mode, window focused).
 */
public abstract class GameTestBase extends ScreenTestBase {

    protected Activity game;
    protected View decor;

    /** The game id the stand-in's series list gives a template ("BDX2_3"). */
    protected static int idOf(String templateId) throws Exception {
        String list = new String(Files.readAllBytes(Paths.get("stubs/data/api/seriesList.json")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"id\": (\\d+)[^}]*\"template\": \\{\"id\": \"" + templateId + "\"").matcher(list);
        if (!m.find()) throw new AssertionError("no game " + templateId + " in the series list");
        return Integer.parseInt(m.group(1));
    }

    /** Launches the game, then lets its data request and first loads come in (up to 3 s). */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A play(String templateId, String source) throws Exception {
        Remote.leaveTouchMode();
        // as the series list does: from a screen (a plain context would need FLAG_ACTIVITY_NEW_TASK)
        GameLauncher.launch(Robolectric.buildActivity(Activity.class).setup().get(), idOf(templateId), templateId, source);
        Intent intent = nextStarted();
        ActivityController<? extends Activity> c =
                open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        c.windowFocusChanged(true);
        game = c.get();
        decor = game.getWindow().getDecorView();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.startsWith("/api/")), 3000);
        settle(300);
        return (A) game;
    }

    protected <A extends Activity> A play(String templateId) throws Exception {
        return play(templateId, "");
    }

    /** A key of the remote (KeyEvent.KEYCODE_...), then the main looper idles. */
    protected void press(int... keyCodes) {
        for (int k : keyCodes) Remote.press(decor, k);
    }

    /** A tap on a view of the game screen. */
    protected void tap(int viewId) {
        game.findViewById(viewId).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected String text(int viewId) {
        return ((TextView) game.findViewById(viewId)).getText().toString();
    }

    /** The results the game posted to the stand-in's game-record endpoint. */
    protected static List<StandInServer.Recorded> results() {
        return server.recorded("/api/gameRecord");
    }

    /** Moves the remote's focus to a view of the game screen, then presses OK on it. */
    protected void choose(int viewId) {
        game.findViewById(viewId).requestFocus();
        press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** A private field of the game (its round, its shuffled lists) read for the test's answer key. */
    @SuppressWarnings("unchecked")
    protected <T> T field(String name) {
        for (Class<?> c = game.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(game);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
