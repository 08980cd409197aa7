package com.alvolia.journal;

import com.alvolia.journal.util.AppOpenManager;
import com.alvolia.journal.util.AppOpenManagerY;

/**
 * Named in the manifest. App-open ads come from AdMob; once its load fails, from Yandex.
 */
public class Application extends android.app.Application {
    private AppOpenManagerY appOpenManagerY;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager registers itself for the activity and process lifecycles.
        new AppOpenManager(this);
    }

    /**
     * Called by AppOpenManager when an AdMob app-open ad fails to load. One Yandex manager is made
     * on the first failure and reused on later ones.
     */
    public void onAdmobAppOpenAdLoadFailed() {
        if (appOpenManagerY == null) {
            appOpenManagerY = new AppOpenManagerY(this);
        }
        appOpenManagerY.fetchAd();
    }
}
