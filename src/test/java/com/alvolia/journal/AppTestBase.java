package com.alvolia.journal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts GL2JNIActivity as the launcher's intent does, and lets the GL thread and the main looper
 * run. The app's static state outlives a test (one sandbox for all), so each test closes the
 * activity it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<GL2JNIActivity> controller;
    protected GL2JNIActivity activity;

    protected GL2JNIActivity startApp() {
        controller = Robolectric.buildActivity(GL2JNIActivity.class).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Runs what the GL thread has queued so far, then what the main looper has due. */
    protected void settle() {
        if (activity != null && activity.mView != null && !activity.isDestroyed()) {
            CountDownLatch done = new CountDownLatch(1);
            activity.mView.queueEvent(done::countDown);
            try {
                done.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeApp() {
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
