// Stand-in for the Yandex Mobile Ads load error; answers every Yandex load on the main thread, failing empty ids and test-failed loads.
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public class AdRequestError {
    private static int failing;
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** Test hook: the next n loads with an ad unit id fail. */
    public static void failNextLoads(int n) {
        failing = n;
    }

    public static void answer(String adUnitId, Runnable loaded, Consumer<AdRequestError> failed) {
        boolean fail = TextUtils.isEmpty(adUnitId);
        if (!fail && failing > 0) {
            failing--;
            fail = true;
        }
        new Handler(Looper.getMainLooper()).post(fail ? () -> failed.accept(new AdRequestError("no ad")) : loaded);
    }
}
