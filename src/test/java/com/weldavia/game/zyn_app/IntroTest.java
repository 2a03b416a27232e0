package com.weldavia.game.zyn_app;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.activity.CPJSActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The assessment intro (CPJSActivity, the home hub's pic1): LEFT / RIGHT switch its two pages. */
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class IntroTest extends ScreenTestBase {

    /** No picture: never set, or cleared with setImageBitmap(null). */
    private static boolean blank(ImageView v) {
        return v.getDrawable() == null
                || v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap() == null;
    }

    @Test
    public void leftAndRightSwitchThePages() throws Exception {
        Remote.leaveTouchMode();
        ActivityController<CPJSActivity> c = open(CPJSActivity.class);
        c.windowFocusChanged(true);
        CPJSActivity intro = c.get();
        ImageView left = intro.findViewById(R.id.cpjs_left);
        ImageView right = intro.findViewById(R.id.cpjs_right);
        View decor = intro.getWindow().getDecorView();
        assertTrue(waitFor(() -> !blank(right), 5000)); // page 0: arrow to the right
        assertTrue(blank(left));

        Remote.press(decor, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(waitFor(() -> !blank(left), 5000)); // page 1: arrow to the left
        assertTrue(blank(right));
        assertTrue(waitFor(() -> !server.recorded("/art/introduceBg2JpgUrl.png").isEmpty(), 5000));

        Remote.press(decor, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(waitFor(() -> !blank(right), 5000));
        assertTrue(blank(left));
        // Back on page 0, the background picture is shown again.
        assertTrue(waitFor(() -> !blank(intro.findViewById(R.id.cpjs_bj)), 5000));
    }
}
