// Stand-in for the Yandex Mobile Ads banner listener.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError adRequestError);

    void onImpression(ImpressionData impressionData);

    void onLeftApplication();

    void onReturnedToApplication();

    void onAdClicked();
}
