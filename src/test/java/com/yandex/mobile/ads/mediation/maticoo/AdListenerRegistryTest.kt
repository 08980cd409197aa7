/*
 * Checks how AdListenerRegistry delivers: listeners are kept per key, a notify reaches every
 * listener of that key once and then drops them, and a removed listener hears nothing. Recorder
 * keeps each call in order, a key for ready and a key-and-error pair for errors.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedAdRequestError
import org.junit.Assert.assertEquals
import org.junit.Test

class AdListenerRegistryTest {
    private class Recorder : AdListener {
        val calls = mutableListOf<Any>()

        override fun onError(key: String, error: MediatedAdRequestError) {
            calls += key to error
        }

        override fun onReady(key: String) {
            calls += key
        }
    }

    /**
     * JUnit builds a new test object for each method, so each test starts with an empty registry
     * and fresh recorders.
     */
    private val registry = AdListenerRegistry()
    private val first = Recorder()
    private val second = Recorder()
    private val other = Recorder()

    @Test
    fun eachListenerOfTheKeyIsToldOnceThenCleared() {
        registry.addListener("a", first)
        registry.addListener("a", second)
        registry.addListener("b", other)

        registry.notifyReady("a")
        // The repeated calls must reach nobody, since the first one cleared the listeners of the
        // key.
        registry.notifyReady("a")
        registry.notifyError("b", 3, "no fill")
        registry.notifyError("b", 3, "no fill")

        assertEquals(listOf<Any>("a"), first.calls)
        assertEquals(listOf<Any>("a"), second.calls)
        assertEquals(listOf<Any>("b" to MediatedAdRequestError(3, "no fill")), other.calls)
    }

    @Test
    fun aRemovedListenerIsNotTold() {
        registry.addListener("a", first)
        registry.addListener("a", second)
        registry.removeListener("a", first)

        registry.notifyError("a", 1, "failed")

        assertEquals(emptyList<Any>(), first.calls)
        assertEquals(listOf<Any>("a" to MediatedAdRequestError(1, "failed")), second.calls)
    }
}
