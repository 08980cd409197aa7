// Stand-in for the mediation base's adapter initialisation result.
package com.monetization.ads.mediation.base.initialize

sealed class MediatedAdapterInitializationResult {
    object Success : MediatedAdapterInitializationResult()

    data class Failure(val code: Int, val message: String) : MediatedAdapterInitializationResult()
}
