/*
 * Keeps a TertiaryService and a BiddingLoader privately, and declares nothing else.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal class BiddingAdapter(private val service: TertiaryService, private val loader: BiddingLoader)
