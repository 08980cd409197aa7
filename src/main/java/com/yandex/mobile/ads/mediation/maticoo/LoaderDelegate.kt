/*
 * Keeps a registry and a LoaderHelper privately, and declares nothing else.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal class LoaderDelegate(private val registry: AdListenerRegistry, private val helper: LoaderHelper)
