// Stand-in for the Yandex Mobile Ads rewarded ad loader: loads as AdRequestError.answer says.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    /**
     * The context goes unused here, unlike in the real loader.
     */
    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        AdRequestError.answer(configuration.adUnitId, () -> listener.onAdLoaded(new RewardedAd()), e -> listener.onAdFailedToLoad(e));
    }
}
