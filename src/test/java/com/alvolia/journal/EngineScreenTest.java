/*
 * Starts GL2JNIActivity and calls the static methods the engine calls, then checks what the user
 * would see: the restored or fresh journal position, the loading screen, the cancel overlay, web
 * panels, store intents, the orientation lock and vibration. Saved state goes through the
 * "MyPreferences" file, written with commit before startApp because the activity reads it at
 * create. After each static call the test runs settle, so work posted to the GL thread or the main
 * looper has run before anything is asserted.
 */
package com.alvolia.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

public class EngineScreenTest extends AppTestBase {

    /**
     * The same file the activity restores the position from and saves it to, as the tests below
     * show.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    private static MotionEvent touch(int action) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal; the point (10, 20) lies inside the view.
        return MotionEvent.obtain(t, t, action, 10f, 20f, 0);
    }

    /** Job 4: the first surface starts the engine; touches are taken; the accelerometer only while resumed. */
    @Test
    public void glViewDrivesEngine() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Gives the sensor manager an accelerometer, so the view has one to register for.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A restored old journal first, so the check below sees the engine started afresh.
        prefs().edit().putInt("lastJournalYear", 2022).putInt("lastJournalWeek", 3).putInt("lastPageIndex", 1)
                .putLong("lastJournalTimestamp", System.currentTimeMillis() / 1000L).commit();
        startApp();
        // GLSurfaceView keeps its renderer in a private field; reflection gets it so
        // onSurfaceCreated can be called on the GL thread by hand.
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(activity.mView, "mRenderer");
        activity.mView.queueEvent(() -> renderer.onSurfaceCreated(null, null));
        settle();
        // The ISO week-based year can differ from the calendar year in the days around the new
        // year, so year and week are both taken from IsoFields.
        LocalDate today = LocalDate.now();
        assertEquals(today.get(IsoFields.WEEK_BASED_YEAR), GL2JNILib.getCurrentJournalYear());
        assertEquals(today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), GL2JNILib.getCurrentJournalWeek());
        // The saved page index 1 is not restored once the engine has started afresh on its first
        // surface.
        assertEquals(0, GL2JNILib.getPageSelectIndex());
        activity.mView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        activity.mView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE));
        activity.mView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        settle();
        // The view listens to the accelerometer while the activity is resumed, and pause removes
        // the listener.
        assertTrue(shadowOf(sensors).hasListener(activity.mView));
        controller.pause();
        assertFalse(shadowOf(sensors).hasListener(activity.mView));
    }

    /** Job 5: back from the engine, which answers "standard", finishes the activity. */
    @Test
    public void backFinishes() {
        startApp();
        GL2JNIActivity.onBackPressedFromGame();
        settle();
        assertTrue(activity.isFinishing());
    }

    /** Job 6: a saved position is restored by the next create and saved again, with the engine's index, on pause. */
    @Test
    public void pauseSavesAndCreateRestores() {
        // Timestamps are stored in seconds; this one is 86400 s, one day, old, well inside the
        // 60-day limit.
        long now = System.currentTimeMillis() / 1000L;
        prefs().edit().putInt("lastJournalYear", 2024).putInt("lastJournalWeek", 5).putInt("lastPageIndex", 2)
                .putLong("lastJournalTimestamp", now - 86400L).commit();
        startApp();
        settle();
        assertEquals(2024, GL2JNILib.getCurrentJournalYear());
        assertEquals(5, GL2JNILib.getCurrentJournalWeek());
        assertEquals(2, GL2JNILib.getPageSelectIndex());
        controller.pause();
        // Pause writes year and week as one number: 2024 × 100 + 5 = 202405.
        assertEquals(202405, prefs().getInt("lastJournalIndex", -1));
        assertEquals(2, prefs().getInt("lastPageIndex", -1));
        // Pause stores the current time, so the stamp can't be older than now.
        assertTrue(prefs().getLong("lastJournalTimestamp", 0) >= now);
    }

    /** A saved position older than 60 days is dropped. */
    @Test
    public void savedPositionExpiresAfter60Days() {
        long now = System.currentTimeMillis() / 1000L;
        prefs().edit().putInt("lastJournalYear", 2023).putInt("lastJournalWeek", 7).putInt("lastPageIndex", 1)
                .putLong("lastJournalTimestamp", now - 61 * 86400L).commit();
        startApp();
        settle();
        assertFalse(prefs().contains("lastJournalYear"));
        assertFalse(prefs().contains("lastJournalTimestamp"));
        // Only the dropped position itself is ruled out; any other year and week passes.
        assertFalse(GL2JNILib.getCurrentJournalYear() == 2023 && GL2JNILib.getCurrentJournalWeek() == 7);
    }

    /** Job 7: the loading screen goes, the saved lock applies, the bottom banner is made; the cancel overlay. */
    @Test
    public void loadingEndsAndCancelButton() {
        // Lock on, with saved orientation 0, which equals
        // ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, the value expected below.
        prefs().edit().putInt("fixScreenEnabled", 1).putInt("screenOrientation", 0).commit();
        startApp();
        GL2JNIActivity.stopLoadingAnimation();
        settle();
        for (View v : new View[]{activity.loadingBackground, activity.loadingLogo, activity.loadingHands}) {
            assertEquals(View.INVISIBLE, v.getVisibility());
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertNotNull(GL2JNIActivity.getAdViewBottom());
        GL2JNIActivity.showCancelMessage();
        settle();
        assertEquals(View.VISIBLE, activity.bCancel.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingMessage.getVisibility());
        // A down and an up press the button; the flag it sets is static, so it is cleared just
        // after it is checked.
        activity.bCancel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        activity.bCancel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        settle();
        assertTrue(GL2JNIActivity.downloadCanceled);
        GL2JNIActivity.downloadCanceled = false;
        assertEquals(View.INVISIBLE, activity.bCancel.getVisibility());
        assertEquals(View.INVISIBLE, activity.loadingMessage.getVisibility());
    }

    /** Job 8: web panels show by index (others ignored) and hide; promo links and the store calls open the store page. */
    @Test
    public void webPanelsAndStore() {
        startApp();
        // The panels are indexed 0 to 3, so index 4 is ignored and the bottom image stays hidden.
        GL2JNIActivity.showWebView(4);
        settle();
        assertEquals(View.INVISIBLE, activity.ivNewsBottom.getVisibility());
        GL2JNIActivity.showWebView(1);
        settle();
        assertEquals(View.VISIBLE, activity.webView[1].getVisibility());
        assertEquals(View.VISIBLE, activity.ivNewsBottom.getVisibility());
        assertEquals(View.INVISIBLE, activity.webView[0].getVisibility());
        GL2JNIActivity.hideWebViews();
        settle();
        for (View v : new View[]{activity.ivNewsBottom, activity.webView[0], activity.webView[1], activity.webView[2],
                activity.webView[3]}) {
            assertEquals(View.INVISIBLE, v.getVisibility());
        }
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        // Returning true means the WebView doesn't load the link; the store intent it starts is
        // checked next.
        assertTrue(shadowOf(activity.webView[0]).getWebViewClient()
                .shouldOverrideUrlLoading(activity.webView[0], "https://example.org/"));
        assertStore("ru.alvolia.sloword");
        GL2JNIActivity.goToStore();
        assertStore("com.alvolia.journal");
        GL2JNIActivity.goToStoreFromWelcome();
        assertStore("ru.alvolia.sloword");
    }

    private void assertStore(String app) {
        // The next intent must be ACTION_VIEW on the store's catalogue address followed by the
        // package id.
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.rustore.ru/catalog/app/" + app, i.getDataString());
    }

    /** Job 9: the orientation lock saves the current orientation and is released; vibrate runs 500 ms. */
    @Test
    public void orientationLockAndVibrate() {
        startApp();
        // false turns the lock on: the current orientation, portrait in this test's configuration,
        // is requested and saved under screenOrientation.
        GL2JNIActivity.enabledScreenOrientation(false);
        settle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, GL2JNIActivity.loadIntForKey("screenOrientation"));
        GL2JNIActivity.enabledScreenOrientation(true);
        settle();
        // true releases the lock back to UNSPECIFIED.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        GL2JNIActivity.vibrate();
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        assertEquals(500L, shadowOf(vibrator).getMilliseconds());
    }
}
