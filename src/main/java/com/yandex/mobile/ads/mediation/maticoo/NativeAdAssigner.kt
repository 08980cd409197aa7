/*
 * Casts its argument to NativeAd and stores it in the holder; null or any other type makes the
 * cast throw.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.ad.nativead.NativeAd

internal class NativeAdAssigner(private val holder: NativeAdHolder) : (Any?) -> Unit {
    override fun invoke(nativeAd: Any?) {
        this.holder.ad = nativeAd as NativeAd
    }
}
