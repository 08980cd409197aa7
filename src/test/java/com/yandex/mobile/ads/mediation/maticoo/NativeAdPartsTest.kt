/*
 * Checks small adapter pieces one call at a time: the assigner stores the ad in its holder, the
 * callback passes it to its handler, and each matcher accepts a weak reference only when it points
 * at its own target.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.ad.nativead.NativeAd
import java.lang.ref.WeakReference
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class NativeAdPartsTest {
    @Test
    fun assignerAndCallbackHandTheAdOn() {
        val ad = NativeAd()
        val holder = NativeAdHolder()
        NativeAdAssigner(holder).invoke(ad)
        assertSame(ad, holder.ad)

        var received: NativeAd? = null
        NativeAdCallback(NativeAdHandler { received = it }).invoke(ad)
        assertSame(ad, received)
    }

    @Test
    fun matchersMatchOnlyAReferenceToTheirTarget() {
        val owner = OwnerReference()
        val target = ReferenceTarget()
        assertTrue(OwnerReferenceMatcher(owner).invoke(WeakReference(owner)))
        assertFalse(OwnerReferenceMatcher(owner).invoke(WeakReference(OwnerReference())))
        assertTrue(TargetReferenceMatcher(target).invoke(WeakReference(target)))
        // A reference to null matches nothing, just as a cleared one would not.
        assertFalse(TargetReferenceMatcher(target).invoke(WeakReference<Any>(null)))
    }
}
