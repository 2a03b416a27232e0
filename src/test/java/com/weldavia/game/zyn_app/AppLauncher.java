package com.weldavia.game.zyn_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.weldavia.game.zyn_app.stub.StandInServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * Starts the program the way Android does, with Robolectric as the host: the stand-in game server,
 * MyApplication, then the manifest's launcher activity on a 1920x1080 TV; the main looper runs in step
 * with real time, and each activity the app starts is followed. For each screen it prints the class,
 * the view tree with its texts, toasts and dialogs, and writes target/screen-<Activity>.png.
 * Not a test (its name doesn't end in Test):  mvn -q test -Dtest=AppLauncher
 * Options (surefire hands -D on):
 *   -Dactivity=.activity.HomeActivity   start there instead of the launcher activity
 *   -Dextras='bundle={"id":11};url={{server}}/page/privacyPolicy.html'   its extras ({...} = a Bundle)
 *   -Dkeys=DPAD_DOWN,DPAD_CENTER,click:dialog_ys_ty   remote keys / a tap on a view by id, in order,
 *        each once the current screen has settled (a dialog on top gets them)
 *   -Dsteps=8 (screens at most)   -Dwait=4000 (ms a screen may take to settle)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppLauncher extends AppTestBase {

    private int toastsSeen;

    @BeforeClass
    public static void verbose() {
        StandInServer.verbose = true; // a line per POST the app makes
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + "; server: " + server.address());
        Intent intent = firstIntent(app);
        Deque<String> keys = new ArrayDeque<>();
        for (String k : System.getProperty("keys", "").split(",")) if (!k.trim().isEmpty()) keys.add(k.trim());
        int steps = Integer.getInteger("steps", 8), opened = 0;
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>(); // the back stack, top first
        boolean unseen = false; // keys were pressed since the screen was last shown
        while (true) {
            if (intent != null && intent.getComponent() == null) {
                System.out.println("started outside the app (not followed): " + intent);
                intent = null;
            } else if (intent != null && opened++ < steps) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // Android's order: the old screen pauses, the new one comes up, the old one stops
                if (!screens.isEmpty()) screens.peek().pause();
                Remote.leaveTouchMode(); // a TV has no touch screen: focusable views take focus (D-pad)
                ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).setup();
                next.windowFocusChanged(true); // without window focus, ViewRootImpl drops key events
                if (!screens.isEmpty()) {
                    screens.peek().stop();
                    if (screens.peek().get().isFinishing()) screens.pop().destroy();
                }
                screens.push(next);
            } else if (intent != null) {
                System.out.println("stopped after " + steps + " screens; next would be: " + intent);
                break;
            } else if (screens.size() > 1 && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy(); // back to the screen below
                screens.peek().restart().resume().windowFocusChanged(true);
            } else if (!keys.isEmpty()) {
                String key = keys.poll();
                View top = topWindow(screens.peek().get());
                if (key.startsWith("click:")) {
                    View v = top.findViewById(app.getResources().getIdentifier(key.substring(6), "id", app.getPackageName()));
                    System.out.println(key + (v == null ? ": no such view" : ": " + v.performClick()));
                } else {
                    Remote.press(top, KeyEvent.keyCodeFromString("KEYCODE_" + key));
                    System.out.println(key + " -> focus: " + ViewDump.name(top.findFocus()));
                }
                intent = settle(app);
                unseen = true;
                continue;
            } else {
                if (unseen) show(screens.peek().get()); // the state the keys left
                break;
            }
            intent = settle(app);
            show(screens.peek().get());
            unseen = false;
        }
    }

    /** The launcher activity of the manifest, or -Dactivity with -Dextras. */
    private static Intent firstIntent(Application app) throws Exception {
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            return main.setClassName(app, found.get(0).activityInfo.name);
        }
        Intent intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        for (String pair : System.getProperty("extras", "").replace("{{server}}", server.address()).split(";")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
            if (!value.startsWith("{")) {
                intent.putExtra(key, value);
                continue;
            }
            JSONObject json = new JSONObject(value);
            Bundle bundle = new Bundle();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                Object v = json.get(k);
                if (v instanceof Integer) bundle.putInt(k, (Integer) v);
                else if (v instanceof Boolean) bundle.putBoolean(k, (Boolean) v);
                else bundle.putString(k, String.valueOf(v));
            }
            intent.putExtra(key, bundle);
        }
        return intent;
    }

    /** Runs the main looper up to -Dwait ms, or until the app starts an activity (returned). */
    private Intent settle(Application app) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, Long.getLong("wait", 4000));
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast t = toasts.get(toastsSeen);
            System.out.println("toast: " + (t.getView() != null ? ViewDump.texts(t.getView()) : ReflectionHelpers.getField(Shadow.extract(t), "text")));
        }
        return next[0];
    }

    /** Prints the screen and its showing dialogs, and draws them into target/screen-<Activity>.png. */
    private static void show(Activity a) throws Exception {
        View decor = a.getWindow().getDecorView();
        System.out.println("=== " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : "") + " ===");
        System.out.print(ViewDump.dump(decor));
        System.out.println("texts: " + ViewDump.texts(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog d : showingDialogs()) {
            View dv = d.getWindow().getDecorView();
            System.out.println("--- dialog ---");
            System.out.print(ViewDump.dump(dv));
            System.out.println("texts: " + ViewDump.texts(dv));
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f, (bitmap.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restoreToCount(save);
        }
        File png = new File(System.getProperty("screens", "target"), "screen-" + a.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png + "; focused: " + ViewDump.name(topWindow(a).findFocus()));
    }

    private static List<Dialog> showingDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && !out.contains(d)) out.add(d); // shown twice: listed twice
        return out;
    }

    /** The window that gets the keys: the last showing dialog, else the activity. */
    private static View topWindow(Activity a) {
        List<Dialog> dialogs = showingDialogs();
        if (dialogs.isEmpty()) return a.getWindow().getDecorView();
        View decor = dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        if (!decor.hasWindowFocus()) Remote.focusWindow(decor);
        return decor;
    }
}
