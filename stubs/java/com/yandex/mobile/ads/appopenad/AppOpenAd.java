// Stand-in for the Yandex Mobile Ads app-open ad: show answers shown, impression, then dismissed.
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppOpenAd {
    /** Test hook: the activities shown on, in order. */
    public static final List<Activity> shownOn = new ArrayList<>();
    private AppOpenAdEventListener listener;

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        shownOn.add(activity);
        listener.onAdShown();
        listener.onAdImpression(null);
        listener.onAdDismissed();
    }
}
