// Stand-in for the Yandex Mobile Ads interstitial: show answers shown, impression, then dismissed.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {
    /** Test hook: how many ads have been shown. */
    public static int shows;
    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        shows++;
        listener.onAdShown();
        listener.onAdImpression(null);
        listener.onAdDismissed();
    }
}
