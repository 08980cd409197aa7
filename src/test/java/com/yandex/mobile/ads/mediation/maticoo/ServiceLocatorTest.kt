/*
 * Checks that each listed ServiceLocator entry's value is an instance of the class paired with it,
 * with one assertion per entry.
 */
package com.yandex.mobile.ads.mediation.maticoo

import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceLocatorTest {
    @Test
    fun eachFactoryBuildsItsType() {
        // isInstance also accepts subclasses, so a value of a subtype of the listed class passes
        // too.
        listOf(
            ServiceLocator.primary to PrimaryService::class.java,
            ServiceLocator.secondary to SecondaryService::class.java,
            ServiceLocator.tertiary to TertiaryService::class.java,
            ServiceLocator.config to ConfigImpl::class.java,
            ServiceLocator.model to ModelImpl::class.java,
            ServiceLocator.proxy to ProxyImpl::class.java,
            ServiceLocator.initializer to MaticooSdkHolder::class.java,
            ServiceLocator.adapter to AdapterImpl::class.java,
            ServiceLocator.biddingAdapter to BiddingAdapter::class.java,
            ServiceLocator.loader to LoaderImpl::class.java,
        ).forEach { (entry, type) ->
            assertTrue(type.isInstance(entry.value))
        }
    }
}
