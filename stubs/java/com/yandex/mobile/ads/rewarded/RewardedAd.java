// Stand-in for the Yandex Mobile Ads rewarded ad: show answers shown, impression, the reward, then dismissed.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public class RewardedAd {
    /** Test hook: how many ads have been shown. */
    public static int shows;
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        shows++;
        listener.onAdShown();
        listener.onAdImpression(null);
        listener.onRewarded(new Reward());
        listener.onAdDismissed();
    }
}
