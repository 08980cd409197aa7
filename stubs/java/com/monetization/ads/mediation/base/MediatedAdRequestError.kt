// Stand-in for the mediation base's ad request error.
package com.monetization.ads.mediation.base

data class MediatedAdRequestError(val code: Int, val description: String)
