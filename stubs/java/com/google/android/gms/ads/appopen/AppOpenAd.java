// Stand-in for the AdMob app-open ad: loads as LoadAdError.answer says; shows once (shown, then dismissed),
// and a second show or a test-failed one answers failed to show.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppOpenAd {
    /** Test hook: the activities shown on, in order. */
    public static final List<Activity> shownOn = new ArrayList<>();
    /** Test hook: the next show on each of these activities fails. */
    public static final Set<Activity> failNextShowOn = new HashSet<>();
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public interface AppOpenAdLoadCallback {
        void onAdLoaded(AppOpenAd ad);

        void onAdFailedToLoad(LoadAdError loadAdError);
    }

    private FullScreenContentCallback callback;
    private boolean used;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        LoadAdError.answer(adUnitId, () -> loadCallback.onAdLoaded(new AppOpenAd()), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean fail = used || failNextShowOn.remove(activity);
        used = true;
        if (fail) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
            return;
        }
        shownOn.add(activity);
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
