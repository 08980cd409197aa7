/*
 * Loads and shows Yandex app open ads when the whole process returns to the foreground. The
 * constructor builds one loader with a fixed request and installs a load listener that stores each
 * ad with its load time. It then registers for activity callbacks, which track the current
 * activity, and for process lifecycle events. ON_START calls showAdIfAvailable, which shows a
 * fresh ad or else calls fetchAd. Dismissing an ad, or failing to show it, drops it and fetches
 * the next, so at most one ad is held at a time.
 */
package com.alvolia.journal.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alvolia.journal.GL2JNIActivity;
import com.alvolia.journal.NewsActivity;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Date;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManagerY implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManagerY";
    private static final String AD_UNIT_ID = "R-M-XXXXXXX-X";
    private AppOpenAd appOpenAd = null;
    /**
     * These are static and are replaced each time an instance is constructed.
     */
    private static AppOpenAdLoader appOpenAdLoader;
    private static AdRequestConfiguration adRequestConfiguration;
    private final com.alvolia.journal.Application myApplication;
    private long loadTime = 0;
    /**
     * Static, so every instance shares this flag; it is set when an ad is shown and cleared only
     * on dismissal.
     */
    private static boolean isShowingAd;
    private Activity currentActivity;

    public AppOpenManagerY(com.alvolia.journal.Application myApplication) {
        this.myApplication = myApplication;
        appOpenAdLoader = new AppOpenAdLoader(myApplication);
        adRequestConfiguration = new AdRequestConfiguration.Builder(AD_UNIT_ID).build();
        appOpenAdLoader.setAdLoadListener(new AppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull final AppOpenAd ad) {
                // The load time is stamped here so isAdAvailable can expire the ad four hours
                // later.
                AppOpenManagerY.this.loadTime = (new Date()).getTime();
                appOpenAd = ad;
                // An event listener is attached to each loaded ad and removed again when that ad
                // is dismissed or fails to show.
                appOpenAd.setAdEventListener(new AppOpenAdEventListener() {
                    @Override
                    public void onAdShown() {
                        isShowingAd = true;
                    }

                    @Override
                    public void onAdFailedToShow(@NonNull AdError adError) {
                        // The listener is detached before the reference is cleared, so the
                        // discarded ad keeps no callback into this manager. fetchAd then requests
                        // a replacement, because isAdAvailable now returns false.
                        appOpenAd.setAdEventListener(null);
                        appOpenAd = null;
                        fetchAd();
                    }

                    @Override
                    public void onAdDismissed() {
                        appOpenAd.setAdEventListener(null);
                        appOpenAd = null;
                        isShowingAd = false;
                        fetchAd();
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdImpression(@Nullable ImpressionData impressionData) {
                    }
                });
            }

            // A failed load leaves appOpenAd as it was; the next attempt comes from a later
            // fetchAd or showAdIfAvailable call.
            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError adRequestError) {
            }
        });
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: for an ad loaded at 10:00 with numHours 4, the limit is 14,400,000 ms. At 13:59
        // the difference is 14,340,000 and the ad is still fresh; at 14:00 the difference equals
        // the limit and the check fails.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Requests a new ad unless ads are disabled or one is already loaded.
     */
    public void fetchAd() {
        // No ad is requested while GL2JNIActivity.mainActivity is null, when isKeyUsed("ad_off")
        // returns true, or while subsActive is set.
        if (GL2JNIActivity.mainActivity == null || GL2JNIActivity.isKeyUsed("ad_off") || GL2JNIActivity.mainActivity.subsActive) {
            return;
        }
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }
        appOpenAdLoader.loadAd(adRequestConfiguration);
    }

    /**
     * Utility method to check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Returning to the news screen neither shows an ad nor fetches one.
        if (currentActivity instanceof NewsActivity) {
            return;
        }
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            // The ad is shown on the main thread; when called from another thread, the whole
            // method is posted there and runs its checks again.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(this::showAdIfAvailable);
                return;
            }
            if (appOpenAd != null) {
                appOpenAd.show(currentActivity);
            }
        } else {
            // A missing or expired ad, or one already on screen, leads here; fetchAd itself
            // returns early if a fresh ad is still held.
            fetchAd();
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {currentActivity = activity;}

    @Override
    public void onActivityResumed(Activity activity) {currentActivity = activity;}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {currentActivity = null;}
}
