/*
 * Launches the app the way the launcher would and saves a picture of the first screen that stays
 * open. App Startup's provider is set up first. Then the launcher activity is resolved from the
 * manifest, and each activity that finishes at once is followed to the one it starts. The window
 * of the last activity is drawn into a bitmap and written as a PNG under target.
 */
package com.alvolia.journal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the host: what Android does when the user taps the icon.
 * Not a test (surefire's default names leave it out); the README runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The authority is the package name plus .androidx-startup, the one androidx.startup
        // registers its provider under.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = launch.setClassName(app, launcher.activityInfo.name);
        Activity activity = null;
        // The loop follows a finishing activity to its next started intent; it ends at the first
        // activity that stays, or at one that finishes without starting another.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("activity: " + type.getName() + (activity.isFinishing() ? " (finished)" : " (resumed)"));
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }

        View root = activity.getWindow().getDecorView();
        // createBitmap needs the decor view's laid-out size; a zero width or height makes it
        // throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/start-screen.png");
    }
}
