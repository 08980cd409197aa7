/*
 * A single mutable NativeAd slot that stays null until an ad is assigned.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.ad.nativead.NativeAd

internal class NativeAdHolder {
    var ad: NativeAd? = null
}
