/*
 * Keeps one ProxyHelper privately, and declares nothing else.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal class ProxyImpl(private val helper: ProxyHelper)
