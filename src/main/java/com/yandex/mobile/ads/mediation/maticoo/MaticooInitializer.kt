/*
 * Suspends the caller until Maticoo SDK initialization finishes, resuming with a Failure for a
 * non-Activity context, missing identifiers or a thrown exception. Identifiers come from
 * ServerParamsParser over serverData. MaticooAds.init runs in a coroutine on the holder's scope
 * under the holder's mutex, so concurrent calls run one at a time and later ones can find the SDK
 * already initialized.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import android.content.Context
import com.maticoo.sdk.InitConfiguration
import com.maticoo.sdk.core.MaticooAds
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock

/**
 * Orchestrates one-time Maticoo SDK initialization with mutex protection.
 * Supports suspend cancellation via Continuation.
 */
internal class MaticooInitializer(private val sdkHolder: MaticooSdkHolder) {

    suspend fun initialize(
        context: Context,
        serverData: Map<String, String>,
    ): MediatedAdapterInitializationResult = suspendCancellableCoroutine { continuation ->
        if (context !is Activity) {
            // Each failure path checks isActive so that a continuation that was cancelled or
            // already resumed is not resumed again.
            if (continuation.isActive) {
                continuation.resume(MediatedAdapterInitializationResult.Failure(
                    2, "Context is not Activity"))
            }
            return@suspendCancellableCoroutine
        }

        try {
            // serverData serves as the network data, so app_key plus placement_id are used, or
            // else a composite_id such as "abc/123" split into "abc" and "123".
            val serverParser = ServerParamsParser(emptyMap(), serverData)
            val identifiers = serverParser.extractIdentifiers()
            if (identifiers == null) {
                if (continuation.isActive) {
                    continuation.resume(MediatedAdapterInitializationResult.Failure(
                        2, "Maticoo identifiers are null"))
                }
            } else {
                val appKey = identifiers.appKey
                val initCallback = ContinuationInitCallback(continuation)
                // The suspend call returns only once the continuation is resumed, directly or
                // through initCallback; the launched job belongs to the holder's scope, not the
                // caller's.
                sdkHolder.scope.launch {
                    // Serializes initialization so the SDK is initialized at most once
                    sdkHolder.mutex.withLock {
                        if (!sdkHolder.isInitialized.get() && !MaticooAds.isInit()) {
                            MaticooAds.init(
                                context,
                                InitConfiguration.Builder().appKey(appKey).logEnable(true).build(),
                                MaticooSdkInitListener(sdkHolder, initCallback),
                            )
                        } else {
                            // The SDK was already initialized, by an earlier call or elsewhere, so
                            // this records the flag and reports success without calling init.
                            sdkHolder.isInitialized.compareAndSet(false, true)
                            initCallback.onSuccess()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // This only covers the synchronous steps above, because the launched block runs later
            // on the holder's scope.
            if (continuation.isActive) {
                continuation.resume(MediatedAdapterInitializationResult.Failure(
                    0,
                    e.localizedMessage ?: "Failed to initialize Maticoo SDK"))
            }
        }
    }
}
