// Stand-in for the AdMob banner listener.
package com.google.android.gms.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(LoadAdError loadAdError);
}
