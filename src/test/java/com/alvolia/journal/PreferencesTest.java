/*
 * Checks the key-value calls the engine makes into "MyPreferences", and the batching of deletions.
 * The main looper's clock is moved by exact milliseconds, so a test can see the queued removals
 * still present one millisecond before their flush and gone at it.
 */
package com.alvolia.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

public class PreferencesTest extends AppTestBase {

    /**
     * idleFor moves the looper's clock forward and runs each task that becomes due, so a flush
     * posted 50 ms ahead runs exactly at 50 ms.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Job 10: the engine's int and float keys. */
    @Test
    public void engineKeys() {
        startApp();
        assertFalse(GL2JNIActivity.isKeyUsed("level"));
        GL2JNIActivity.saveIntForKey("level", 7);
        GL2JNIActivity.saveFloatForKey("volume", 0.25f);
        assertTrue(GL2JNIActivity.isKeyUsed("level"));
        assertEquals(7, GL2JNIActivity.loadIntForKey("level"));
        // A delta of 0 demands the exact float back.
        assertEquals(0.25f, GL2JNIActivity.loadFloatForKey("volume"), 0f);
    }

    /** Removals are written together 50 ms after the first one; a key not stored is never queued. */
    @Test
    public void removalsFlushAfter50ms() {
        startApp();
        GL2JNIActivity.saveIntForKey("a", 1);
        GL2JNIActivity.saveIntForKey("b", 2);
        GL2JNIActivity.deleteKey("a");
        // Deleting a key that isn't stored queues nothing, so the value saved next survives the
        // flush.
        GL2JNIActivity.deleteKey("late"); // not stored yet
        GL2JNIActivity.saveIntForKey("late", 3);
        // The first removal at t = 0 set the deadline; "b" joins the batch at 30 ms, and at 49 ms
        // both keys are still stored.
        wait(30);
        GL2JNIActivity.deleteKey("b");
        wait(19);
        assertTrue(GL2JNIActivity.isKeyUsed("a"));
        assertTrue(GL2JNIActivity.isKeyUsed("b"));
        wait(1);
        assertFalse(GL2JNIActivity.isKeyUsed("a"));
        assertFalse(GL2JNIActivity.isKeyUsed("b"));
        assertEquals(3, GL2JNIActivity.loadIntForKey("late"));
    }

    /** The 64th queued key writes the batch at once; the next key starts a new 50 ms batch. */
    @Test
    public void removalsFlushAt64Keys() {
        startApp();
        // Stores 65 keys, k0 to k64.
        for (int i = 0; i <= 64; i++) GL2JNIActivity.saveIntForKey("k" + i, i);
        // 63 removals are queued but none written, so k0 is still there.
        for (int i = 0; i < 63; i++) GL2JNIActivity.deleteKey("k" + i);
        assertTrue(GL2JNIActivity.isKeyUsed("k0"));
        GL2JNIActivity.deleteKey("k63");
        for (int i = 0; i < 64; i++) assertFalse(GL2JNIActivity.isKeyUsed("k" + i));
        GL2JNIActivity.deleteKey("k64");
        // k64 starts a new batch whose 50 ms run from its own removal.
        wait(49);
        assertTrue(GL2JNIActivity.isKeyUsed("k64"));
        wait(1);
        assertFalse(GL2JNIActivity.isKeyUsed("k64"));
    }
}
