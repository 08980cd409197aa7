// Stand-in for the Yandex Mobile Ads banner view: sized to its BannerAdSize; a load answers loaded (then a solid placeholder shows) or a load error.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends View {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequestError.answer(adUnitId, () -> {
            setBackgroundColor(0xFFEF6C00);
            if (listener != null) listener.onAdLoaded();
        }, e -> {
            if (listener != null) listener.onAdFailedToLoad(e);
        });
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The width is used as pixels just as given and the height is already in pixels, whereas
        // the real sticky size takes its width in dp.
        setMeasuredDimension(resolveSize(adSize.width, widthSpec), resolveSize(adSize.height, heightSpec));
    }
}
