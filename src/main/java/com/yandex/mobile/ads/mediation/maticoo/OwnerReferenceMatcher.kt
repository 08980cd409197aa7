/*
 * Returns true when the given WeakReference still refers to something equal to target; cleared
 * references never match, and non-WeakReference arguments throw.
 */
package com.yandex.mobile.ads.mediation.maticoo

import java.lang.ref.WeakReference

internal class OwnerReferenceMatcher(private val target: OwnerReference) : (Any?) -> Boolean {
    override fun invoke(reference: Any?): Boolean {
        val ref = reference as WeakReference<*>
        return ref.get() == this.target
    }
}
