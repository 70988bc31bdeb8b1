/*
 * Writes, replaces and deletes one shared key through DataSharing and reads it back after each
 * step. Because the writes finish on background threads, awaitValue polls until the expected value
 * shows up, and awaitWriters joins those threads before the delete so that a late write cannot
 * bring the value back afterwards.
 */
package com.solsatra.android.GAND.GloftDA001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared keys through this game's KeyProvider, found among the installed providers.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSharingTest {
    private static String awaitValue(String key, String expected) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds; equals is called on expected, so a
        // null read simply keeps polling.
        for (int i = 0; i < 100 && !expected.equals(DataSharing.getSharedValue(key)); i++) {
            Thread.sleep(50);
        }
        // Returns a fresh read instead of a flag, so on timeout the assertion shows the value
        // actually stored.
        return DataSharing.getSharedValue(key);
    }

    /** Waits for the threads that setSharedValue starts, since both write this game's provider. */
    private static void awaitWriters() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof KeyUpdateThread || thread instanceof KeyBroadcastThread) {
                thread.join();
            }
        }
    }

    @Test
    public void valueIsStoredReplacedAndDeleted() throws Exception {
        DataSharing.setSharedValue("GAME_SELECTED_DC", "eu");
        assertEquals("eu", awaitValue("GAME_SELECTED_DC", "eu"));
        assertTrue(DataSharing.providerAuthorities.contains("b1_com.solsatra.android.GAND.GloftDA001.KeyProvider"));
        DataSharing.setSharedValue("GAME_SELECTED_DC", "us");
        assertEquals("us", awaitValue("GAME_SELECTED_DC", "us"));
        awaitWriters();
        DataSharing.deleteSharedValue("GAME_SELECTED_DC");
        // A deleted key reads back as an empty string, not null.
        assertEquals("", awaitValue("GAME_SELECTED_DC", ""));
    }
}
