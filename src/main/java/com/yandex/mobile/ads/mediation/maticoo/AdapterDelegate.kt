/*
 * Keeps a registry and an AdapterHelper privately, and declares nothing else.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal class AdapterDelegate(private val registry: AdListenerRegistry, private val helper: AdapterHelper)
