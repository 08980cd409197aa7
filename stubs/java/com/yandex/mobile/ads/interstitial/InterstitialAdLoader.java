// Stand-in for the Yandex Mobile Ads interstitial loader: loads as AdRequestError.answer says.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    /**
     * Ignores the context, which the real loader does not.
     */
    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        AdRequestError.answer(configuration.adUnitId, () -> listener.onAdLoaded(new InterstitialAd()), e -> listener.onAdFailedToLoad(e));
    }
}
