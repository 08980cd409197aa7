/*
 * Builds NewsActivity on its own, without startApp, and checks which image it picks for the
 * screen's aspect ratio and what its buttons do. The base controller stays null here, so closeApp
 * only idles the main looper. The not-show-again button toggles the news_0 key in "MyPreferences",
 * the image opens a store page, and close finishes the activity.
 */
package com.alvolia.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 24: the news screen's image for the display's aspect, its buttons. */
public class NewsScreenTest extends AppTestBase {

    @Test
    public void picksTheNearestAspectAgainOnRotation() {
        // 0.6: nearer 0.56 than 0.67.
        RuntimeEnvironment.setQualifiers("w360dp-h600dp");
        // A local controller that hides the base field; the activity it builds is never closed by
        // closeApp.
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        ImageView image = controller.get().findViewById(R.id.fullscreen_image);
        assertEquals(R.drawable.news_0_56, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Rotated, 1.67: nearer 1.78 than 1.50.
        RuntimeEnvironment.setQualifiers("w600dp-h360dp");
        // The view found before the change is read again, so this passes only if the activity
        // updates that same view.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(R.drawable.news_1_78, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void buttonsToggleTheKeyCloseAndOpenTheStore() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Mode 0 is MODE_PRIVATE, the same file the app uses.
        SharedPreferences prefs = news.getSharedPreferences("MyPreferences", 0);
        ImageView notAgain = news.findViewById(R.id.not_show_again_button);
        notAgain.performClick();
        // The first click stores 1 and swaps the button's image; the second removes the key and
        // swaps the image back.
        assertEquals(1, prefs.getInt("news_0", 0));
        assertEquals(R.drawable.news_not_show_again_1, shadowOf(notAgain.getDrawable()).getCreatedFromResId());
        notAgain.performClick();
        assertFalse(prefs.contains("news_0"));
        assertEquals(R.drawable.news_not_show_again_0, shadowOf(notAgain.getDrawable()).getCreatedFromResId());

        news.findViewById(R.id.fullscreen_image).performClick();
        Intent store = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the catalogue prefix is checked, not which app it names.
        assertTrue(store.getDataString().startsWith("https://www.rustore.ru/catalog/app/"));

        news.findViewById(R.id.close_button).performClick();
        assertTrue(news.isFinishing());
    }
}
