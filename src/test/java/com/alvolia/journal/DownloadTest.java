/*
 * Runs a local HTTP server on a free loopback port and checks what the engine's download calls
 * leave in GL2JNIData.dataPath. The server records each requested path and answers by path: a
 * UTF-8 text at /text, a 404 at /missing, the body in two parts at /slow, and the fixed random
 * body everywhere else. Tests start downloads, step the main looper to watch the progress bar,
 * then compare the saved bytes with the served array. The /slow handler holds the second part
 * until the sendRest latch opens, so the cancel button can be pressed while the body is still
 * arriving; stopServer opens it and restores the statics.
 */
package com.alvolia.journal;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

/** Job 20: the engine's downloads into the data path, their progress, failure and cancel; httpGetString. */
public class DownloadTest extends AppTestBase {
    /**
     * One array serves every path except /text, so each saved file can be compared byte for byte
     * with it.
     */
    private final byte[] body = new byte[100_000];
    private final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Opened by the /slow handler once its first 1000 bytes are flushed, so the test knows the
     * body has started.
     */
    private final CountDownLatch firstPartSent = new CountDownLatch(1);
    /**
     * Holds the /slow handler after its first part; the handler waits for it for at most 5 s.
     */
    private final CountDownLatch sendRest = new CountDownLatch(1);
    /**
     * Read when the test instance is built, before any test runs, so stopServer can put these
     * statics back.
     */
    private final String url = GL2JNIData.downloadUrl, name = GL2JNIData.downloadFileName;
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws IOException {
        // A fixed seed gives the same bytes on every run.
        new Random(7).nextBytes(body);
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.add(path);
            byte[] data = path.equals("/text") ? "Журнал".getBytes(StandardCharsets.UTF_8) : body;
            // The length sent is the byte count, so the 404 still carries a full body, and /text
            // announces its UTF-8 byte length rather than its character count.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, data.length);
            OutputStream out = exchange.getResponseBody();
            if (path.equals("/slow")) {
                out.write(data, 0, 1000);
                // Flushing before the wait pushes the first 1000 bytes to the client while the
                // rest is held back.
                out.flush();
                firstPartSent.countDown();
                try {
                    sendRest.await(5, SECONDS);
                } catch (InterruptedException ignored) {
                }
                // Runs whether the latch opened or the 5 s wait ran out, so a /slow body always
                // completes.
                out.write(data, 1000, data.length - 1000);
            } else {
                out.write(data);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Releases a /slow handler that may still be waiting, so it doesn't sit out its 5 s after
        // the test.
        sendRest.countDown();
        server.stop(0);
        GL2JNIData.downloadUrl = url;
        GL2JNIData.downloadFileName = name;
        // The cancel button sets this static; clearing it keeps later tests from starting with a
        // cancelled download.
        GL2JNIActivity.downloadCanceled = false;
    }

    @Test
    public void engineDownloadsLandInTheDataPath() throws Exception {
        startApp();
        GL2JNIData.startDownload(base + "/a", "a.bin");
        View bar = activity.progressBar;
        boolean shown = false;
        // Runs one main-looper task per step, so the bar's visible state between tasks is caught,
        // and sleeps 10 ms when the looper is idle because the download posts from another thread;
        // the loop ends once the bar has been seen visible and is no longer visible, or after 1000
        // steps.
        for (int i = 0; i < 1000 && !(shown && bar.getVisibility() != View.VISIBLE); i++) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            if (main.isIdle()) Thread.sleep(10); else main.runOneTask();
            shown |= bar.getVisibility() == View.VISIBLE;
        }
        assertTrue("progress shown", shown);
        // When the download ends the bar is made INVISIBLE, not GONE, and its progress stays at
        // 100.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals(100, activity.progressBar.getProgress());
        assertArrayEquals(body, read("a.bin"));

        GL2JNIData.startDownloadAlvolia(base + "/b", "b.bin");
        GL2JNIData.startDownloadJournal(base + "/c", "c.bin");
        GL2JNIData.startRequest(base + "/r");
        // Polls for up to 500 × 10 ms = 5 s; startRequest saves no file, so for it only the
        // server's record of /r is awaited.
        for (int i = 0; i < 500 && !(file("b.bin").exists() && file("c.bin").exists() && hits.contains("/r")); i++) {
            Thread.sleep(10);
        }
        settle();
        assertArrayEquals(body, read("b.bin"));
        assertArrayEquals(body, read("c.bin"));
        assertTrue(hits.contains("/r"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedOrCancelledDownloadLeavesNoFile() throws Exception {
        startApp();
        // The starter's task runs here, so its result, the one downloadResult gets, can be read.
        List<FutureTask<Integer>> tasks = new CopyOnWriteArrayList<>();
        // Every AsyncTask now runs on its own thread and its FutureTask is kept, so the test can
        // block on the integer the task returns.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks.add((FutureTask<Integer>) task);
            new Thread(task).start();
        });
        GL2JNIData.startDownload(base + "/missing", "m.bin");
        // The first task queued is the /missing download, and a 404 must give 0.
        assertEquals(0, (int) tasks.get(0).get(5, SECONDS));
        settle();
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertFalse(file("m.bin").exists());
        // Neither the target name nor its .tmp name may be left after a failure.
        assertFalse(file("m.bin.tmp").exists());

        // The cancel button, pressed while the body arrives.
        GL2JNIData.startDownload(base + "/slow", "m.bin");
        // Waits until the body has started, so the cancel press lands mid-download.
        assertTrue(firstPartSent.await(5, SECONDS));
        GL2JNIActivity.showCancelMessage();
        settle();
        activity.bCancel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.bCancel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets the handler send the rest, so the second task can finish and its result can be
        // read.
        sendRest.countDown();
        assertEquals(0, (int) tasks.get(1).get(5, SECONDS));
        assertFalse(file("m.bin").exists());
        assertFalse(file("m.bin.tmp").exists());
    }

    @Test
    public void httpGetStringGivesTheBodyAndThrowsOnErrorStatus() throws Exception {
        // The text is not ASCII, so this passes only if the body is decoded as UTF-8.
        assertEquals("Журнал", GL2JNIData.httpGetString(base + "/text"));
        try {
            GL2JNIData.httpGetString(base + "/missing");
            // fail throws AssertionError, which the IOException catch does not swallow, so a 404
            // that returns normally fails the test.
            fail();
        } catch (IOException expected) {
        }
    }

    private static File file(String name) {
        return new File(GL2JNIData.dataPath, name);
    }

    private static byte[] read(String name) throws IOException {
        return Files.readAllBytes(file(name).toPath());
    }
}
