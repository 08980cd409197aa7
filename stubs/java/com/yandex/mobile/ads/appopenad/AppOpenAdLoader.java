// Stand-in for the Yandex Mobile Ads app-open ad loader: loads as AdRequestError.answer says.
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class AppOpenAdLoader {
    private AppOpenAdLoadListener listener;

    /**
     * The context is unused here, unlike in the real loader.
     */
    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        AdRequestError.answer(configuration.adUnitId, () -> listener.onAdLoaded(new AppOpenAd()), e -> listener.onAdFailedToLoad(e));
    }
}
