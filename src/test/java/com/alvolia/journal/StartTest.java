/*
 * Checks the start path: the launcher intent reaching SplashActivity, the screen GL2JNIActivity
 * builds in onCreate, and when the end of the start download opens NewsActivity. The last two
 * tests call startApp from the base class and then read its activity field. The news check resets
 * a private static flag by reflection before and after the test, because the flag outlives a
 * single test.
 */
package com.alvolia.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class StartTest extends AppTestBase {

    /** Job 1: the launcher intent opens SplashActivity, which starts GL2JNIActivity and finishes. */
    @Test
    public void launcherOpensSplashThenGame() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // setup runs create, start and resume, so by this point the splash screen has already
        // finished and queued its intent.
        assertTrue(splash.isFinishing());
        assertEquals(GL2JNIActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 2: onCreate builds the GL view, the loading screen and the hidden overlays, and starts the parts. */
    @Test
    public void createBuildsScreen() {
        startApp();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The GL view is child 0 and rlMain is child 1, so rlMain is drawn over the GL view.
        assertSame(activity.mView, content.getChildAt(0));
        assertSame(activity.rlMain, content.getChildAt(1));
        for (View v : new View[]{activity.loadingBackground, activity.loadingLogo, activity.loadingHands}) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        for (View v : new View[]{activity.loadingMessage, activity.bCancel, activity.ivNewsBottom, activity.progressBar,
                activity.webView[0], activity.webView[1], activity.webView[2], activity.webView[3]}) {
            // INVISIBLE, not GONE, so the overlays keep their layout size while hidden.
            assertEquals(View.INVISIBLE, v.getVisibility());
        }
        assertSame(activity, GL2JNIActivity.mainActivity);
        assertSame(activity, GL2JNIData.mainActivity);
        assertSame(activity, GL2JNIAudio.mainActivity);
        assertEquals(activity.getFilesDir().getAbsolutePath(), GL2JNIData.dataPath);
        assertNotNull(activity.VKbillingClient);
    }

    /** Job 22: the news screen opens once per process, and not while news_0 is stored. */
    @Test
    public void downloadDoneOpensNewsOnce() throws Exception {
        Field once = GL2JNIActivity.class.getDeclaredField("newsShownOnceThisSession");
        once.setAccessible(true);
        once.setBoolean(null, false);
        try {
            startApp();
            while (shadowOf(activity).getNextStartedActivity() != null) ;
            GL2JNIActivity.saveIntForKey("news_0", 1);
            activity.startDownloadDone();
            assertNull(shadowOf(activity).getNextStartedActivity());
            // commit writes synchronously, so the next call already sees that news_0 is gone.
            activity.getSharedPreferences("MyPreferences", 0).edit().remove("news_0").commit();
            activity.startDownloadDone();
            assertEquals(NewsActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The first opening set the once-per-process flag, so a third call starts nothing even
            // without news_0.
            activity.startDownloadDone();
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Reset again so that the flag set in this test does not leak into other tests in the
            // same process.
            once.setBoolean(null, false);
        }
    }
}
