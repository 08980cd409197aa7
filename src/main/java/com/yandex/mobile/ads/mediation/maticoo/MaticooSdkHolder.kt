package com.yandex.mobile.ads.mediation.maticoo

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Shared state of the one-time SDK initialization: its scope, its lock and whether it is done.
 */
internal class MaticooSdkHolder(val scope: CoroutineScope) {
    val mutex = Mutex()
    val isInitialized = AtomicBoolean(false)
}
