/*
 * Keeps a registry and a BiddingHelper privately, and declares nothing else.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal class BiddingLoader(private val registry: AdListenerRegistry, private val helper: BiddingHelper)
