/*
 * Keeps a PrimaryService and an AdapterDelegate privately, and declares nothing else.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal class AdapterImpl(private val service: PrimaryService, private val delegate: AdapterDelegate)
