// Stand-in for the Maticoo SDK entry point: init reports success and the SDK is initialised from then on.
package com.maticoo.sdk.core;

import android.content.Context;

import com.maticoo.sdk.InitConfiguration;

public class MaticooAds {
    private static boolean initialised;

    public interface InitListener {
        void onSuccess();

        void onFailure(int code, String message);
    }

    public static boolean isInit() {
        return initialised;
    }

    public static void init(Context context, InitConfiguration configuration, InitListener listener) {
        initialised = true;
        listener.onSuccess();
    }
}
