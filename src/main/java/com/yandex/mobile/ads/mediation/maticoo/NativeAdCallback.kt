/*
 * Casts its argument to NativeAd and hands it to the handler's callback; null or any other type
 * makes the cast throw.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.ad.nativead.NativeAd

internal class NativeAdCallback(private val callback: NativeAdHandler) : (Any?) -> Unit {
    override fun invoke(nativeAd: Any?) {
        this.callback.callback.invoke(nativeAd as NativeAd)
    }
}
