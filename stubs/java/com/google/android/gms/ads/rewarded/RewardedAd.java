// Stand-in for the AdMob rewarded ad: loads as LoadAdError.answer says; show answers shown, the reward, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    /** Test hook: how many ads have been shown. */
    public static int shows;
    public static class RewardItem {
    }

    public interface RewardListener {
        void onReward(RewardItem rewardItem);
    }

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        LoadAdError.answer(adUnitId, () -> loadCallback.onAdLoaded(new RewardedAd()), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, RewardListener rewardListener) {
        shows++;
        callback.onAdShowedFullScreenContent();
        rewardListener.onReward(new RewardItem());
        callback.onAdDismissedFullScreenContent();
    }
}
