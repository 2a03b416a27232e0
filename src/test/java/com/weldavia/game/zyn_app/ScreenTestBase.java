package com.weldavia.game.zyn_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests that build screens: each screen built with {@link #open} is destroyed after the test, so it
 * leaves EventBus (the default bus outlives a test) and hears no event of a later test.
 */
public abstract class ScreenTestBase extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    protected <A extends Activity> ActivityController<A> open(Class<A> screen, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c;
    }

    protected <A extends Activity> ActivityController<A> open(Class<A> screen) {
        return open(screen, null);
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }
}
