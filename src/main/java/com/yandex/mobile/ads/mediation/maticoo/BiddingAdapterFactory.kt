/*
 * Each call builds a BiddingAdapter from the locator's TertiaryService and a BiddingLoader that
 * has its own new AdListenerRegistry.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal object BiddingAdapterFactory : () -> Any {
    override fun invoke(): Any = BiddingAdapter(
        ServiceLocator.tertiary.value as TertiaryService,
        BiddingLoader(AdListenerRegistry(), BiddingHelper())
    )
}
