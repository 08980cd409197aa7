/*
 * Each call builds a LoaderImpl from the locator's ConfigImpl and a LoaderDelegate with a new
 * AdListenerRegistry.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal object LoaderFactory : () -> Any {
    override fun invoke(): Any = LoaderImpl(
        ServiceLocator.config.value as ConfigImpl,
        LoaderDelegate(AdListenerRegistry(), LoaderHelper())
    )
}
