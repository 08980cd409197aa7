/*
 * Keeps a ConfigImpl and a LoaderDelegate privately, and declares nothing else.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal class LoaderImpl(private val config: ConfigImpl, private val delegate: LoaderDelegate)
