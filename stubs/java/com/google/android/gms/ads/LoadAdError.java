// Stand-in for the AdMob load error; answers every AdMob load on the main thread, failing empty ids and test-failed loads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public class LoadAdError {
    private static int failing;

    /** Test hook: the next n loads with an ad unit id fail. */
    public static void failNextLoads(int n) {
        failing = n;
    }

    public static void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        boolean fail = TextUtils.isEmpty(adUnitId);
        if (!fail && failing > 0) {
            failing--;
            fail = true;
        }
        new Handler(Looper.getMainLooper()).post(fail ? () -> failed.accept(new LoadAdError()) : loaded);
    }
}
