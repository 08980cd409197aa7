/*
 * Each call creates a MaticooSdkHolder with its own CoroutineScope on Dispatchers.IO, so work
 * launched on it runs off the main thread.
 */
package com.yandex.mobile.ads.mediation.maticoo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object ScopedInitializerFactory : () -> Any {
    override fun invoke(): Any = MaticooSdkHolder(CoroutineScope(Dispatchers.IO))
}
