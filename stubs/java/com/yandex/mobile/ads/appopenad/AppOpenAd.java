// Stand-in for the Yandex Mobile Ads app-open ad: show answers shown, impression, then dismissed.
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;

public class AppOpenAd {
    private AppOpenAdEventListener listener;

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdShown();
        listener.onAdImpression(null);
        listener.onAdDismissed();
    }
}
