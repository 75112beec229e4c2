/*
 * Implements a mutable map whose whole contents live in one immutable map held by an atomic
 * reference. Reads use whatever map the reference holds at that moment. Each write builds a new
 * map from the current one and installs it only if no other write replaced the reference in
 * between, retrying otherwise. The keys, values and entries views read the same reference on every
 * call and send their removals through the private remove helpers. Their iterators walk the map
 * captured when iteration starts.
 */
package com.seldaro.core.util

import java.util.concurrent.atomic.AtomicReference

/**
 * A thread-safe [MutableMap] whose contents are stored as an immutable map in [ref],
 * swapped via CAS so readers never block and mutations never lose updates.
 *
 * Trade-off: each write allocates a new map, so it suits small maps.
 */
internal class CopyOnWriteMutableMap<K, V> : MutableMap<K, V> {
    /**
     * Starts empty and is only ever replaced, never changed in place, so any map read from it
     * stays valid for as long as it is held.
     */
    private val ref = AtomicReference<Map<K, V>>(emptyMap())

    override val size: Int get() = ref.get().size

    override fun isEmpty(): Boolean = ref.get().isEmpty()

    override fun containsKey(key: K): Boolean = ref.get().containsKey(key)

    override fun containsValue(value: V): Boolean = ref.get().containsValue(value)

    override fun get(key: K): V? = ref.get()[key]

    /**
     * Put(a, 2) on {a=1} builds {a=2} and returns 1, the value in the map that was replaced rather
     * than whatever a competing write installed.
     */
    override fun put(key: K, value: V): V? {
        while (true) {
            val current = ref.get()
            val next = current + (key to value)
            // A failed compare-and-set means another write landed after the read, so the loop
            // rereads and rebuilds from the newer map.
            if (ref.compareAndSet(current, next)) return current[key]
        }
    }

    override fun remove(key: K): V? {
        while (true) {
            val current = ref.get()
            // An absent key returns null without allocating or swapping a new map.
            if (!current.containsKey(key)) return null
            val next = current - key
            if (ref.compareAndSet(current, next)) return current[key]
        }
    }

    override fun putAll(from: Map<out K, V>) {
        while (true) {
            val current = ref.get()
            // On duplicate keys the right-hand operand wins, so values in from replace existing
            // ones.
            val next = current + from
            if (ref.compareAndSet(current, next)) return
        }
    }

    override fun clear() {
        // A plain set is enough because the new value does not depend on the current one.
        ref.set(emptyMap())
    }

    /**
     * Created once per map, the views hold no data of their own and always see the latest
     * contents.
     */
    override val keys: MutableSet<K> = KeysView()
    override val values: MutableCollection<V> = ValuesView()
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> = EntriesView()

    private fun removeKey(key: K): Boolean {
        while (true) {
            val current = ref.get()
            if (!current.containsKey(key)) return false
            if (ref.compareAndSet(current, current - key)) return true
        }
    }

    private fun removeMapping(key: K, value: V): Boolean {
        while (true) {
            val current = ref.get()
            // Removes only an exact match: removeMapping(a, 2) on {a=1} returns false and leaves
            // the map unchanged.
            if (!current.containsKey(key) || current[key] != value) return false
            if (ref.compareAndSet(current, current - key)) return true
        }
    }

    private fun removeFirstValue(value: V): Boolean {
        while (true) {
            val current = ref.get()
            // Only the first matching entry in the snapshot's iteration order is removed, so
            // remove(1) on {a=1, b=1} drops one of the two keys.
            val match = current.entries.firstOrNull { it.value == value } ?: return false
            if (ref.compareAndSet(current, current - match.key)) return true
        }
    }

    // -------------------------------------------------------------------
    // Snapshot views — reads are lock-free; removals write back through.
    // -------------------------------------------------------------------

    private inner class KeysView : AbstractMutableSet<K>() {
        override val size: Int get() = this@CopyOnWriteMutableMap.size
        override fun contains(element: K): Boolean = containsKey(element)
        override fun iterator(): MutableIterator<K> = SnapshotIterator { it.key }
        override fun add(element: K): Boolean =
            throw UnsupportedOperationException("CopyOnWriteMutableMap.keys does not support add")
        override fun remove(element: K): Boolean = removeKey(element)
        override fun clear() = this@CopyOnWriteMutableMap.clear()
    }

    private inner class ValuesView : AbstractMutableCollection<V>() {
        override val size: Int get() = this@CopyOnWriteMutableMap.size
        override fun contains(element: V): Boolean = containsValue(element)
        override fun iterator(): MutableIterator<V> = SnapshotIterator { it.value }
        override fun add(element: V): Boolean =
            throw UnsupportedOperationException("CopyOnWriteMutableMap.values does not support add")
        override fun remove(element: V): Boolean = removeFirstValue(element)
        override fun clear() = this@CopyOnWriteMutableMap.clear()
    }

    private inner class EntriesView : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
        override val size: Int get() = this@CopyOnWriteMutableMap.size
        override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
            val snapshot = ref.get()
            // The containsKey check keeps an entry with a null value from matching a key that is
            // absent, since get returns null in both cases.
            return snapshot.containsKey(element.key) && snapshot[element.key] == element.value
        }
        override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
            SnapshotIterator { WriteThroughEntry(it.key, it.value) }
        override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
            throw UnsupportedOperationException("CopyOnWriteMutableMap.entries does not support add")
        override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean =
            removeMapping(element.key, element.value)
        override fun clear() = this@CopyOnWriteMutableMap.clear()
    }

    /**
     * Iterates over an immutable snapshot. `remove()` mutates the live map
     * (per the [MutableIterator] contract), not the snapshot being iterated.
     */
    private inner class SnapshotIterator<T>(
        private val project: (Map.Entry<K, V>) -> T,
    ) : MutableIterator<T> {
        /**
         * Captured once when the iterator is created, so writes made during iteration are not
         * seen.
         */
        private val snapshot: Iterator<Map.Entry<K, V>> =
            ref.get().entries.iterator()
        private var last: Map.Entry<K, V>? = null

        override fun hasNext(): Boolean = snapshot.hasNext()

        override fun next(): T {
            val entry = snapshot.next()
            last = entry
            return project(entry)
        }

        override fun remove() {
            // Throws IllegalStateException when there is no pending element, allowing one removal
            // per call to next.
            val entry = checkNotNull(last) { "next() has not been called, or remove() was already called" }
            last = null
            // If another thread already removed the key, removeKey returns false and this call
            // changes nothing.
            removeKey(entry.key)
        }
    }

    /** Snapshot entry whose [setValue] writes through to the live map. */
    private inner class WriteThroughEntry(
        override val key: K,
        private var current: V,
    ) : MutableMap.MutableEntry<K, V> {
        override val value: V get() = current
        override fun setValue(newValue: V): V {
            val previous = current
            // The live map is written first. The entry then reports the new value even if a later
            // write changes that key again.
            put(key, newValue)
            current = newValue
            return previous
        }
        override fun equals(other: Any?): Boolean =
            other is Map.Entry<*, *> && other.key == key && other.value == current
        /**
         * Combines the key and value hash codes with XOR, null counting as zero, to match the
         * Map.Entry hash rule.
         */
        override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (current?.hashCode() ?: 0)
        override fun toString(): String = "$key=$current"
    }
}
