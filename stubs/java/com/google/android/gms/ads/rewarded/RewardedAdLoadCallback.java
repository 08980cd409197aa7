// Stand-in for the AdMob rewarded-ad load callback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public interface RewardedAdLoadCallback {
    void onAdLoaded(RewardedAd ad);

    void onAdFailedToLoad(LoadAdError loadAdError);
}
