package com.weldavia.game.zyn_app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

/** A TV remote under Robolectric. */
final class Remote {
    private Remote() {}

    /** Call before building the activity: a TV has no touch screen, so focusable views take focus. */
    static void leaveTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** Window focus for a window the test did not build (a dialog): without it ViewRootImpl drops key events. */
    static void focusWindow(View decor) {
        ((ShadowViewRootImpl) Shadow.extract(decor.getViewRootImpl())).callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A key as the window gets it from the input system: through ViewRootImpl's input stages, so that
     * D-pad keys move focus (focus search) and DPAD_CENTER clicks. The window needs focus first:
     * ActivityController.windowFocusChanged(true) or focusWindow.
     */
    static void press(View decor, int keyCode) {
        long now = SystemClock.uptimeMillis();
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
