package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedAdRequestError
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Thread-safe registry of weakly referenced [AdListener]s keyed by string.
 * Notifies and clears the listeners of a key once its load result is known.
 */
internal class AdListenerRegistry {
    /**
     * Listeners are held weakly so a registration does not keep them alive. References cleared by
     * the garbage collector are dropped in removeListener or when the key is notified.
     */
    private val listenersByKey = HashMap<String, MutableSet<WeakReference<AdListener>>>()
    private val errorMapper = ErrorMapper()

    fun addListener(key: String, listener: AdListener) {
        synchronized(LOCK) {
            // WeakReference equality is identity, so adding the same listener twice stores two
            // entries, and that listener is notified twice.
            listenersByKey.getOrPut(key) { Collections.synchronizedSet(HashSet()) }
                .add(WeakReference(listener))
        }
    }

    fun removeListener(key: String, listener: AdListener) {
        synchronized(LOCK) {
            listenersByKey[key]?.iterator()?.let { iterator ->
                while (iterator.hasNext()) {
                    val ref = iterator.next()
                    val value = ref.get()
                    // This also drops entries whose listener has already been collected.
                    if (value == null || value == listener) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    /**
     * Notifies all listeners registered for [key] that ad loading failed, then clears them.
     */
    fun notifyError(key: String, code: Int, message: String) {
        val listeners = mutableListOf<AdListener>()
        // Live listeners are copied under the lock and called only after it is released. The key
        // is removed first, so listeners added from a callback wait for the next result.
        synchronized(LOCK) {
            listenersByKey[key]?.let { set ->
                ArrayList(set).forEach { ref ->
                    ref.get()?.let { listeners.add(it) }
                }
            }
            listenersByKey.remove(key)
        }
        val mappedError: MediatedAdRequestError = errorMapper.map(code, message)
        listeners.forEach { it.onError(key, mappedError) }
    }

    /**
     * Notifies all listeners registered for [key] that ad loaded successfully, then clears them.
     */
    fun notifyReady(key: String) {
        val listeners = mutableListOf<AdListener>()
        synchronized(LOCK) {
            listenersByKey[key]?.let { set ->
                ArrayList(set).forEach { ref ->
                    ref.get()?.let { listeners.add(it) }
                }
            }
            listenersByKey.remove(key)
        }
        listeners.forEach { it.onReady(key) }
    }

    /**
     * LOCK is shared by every registry instance, so separate registries also serialize against
     * each other.
     */
    private companion object {
        private val LOCK = Any()
    }
}
