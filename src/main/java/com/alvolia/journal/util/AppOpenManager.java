package com.alvolia.journal.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.alvolia.journal.GL2JNIActivity;
import com.alvolia.journal.NewsActivity;

import java.util.Date;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final com.alvolia.journal.Application myApplication;
    private long loadTime = 0;
    /**
     * Static, so the flag is shared by every instance of this class.
     */
    private static boolean isShowingAd;
    private Activity currentActivity;

    /**
     * Activity callbacks track which activity to show on; the process lifecycle delivers ON_START
     * when the app comes to the foreground.
     */
    public AppOpenManager(com.alvolia.journal.Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With loadTime still 0 the difference is huge and the check fails. For 4 hours the limit
        // is 4 * 3600000 = 14400000 ms, so an ad loaded at 10:00 counts until just before 14:00.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Requests a new ad unless ads are disabled or one is already loaded.
     */
    public void fetchAd() {
        // mainActivity is tested first so subsActive is never read through null; no ad is
        // requested while "ad_off" is used or a subscription is active.
        if (GL2JNIActivity.mainActivity == null || GL2JNIActivity.isKeyUsed("ad_off") || GL2JNIActivity.mainActivity.subsActive) {
            return;
        }
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }
        // A new callback is made for each load; only a successful load changes appOpenAd and
        // loadTime.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        AppOpenManager.this.appOpenAd = ad;
                        // isAdAvailable treats an ad as usable only for four hours after this
                        // time.
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        // On failure appOpenAd keeps whatever value it had before.
                        myApplication.onAdmobAppOpenAdLoadFailed();
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(this.myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    /**
     * Utility method to check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad four or more hours old counts as unavailable, so fetchAd requests a replacement.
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
        // Nothing is shown over NewsActivity, and returning here also skips the fetch in the else
        // branch.
        if (currentActivity instanceof NewsActivity) {
            return;
        }
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            // The ad is cleared before fetchAd so its availability check fails and
                            // a new load starts.
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // The one-shot ad is dropped, as on dismiss, and a fresh one is fetched.
                            AppOpenManager.this.appOpenAd = null;
                            fetchAd();
                        }

                        // isShowingAd becomes true only once the ad is on screen, not when show()
                        // is called.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows on the last activity that was started or resumed.
            appOpenAd.show(currentActivity);

        } else {
            // Reached when no fresh ad exists or one is already showing; fetchAd returns early if
            // the current ad is still fresh.
            fetchAd();
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, whichever one is current.
        currentActivity = null;
    }
}
