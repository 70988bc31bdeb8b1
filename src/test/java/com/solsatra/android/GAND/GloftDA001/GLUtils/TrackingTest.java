/*
 * Robolectric tests for Tracking: one checks the launch hit that reaches a local HTTP server and
 * the removal of the stale file it reports, and the other checks how GetDataInfo compares files
 * against sum.info and the lists it leaves behind. Before each test, launch() sets up MainActivity
 * and captures the SD folder path. Both the write helper and the file checks build their paths on
 * that folder.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.TestApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Folder path ending in a slash, so file names can be appended directly.
     */
    private String data;

    @Before
    public void launch() {
        // The game is launched before any check, and the user agent assertion below depends on
        // that start.
        Robolectric.buildActivity(MainActivity.class).setup();
        data = SUtils.getSDFolder() + "/";
    }

    private void write(String name, String text) {
        SUtils.WriteFile(data + name, text);
    }

    @Test
    public void launchHitReportsStaleDataAndDeletesIt() throws Exception {
        assertNotNull("TrackingPlugin reads the user agent at start", Device.getUserAgent());
        // Capacity one keeps only the first hit, and offer drops any later ones instead of
        // blocking the server thread.
        BlockingQueue<String[]> hits = new ArrayBlockingQueue<>(1);
        // Port 0 lets the OS pick a free port, which is read back through getAddress for
        // TRACKING_BASE.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.offer(new String[] {exchange.getRequestURI().toString(), exchange.getRequestHeaders().getFirst("User-Agent")});
            // A length of -1 means no response body, so the exchange can be closed at once.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            // Points tracking at the local server, and must be set before onLaunchGame runs.
            TestApplication.setting(ctx, "TRACKING_BASE", "http://127.0.0.1:" + server.getAddress().getPort());
            // sum.info lists main.gla2 at 3 bytes, which matches "abc", so only the unlisted
            // old_patch.gla2 counts as stale.
            write("sum.info", "main.gla2:3\n");
            write("main.gla2", "abc");
            write("old_patch.gla2", "x");
            // The static flag is cleared before the call, so the result does not depend on earlier
            // tests.
            Tracking.hitLoadingStarted = false;

            Tracking.onLaunchGame();

            // The hit arrives on another thread, so the test waits up to ten seconds; a null
            // result means no request came.
            String[] hit = hits.poll(10, TimeUnit.SECONDS);
            assertNotNull("no tracking hit", hit);
            Uri uri = Uri.parse(hit[0]);
            assertEquals("/redir/hdloading.php", uri.getPath());
            assertEquals("DA001", uri.getQueryParameter("game"));
            // Only the unlisted file appears, mapped to its size as a string: "x" is 1 byte, so
            // the value is "1".
            assertEquals("{\"old_patch.gla2\":\"1\"}", uri.getQueryParameter("gamedatainfo"));
            assertEquals(Device.getUserAgent(), hit[1]);
            // Deletion runs asynchronously after the hit, so this polls every 10 ms for up to
            // about five seconds.
            for (int i = 0; i < 500 && new File(data + "old_patch.gla2").exists(); i++) {
                Thread.sleep(10);
            }
            assertFalse(new File(data + "old_patch.gla2").exists());
            // main.gla2 matches its listed size and is kept.
            assertTrue(new File(data + "main.gla2").exists());
        } finally {
            // Runs even when an assertion fails, so the port is released.
            server.stop(0);
        }
    }

    @Test
    public void dataCheckListsWrongSizedAndUnlistedPatchFiles() throws Exception {
        // good.gla2 is listed at 3 bytes and has 3, bad.gla2 is listed at 99 but has 5,
        // extra_part.gla2 is not listed, and notes.txt does not end in .gla2.
        write("sum.info", "good.gla2:3\nbad.gla2:99\n");
        write("good.gla2", "abc");
        write("bad.gla2", "abcde");
        write("extra_part.gla2", "xy");
        write("notes.txt", "not game data");
        JSONObject info = new JSONObject(Tracking.GetDataInfo());
        // Two entries: the matching file and the non-.gla2 file are left out.
        assertEquals(2, info.length());
        assertEquals("5", info.getString("bad.gla2"));
        assertEquals("2", info.getString("extra_part.gla2"));
        // Wrong-sized listed files and unlisted files go to separate lists, and only the unlisted
        // one is queued for deletion.
        assertEquals(Collections.singletonList("bad.gla2"), Tracking.wrongDataNames);
        assertEquals(Arrays.asList("extra_part.gla2"), Tracking.filesToDelete);

        // Deleting every file, sum.info included, reaches the empty-folder case and its fixed
        // message.
        for (File f : new File(data).listFiles()) {
            f.delete();
        }
        assertEquals("{\" Init\":\"Data folder is empty\"}", Tracking.GetDataInfo());
    }
}
