package com.weldavia.game.zyn_app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldavia.game.zyn_app.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests: the stand-in game server runs (started before MyApplication
 * and ServerConfig load, so ServerConfig points at it), and every test ends with an idle main looper
 * (ButterKnife's debounced click re-arms through a posted runnable).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /** Sounds from the app's assets (SSXTC plays one in onCreate) play as one-second clips. */
    @Before
    public void assetSoundsPlay() {
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("asset"), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void idleAndForget() {
        shadowOf(Looper.getMainLooper()).idle();
        server.reset();
    }

    /**
     * Lets time pass on the main looper in step with real time (50 ms slices), so that the app's own
     * timers, HTTP replies and Glide loads (both posted from other threads) arrive; stops when
     * {@code until} holds or after {@code ms}. Returns whether it held.
     */
    protected static boolean waitFor(BooleanSupplier until, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (until.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return until.getAsBoolean();
    }

    /** waitFor with nothing to wait for: {@code ms} of app time. */
    protected static void settle(long ms) throws InterruptedException {
        waitFor(() -> false, ms);
    }
}
