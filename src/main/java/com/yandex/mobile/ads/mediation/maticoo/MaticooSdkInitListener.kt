package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.core.MaticooAds

/**
 * Receives the SDK's initialization result, marks the holder initialized on success and passes
 * the result on to [callback].
 */
internal class MaticooSdkInitListener(
    private val holder: MaticooSdkHolder,
    private val callback: ContinuationInitCallback,
) : MaticooAds.InitListener {
    override fun onSuccess() {
        holder.isInitialized.set(true)
        callback.onSuccess()
    }

    override fun onFailure(code: Int, message: String) {
        callback.onFailure(code, message)
    }
}
