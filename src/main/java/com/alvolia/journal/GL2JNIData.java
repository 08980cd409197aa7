package com.alvolia.journal;

import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.DateTimeException;

/**
 * Files and network for the engine: the data path it works in, the downloads into it, plain GET
 * requests and the network-corrected clock.
 */
public class GL2JNIData {

    static GL2JNIActivity mainActivity;
    /**
     * The app's files folder; the engine gets it in GL2JNILib.init and the downloads land in it.
     */
    static String dataPath;

    /**
     * URL and file name of each download, set by its starter and read by its worker thread.
     */
    static String downloadUrl, downloadFileName;
    static String downloadAlvoliaUrl, downloadAlvoliaFileName;
    static String downloadJournalUrl, downloadJournalFileName;

    /**
     * Network time minus local time; 0 until a sync succeeds.
     */
    private static volatile long networkOffsetMs;

    public static void dataInit(GL2JNIActivity activity) {
        mainActivity = activity;
        dataPath = activity.getFilesDir().getAbsolutePath();
    }

    /* ====== starters, called by the engine; each result comes back through GL2JNILib ====== */

    /**
     * The download behind the progress bar and the cancel button; ends in downloadResult.
     */
    public static void startDownload(String url, String fileName) {
        downloadUrl = url;
        downloadFileName = fileName;
        GL2JNIActivity.downloadCanceled = false;
        new Download().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void startDownloadAlvolia(String url, String fileName) {
        downloadAlvoliaUrl = url;
        downloadAlvoliaFileName = fileName;
        GL2JNIActivity.downloadCanceled = false;
        new DownloadAlvolia().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void startDownloadJournal(String url, String fileName) {
        downloadJournalUrl = url;
        downloadJournalFileName = fileName;
        GL2JNIActivity.downloadCanceled = false;
        new DownloadJournal().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A GET whose answer is not used.
     */
    public static void startRequest(String url) {
        new RequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /* ====== worker-thread parts ====== */

    static int downloadAnotherThread() {
        return downloadToFile(downloadUrl, downloadFileName, true);
    }

    static int downloadAlvoliaAnotherThread() {
        return downloadToFile(downloadAlvoliaUrl, downloadAlvoliaFileName, false);
    }

    static int downloadJournalAnotherThread() {
        return downloadToFile(downloadJournalUrl, downloadJournalFileName, false);
    }

    /**
     * Fetches url into dataPath/fileName through dataPath/fileName.tmp, so the file is replaced
     * only by a complete download. Returns 1 when done, 0 when failed or cancelled.
     */
    private static int downloadToFile(String url, String fileName, boolean showProgress) {
        File file = new File(dataPath, fileName);
        File tmp = new File(dataPath, fileName + ".tmp");
        if (showProgress) {
            mainActivity.runOnUiThread(() -> {
                mainActivity.progressBar.setProgress(0);
                mainActivity.progressBar.setVisibility(View.VISIBLE);
            });
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int total = connection.getContentLength();
            long done = 0;
            int shownPercent = 0;
            // getInputStream throws for an error status (400 and above).
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Set by the cancel button.
                    if (GL2JNIActivity.downloadCanceled) {
                        Log.w("GL2JNIData", "download cancelled: " + url);
                        return 0;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Without a known length the bar stays at 0.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (showProgress && percent != shownPercent) {
                        shownPercent = percent;
                        mainActivity.runOnUiThread(() -> mainActivity.progressBar.setProgress(percent));
                    }
                }
            }
            return tmp.renameTo(file) ? 1 : 0;
        } catch (IOException e) {
            Log.e("GL2JNIData", "download failed: " + url, e);
            return 0;
        } finally {
            if (connection != null) connection.disconnect();
            // Gone already after a successful rename.
            tmp.delete();
        }
    }

    /**
     * GET; returns the body as UTF-8 text. An error status or a network failure throws.
     */
    public static String httpGetString(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /* ====== time ====== */

    /**
     * Local time corrected by the last network time read; local time until one succeeds.
     */
    public static long nowMs() {
        return System.currentTimeMillis() + networkOffsetMs;
    }

    /**
     * Reads the platform's network time off the main thread (Android 13 and later; earlier ones
     * keep local time). When no network time is known the offset stays as it was.
     */
    public static void syncNetworkTimeAsync() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        new Thread(() -> {
            try {
                networkOffsetMs = SystemClock.currentNetworkTimeClock().millis() - System.currentTimeMillis();
            } catch (DateTimeException e) {
                Log.w("GL2JNIData", "network time unavailable", e);
            }
        }, "network-time").start();
    }
}
