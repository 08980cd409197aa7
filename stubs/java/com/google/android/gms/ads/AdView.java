// Stand-in for the AdMob banner view: sized to its AdSize; a load answers loaded (then a solid placeholder shows) or a load error.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * An unset or empty ad unit id here only posts a load failure, whereas the real AdView throws
     * when the id or size is unset.
     */
    public void loadAd(AdRequest request) {
        LoadAdError.answer(adUnitId, () -> {
            setBackgroundColor(0xFF2E7D32);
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
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.width * density), widthSpec),
                resolveSize(Math.round(adSize.height * density), heightSpec));
    }
}
