/*
 * Each call builds an AdapterImpl from the locator's PrimaryService and a delegate with a new
 * AdListenerRegistry.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal object AdapterFactory : () -> Any {
    override fun invoke(): Any = AdapterImpl(
        ServiceLocator.primary.value as PrimaryService,
        AdapterDelegate(AdListenerRegistry(), AdapterHelper())
    )
}
