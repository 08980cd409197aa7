/*
 * Checks that GL2JNIData.nowMs follows the network clock once a sync has found one. The offset is
 * a private static field, read and written by reflection; it is saved when the test instance is
 * built and put back after each test. The static helpers are package-visible, so other tests in
 * the package can set the app's clock.
 */
package com.alvolia.journal;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

/** Job 21: nowMs is local time corrected by the network time when the platform has one. */
public class NetworkTimeTest extends AppTestBase {
    /**
     * Read when the test instance is built, before the test changes it.
     */
    private final long offset = offset();

    @After
    public void restoreOffset() throws Exception {
        setOffset(offset);
    }

    @Test
    public void nowFollowsNetworkTimeWhenAvailable() throws Exception {
        // Starts from no correction, so without network time nowMs should equal local time.
        setOffset(0);
        ShadowSystemClock.setNetworkTimeAvailable(false);
        GL2JNIData.syncNetworkTimeAsync();
        awaitSync();
        // Local time with a 1000 ms tolerance, since nowMs and currentTimeMillis are read at
        // different instants.
        assertEquals(System.currentTimeMillis(), GL2JNIData.nowMs(), 1000);

        // The platform's network clock here is Robolectric's, decades from the local one.
        ShadowSystemClock.setNetworkTimeAvailable(true);
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        GL2JNIData.syncNetworkTimeAsync();
        awaitSync();
        // The sync's offset has to bring nowMs to the platform's network clock, again within 1 s.
        assertEquals(SystemClock.currentNetworkTimeClock().millis(), GL2JNIData.nowMs(), 1000);
    }

    static void awaitSync() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The sync runs on a thread named "network-time"; each one is joined for at most 5 s,
            // and a sync that has already ended leaves nothing to wait for.
            if (t.getName().equals("network-time")) t.join(5000);
        }
    }

    private static Field offsetField() throws NoSuchFieldException {
        Field f = GL2JNIData.class.getDeclaredField("networkOffsetMs");
        f.setAccessible(true);
        return f;
    }

    static long offset() {
        try {
            return offsetField().getLong(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void setOffset(long ms) throws ReflectiveOperationException {
        offsetField().setLong(null, ms);
    }

    /** Puts the app's clock (nowMs) at the given time. */
    static void setClock(long ms) throws ReflectiveOperationException {
        // The offset is the target minus local time; to put the clock 1000 ms ahead of local time
        // the offset is 1000.
        setOffset(ms - System.currentTimeMillis());
    }
}
