// Stand-in for the Google Mobile Ads (AdMob) entry point: initialising answers at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnInitialized {
        void onInitializationComplete(Object status);
    }

    public static void initialize(Context context, OnInitialized listener) {
        listener.onInitializationComplete(null);
    }
}
