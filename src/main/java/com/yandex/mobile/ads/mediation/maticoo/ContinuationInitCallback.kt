/*
 * Turns an initialization outcome into a MediatedAdapterInitializationResult and hands it to the
 * suspended caller through the continuation.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting initialize call with the result, only while it is still active.
 */
internal class ContinuationInitCallback(
    private val continuation: CancellableContinuation<MediatedAdapterInitializationResult>,
) {
    fun onSuccess() {
        // A continuation can be resumed only once; without this check, a second result would throw
        // instead of being ignored.
        if (continuation.isActive) {
            continuation.resume(MediatedAdapterInitializationResult.Success)
        }
    }

    /**
     * The code and message go unchanged into the Failure result.
     */
    fun onFailure(code: Int, message: String) {
        if (continuation.isActive) {
            continuation.resume(MediatedAdapterInitializationResult.Failure(code, message))
        }
    }
}
