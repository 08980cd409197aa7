/*
 * Holds a callback that takes a NativeAd, and declares nothing else.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.ad.nativead.NativeAd

internal class NativeAdHandler(val callback: (NativeAd) -> Unit)
