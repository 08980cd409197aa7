package com.yandex.mobile.ads.mediation.maticoo

/**
 * Each factory runs at most once, on first use of its value.
 */
internal object ServiceLocator {
    val primary = lazy(PrimaryServiceFactory)
    val secondary = lazy(SecondaryServiceFactory)
    val tertiary = lazy(TertiaryServiceFactory)
    val config = lazy(ConfigFactory)
    val model = lazy(ModelFactory)
    val proxy = lazy(ProxyFactory)
    val initializer = lazy(ScopedInitializerFactory)
    val adapter = lazy(AdapterFactory)
    val biddingAdapter = lazy(BiddingAdapterFactory)
    val loader = lazy(LoaderFactory)
}
