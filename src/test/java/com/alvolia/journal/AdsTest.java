/*
 * Runs the app's main activity in Robolectric and checks its ads through GL2JNIActivity's static
 * getters and flags and through the static switches and records on the ad classes: failNextLoads,
 * failNextShowOn, shownOn and the shows counters. Each test starts the app with startApp, calls
 * the activity's static ad methods as the engine would, and uses settle or idle before each check.
 * resetAds runs around every test, because all of this state is held in statics that would
 * otherwise carry from one test into the next. The app-open tests call followProcess first, so
 * that leaving and returning to the app reaches the app-open managers started by Application.
 */
package com.alvolia.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.common.AdRequestError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Ads (jobs 3, 11, 12, 13): AdMob first, Yandex when AdMob fails to load, none while ads are off. */
public class AdsTest extends AppTestBase {
    /**
     * Used as the failNextLoads argument when loads should keep failing for the rest of a test;
     * resetAds and the tests pass 0 to stop the failures.
     */
    private static final int ALWAYS = Integer.MAX_VALUE;

    /**
     * Runs both before and after each test, so that failing loads, recorded shows and banner state
     * left by one test never reach the next.
     */
    @Before
    @After
    public void resetAds() {
        LoadAdError.failNextLoads(0);
        AdRequestError.failNextLoads(0);
        com.google.android.gms.ads.appopen.AppOpenAd.failNextShowOn.clear();
        com.google.android.gms.ads.appopen.AppOpenAd.shownOn.clear();
        com.yandex.mobile.ads.appopenad.AppOpenAd.shownOn.clear();
        GL2JNIActivity.wantTopBanner = GL2JNIActivity.bannerHidden = GL2JNIActivity.twoHints = false;
        GL2JNIActivity.topBannerIsLoaded = GL2JNIActivity.bottomBannerIsLoaded = false;
        GL2JNIActivity.lastTopRealState = GL2JNIActivity.lastTopEffectiveState = -1;
        // Insets go back to zero, so a test that dispatches no insets does not see the insets of
        // an earlier test.
        GL2JNIActivity.statusBarInsetPx = GL2JNIActivity.navBarInsetPx = GL2JNIActivity.imeInsetPx = 0;
    }

    /**
     * Moves the main looper's clock forward by ms and runs the work that falls due, such as the
     * 700 ms process-stop delay or the 5 s top-banner grace.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * What Android does at start (the startup provider), so ProcessLifecycleOwner follows this
     * test's activities. The startup library initialises once per class loader, so when an
     * earlier test has run it, its initializer is attached to this test's Application by hand.
     */
    private static void followProcess() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Read before the provider runs, because after setupContentProvider the answer would be
        // true even when no earlier test had run the initializer.
        boolean ranBefore = AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer.class);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        if (ranBefore) new ProcessLifecycleInitializer().create(app);
    }

    /** The user leaves the app (the process stops after its 700 ms delay) and comes back. */
    private void backgroundAndBack(ActivityController<?> c) {
        c.pause().stop();
        // 1000 ms is longer than the 700 ms delay, so the process counts as stopped before the
        // activity returns; a shorter idle would not count as leaving the app.
        idle(1000);
        c.restart().resume();
        settle();
    }

    /** Job 3: the Application's AdMob app-open manager hands over to Yandex; neither shows over NewsActivity. */
    @Test
    public void appOpenAdFallsBackToYandexAndNeverShowsOverNews() {
        // Called before startApp, so ProcessLifecycleOwner follows the activity from its first
        // start.
        followProcess();
        // Every AdMob load fails, so Application.onAdmobAppOpenAdLoadFailed creates the Yandex
        // manager and it fetches the ad that the first return shows.
        LoadAdError.failNextLoads(ALWAYS);
        startApp();
        backgroundAndBack(controller);
        assertTrue(com.yandex.mobile.ads.appopenad.AppOpenAd.shownOn.contains(activity));
        assertFalse(com.google.android.gms.ads.appopen.AppOpenAd.shownOn.contains(activity));
        // AdMob loads work again from here; the second round trip asserts nothing and runs with
        // both managers present.
        LoadAdError.failNextLoads(0);
        backgroundAndBack(controller);

        // NewsActivity opens over the main activity in the platform's order: the main activity
        // pauses, NewsActivity is created and resumed, then the main activity stops.
        ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class);
        controller.pause();
        news.setup();
        controller.stop();
        backgroundAndBack(news);
        assertFalse(com.yandex.mobile.ads.appopenad.AppOpenAd.shownOn.contains(news.get()));
        assertFalse(com.google.android.gms.ads.appopen.AppOpenAd.shownOn.contains(news.get()));
        // Closes NewsActivity in the same order in reverse, so the main activity is resumed again
        // before NewsActivity stops and is destroyed.
        news.pause();
        controller.restart().resume();
        news.stop().destroy();
    }

    /** An app-open ad that fails to show is dropped, and the next return shows a fresh one. */
    @Test
    public void appOpenAdThatFailsToShowIsReplaced() {
        followProcess();
        startApp();
        // The next show on this activity fails, so the first return puts nothing on screen.
        com.google.android.gms.ads.appopen.AppOpenAd.failNextShowOn.add(activity);
        backgroundAndBack(controller);
        assertFalse(com.google.android.gms.ads.appopen.AppOpenAd.shownOn.contains(activity));
        // This second return can only show an ad if a new one was loaded after the failed show.
        backgroundAndBack(controller);
        assertTrue(com.google.android.gms.ads.appopen.AppOpenAd.shownOn.contains(activity));
    }

    /** No banner, interstitial or app-open ad while ad_off is stored, then while a subscription is active. */
    @Test
    public void noAdsWhileAdOffIsStoredOrASubscriptionIsActive() {
        followProcess();
        // commit writes synchronously, so the value is stored before startApp runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", 0).edit().putInt("ad_off", 100).commit();
        startApp();
        // Window focus is given because the interstitial test shows that an interstitial is never
        // shown without it, so a missing show here is caused by the ad-off state alone.
        controller.windowFocusChanged(true);
        // Round 0 checks the stored ad_off alone; round 1 removes it and sets subsActive, so only
        // the subscription can keep the ads off.
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                activity.getSharedPreferences("MyPreferences", 0).edit().remove("ad_off").commit();
                activity.subsActive = true;
            }
            // These are the same calls that bring up banners and an interstitial in the other
            // tests; here they must leave every ad reference null.
            GL2JNIActivity.stopLoadingAnimation();
            GL2JNIActivity.showTopBanner();
            GL2JNIActivity.showInterstitialAd();
            // Two round trips give the app-open managers a load and a second chance to show, and
            // neither may show an ad.
            backgroundAndBack(controller);
            backgroundAndBack(controller);
            assertNull(GL2JNIActivity.getAdViewTop());
            assertNull(GL2JNIActivity.getAdYViewTop());
            assertNull(GL2JNIActivity.getAdViewBottom());
            assertNull(GL2JNIActivity.getAdYViewBottom());
            assertNull(GL2JNIActivity.getInterstitialAd());
            assertNull(GL2JNIActivity.getInterstitialAdY());
            assertFalse(com.google.android.gms.ads.appopen.AppOpenAd.shownOn.contains(activity));
            assertFalse(com.yandex.mobile.ads.appopenad.AppOpenAd.shownOn.contains(activity));
        }
    }

    /** Job 11: banners shown and hidden, their heights and the system insets as the engine reads them. */
    @Test
    public void bannersAndInsetsForTheEngine() {
        startApp();
        // The getters report heights in units where the screen height is 2; for example, at 800 px
        // a 24 px inset reads as 24 * 2 / 800 = 0.06.
        float unit = 2f / activity.getResources().getDisplayMetrics().heightPixels;
        // A 24 px status bar at the top, a 48 px navigation bar at the bottom and a 300 px
        // keyboard inset at the bottom.
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 48))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300)).build());
        GL2JNIActivity.stopLoadingAnimation();
        GL2JNIActivity.showTopBanner();
        settle();
        View top = GL2JNIActivity.getAdViewTop();
        View bottom = GL2JNIActivity.getAdViewBottom();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // The bottom banner is raised by the 48 px navigation bar, not by the 300 px keyboard
        // inset.
        assertEquals(48, ((ViewGroup.MarginLayoutParams) bottom.getLayoutParams()).bottomMargin);
        assertEquals(24 * unit, GL2JNIActivity.getStatusBarInset(), 1e-5);
        assertEquals(48 * unit, GL2JNIActivity.getNavBarInset(), 1e-5);
        assertEquals(48 * unit, GL2JNIActivity.getNavBarHeight(), 1e-5);
        assertEquals(300 * unit, GL2JNIActivity.getImeInset(), 1e-5);
        // A banner's height includes the inset it sits on: the 50 px top banner plus the 24 px
        // status bar is 74 px, or 0.185 at 800 px.
        assertEquals((50 + 24) * unit, GL2JNIActivity.getTopBannerHeight(), 1e-5);
        // 50 px banner plus 48 px navigation bar is 98 px; the keyboard inset is not added.
        assertEquals((50 + 48) * unit, GL2JNIActivity.getBottomBannerHeight(), 1e-5);

        // Hidden banners become INVISIBLE rather than GONE, and the heights fall back to the bare
        // insets of 24 px and 48 px.
        GL2JNIActivity.hideTopBanner();
        GL2JNIActivity.hideBottomBanner();
        settle();
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        assertEquals(24 * unit, GL2JNIActivity.getTopBannerHeight(), 1e-5);
        assertEquals(48 * unit, GL2JNIActivity.getBottomBannerHeight(), 1e-5);
        GL2JNIActivity.showBottomBanner();
        settle();
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    /** A wanted top banner that disappears still counts for 5 s (the grace), then stops counting. */
    @Test
    public void wantedTopBannerThatDisappearsKeepsItsHeightForFiveSeconds() {
        startApp();
        GL2JNIActivity.showTopBanner();
        settle();
        float shown = GL2JNIActivity.getTopBannerHeight();
        // The shown height exceeds the status bar inset, so the later drop back to the inset can
        // be measured.
        assertTrue(shown > GL2JNIActivity.getStatusBarInset());
        // The view becomes invisible without hideTopBanner being called, so the top banner is
        // still wanted.
        GL2JNIActivity.getAdViewTop().setVisibility(View.INVISIBLE);
        // Asks for a new insets pass, so the heights are worked out again with the banner
        // invisible.
        activity.rlMain.requestApplyInsets();
        settle();
        assertEquals(shown, GL2JNIActivity.getTopBannerHeight(), 0f);
        // 4.9 s is still inside the 5 s grace.
        idle(4900);
        assertEquals(shown, GL2JNIActivity.getTopBannerHeight(), 0f);
        // 200 ms more makes 5.1 s, past the grace, so only the status bar inset is left.
        idle(200);
        assertEquals(GL2JNIActivity.getStatusBarInset(), GL2JNIActivity.getTopBannerHeight(), 0f);
    }

    /** The bottom banner stays invisible in landscape, even when shown; rotation shows and hides it. */
    @Test
    public void bottomBannerOnlyInPortrait() {
        // Set before startApp, so the activity is created in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        startApp();
        GL2JNIActivity.stopLoadingAnimation();
        settle();
        View bottom = GL2JNIActivity.getAdViewBottom();
        // The banner is loaded yet invisible, so the orientation hides it, not a missing ad.
        assertTrue(GL2JNIActivity.bottomBannerIsLoaded);
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        GL2JNIActivity.showBottomBanner();
        settle();
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        // The earlier showBottomBanner call still holds, so in portrait the same view appears
        // without being asked again.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        settle();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        settle();
        assertEquals(View.INVISIBLE, bottom.getVisibility());
    }

    /** AdMob failing: Yandex banners, interstitial and rewarded ads load and show; twoHints picks the reward. */
    @Test
    public void yandexTakesOverBannersInterstitialsAndRewardedAdsWhenAdMobFails() {
        // Every AdMob load fails from the start, so banners, interstitials and rewarded ads load
        // from Yandex.
        LoadAdError.failNextLoads(ALWAYS);
        startApp();
        // Window focus is needed for the interstitial show later in this test.
        controller.windowFocusChanged(true);
        GL2JNIActivity.stopLoadingAnimation();
        GL2JNIActivity.showTopBanner();
        settle();
        assertNull(GL2JNIActivity.getAdViewTop());
        assertNull(GL2JNIActivity.getAdViewBottom());
        assertEquals(View.VISIBLE, GL2JNIActivity.getAdYViewTop().getVisibility());
        assertEquals(View.VISIBLE, GL2JNIActivity.getAdYViewBottom().getVisibility());

        assertNull(GL2JNIActivity.getInterstitialAd());
        // Kept so the check below can confirm that the show replaced it with a newly loaded Yandex
        // interstitial.
        Object interstitial = GL2JNIActivity.getInterstitialAdY();
        int interstitials = com.yandex.mobile.ads.interstitial.InterstitialAd.shows;
        GL2JNIActivity.showInterstitialAd();
        settle();
        assertEquals(interstitials + 1, com.yandex.mobile.ads.interstitial.InterstitialAd.shows);
        assertNotNull(GL2JNIActivity.getInterstitialAdY());
        assertNotSame(interstitial, GL2JNIActivity.getInterstitialAdY());

        assertNull(GL2JNIActivity.getRewardedAd());
        Object rewarded = GL2JNIActivity.getRewardedAdY();
        int rewards = com.yandex.mobile.ads.rewarded.RewardedAd.shows;
        // showRewardAd2 sets twoHints and showRewardAd clears it, and each call shows one ad, so
        // the count rises by 2.
        GL2JNIActivity.showRewardAd2();
        settle();
        assertTrue(GL2JNIActivity.twoHints);
        GL2JNIActivity.showRewardAd();
        settle();
        assertFalse(GL2JNIActivity.twoHints);
        assertEquals(rewards + 2, com.yandex.mobile.ads.rewarded.RewardedAd.shows);
        assertNotNull(GL2JNIActivity.getRewardedAdY());
        assertNotSame(rewarded, GL2JNIActivity.getRewardedAdY());
    }

    /** Job 12: shows only with window focus, the next one loads; with none ready a show call loads again. */
    @Test
    public void interstitialShowsWithWindowFocusElseLoadsAgain() {
        startApp();
        InterstitialAd first = GL2JNIActivity.getInterstitialAd();
        assertNotNull(first);
        int shows = InterstitialAd.shows;
        // Without window focus the call neither shows an ad nor replaces the loaded one.
        GL2JNIActivity.showInterstitialAd();
        settle();
        assertSame(first, GL2JNIActivity.getInterstitialAd());

        // With focus the loaded ad is shown and a new one is loaded in its place.
        controller.windowFocusChanged(true);
        GL2JNIActivity.showInterstitialAd();
        settle();
        assertEquals(shows + 1, InterstitialAd.shows);
        assertNotNull(GL2JNIActivity.getInterstitialAd());
        assertNotSame(first, GL2JNIActivity.getInterstitialAd());

        // Both networks fail from now on, so the ad already loaded still shows, but nothing loads
        // to replace it.
        LoadAdError.failNextLoads(ALWAYS);
        AdRequestError.failNextLoads(ALWAYS);
        GL2JNIActivity.showInterstitialAd();
        settle();
        assertEquals(shows + 2, InterstitialAd.shows);
        assertNull(GL2JNIActivity.getInterstitialAd());
        assertNull(GL2JNIActivity.getInterstitialAdY());
        LoadAdError.failNextLoads(0);
        AdRequestError.failNextLoads(0);
        // Loads work again but no ad is ready, so the call loads one instead of showing, and the
        // count stays at shows + 2.
        GL2JNIActivity.showInterstitialAd();
        settle();
        assertEquals(shows + 2, InterstitialAd.shows);
        assertNotNull(GL2JNIActivity.getInterstitialAd());
    }

    /** Job 13: each show uses the loaded ad and loads the next; nothing shows while the activity is paused. */
    @Test
    public void rewardedAdShowsAndTheNextOneLoads() {
        startApp();
        RewardedAd first = GL2JNIActivity.getRewardedAd();
        assertNotNull(first);
        int shows = RewardedAd.shows;
        // Each show uses the loaded ad and loads a new one in its place.
        GL2JNIActivity.showRewardAd();
        settle();
        RewardedAd second = GL2JNIActivity.getRewardedAd();
        assertNotNull(second);
        assertNotSame(first, second);
        // showRewardAd2 shows from the same AdMob slot, which brings the count to shows + 2.
        GL2JNIActivity.showRewardAd2();
        settle();
        assertEquals(shows + 2, RewardedAd.shows);
        assertNotSame(second, GL2JNIActivity.getRewardedAd());

        // While the activity is paused, a show call must not raise the count.
        controller.pause();
        GL2JNIActivity.showRewardAd();
        settle();
        assertEquals(shows + 2, RewardedAd.shows);
        controller.resume();
    }
}
