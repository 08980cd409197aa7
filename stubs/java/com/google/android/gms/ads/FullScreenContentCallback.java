// Stand-in for the AdMob full-screen ad callback.
package com.google.android.gms.ads;

public interface FullScreenContentCallback {
    void onAdShowedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdDismissedFullScreenContent();
}
