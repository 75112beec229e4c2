package com.seldaro.core.network.socket

import com.seldaro.core.handler.SeldaroScope
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.SeldaroClientConfig
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Thread-safe, bounded queue for outbound socket payloads.
 *
 * Each entry carries a monotonic sequence stamp, and entries are kept ordered by that stamp on every
 * insert. The queue can optionally be persisted through [QueuePersistenceProvider] /
 * [QueuePersistenceLoader]; writes are debounced.
 *
 * @param maxSize maximum queued entries; oldest dropped first when full.
 */
class OutboundSocketQueue(
    private val maxSize: Int = 100
) {

    /**
     * One buffered outbound payload. The [seq] is the ordering truth; [text] is the serialized frame.
     * Identity (not equality) is used for removal, since the text frame need not be unique.
     */
    internal class Entry(val text: String, val seq: Long)

    // Immutable snapshot list swapped via CompareAndSet for lock-free enqueue/dequeue.
    private val buffer = AtomicReference<List<Entry>>(emptyList())

    private val lastSeq = AtomicLong(0L)
    /**
     * Starts at zero and only decreases, so restored stamps never collide with session stamps,
     * which start at 1 and only grow.
     */
    private val restoredSeqFloor = AtomicLong(0L)

    // --- Optional persistence (see QueuePersistenceProvider) ----------------
    // Default no-op, so the queue stays in memory only until attachPersistence is called.
    private var persistenceProvider: QueuePersistenceProvider = QueuePersistenceProvider.None
    private var persistenceLoader: QueuePersistenceLoader = QueuePersistenceLoader.None

    // Debounced disk sync: enqueue/remove bursts coalesce into one write per debounce window. Never block
    // the send/receive path on IO.
    private val persistScope = SeldaroScope.register(CoroutineScope(SupervisorJob()))
    private val persistJob = AtomicReference<Job?>(null)

    /** Number of payloads currently buffered. */
    val size: Int get() = buffer.get().size

    /**
     * Installs the persistence callbacks and restores any previously persisted frames.
     * Restored frames are placed ahead of the entries already queued, in their persisted order.
     */
    fun attachPersistence(provider: QueuePersistenceProvider, loader: QueuePersistenceLoader) {
        persistenceProvider = provider
        persistenceLoader = loader
        // Restores under the storage key read now, so appId must be set before this call.
        restoreFromDisk()
    }

    /** Appends [frameText] with the next sequence stamp and schedules a debounced disk sync. */
    fun enqueue(frameText: String) {
        insert(newEntry(frameText))
    }

    /** Stamps a new [Entry] with the queue's next sequence number. */
    internal fun newEntry(text: String): Entry = Entry(text, lastSeq.addAndGet(1))

    /**
     * Inserts [entry] so that the queue stays ordered by sequence stamp. Lock-free under contention
     * (CAS retry). Re-inserting an entry already present (identity) is a no-op. When full, oldest
     * entries are dropped.
     */
    internal fun insert(entry: Entry) {
        while (true) {
            val current = buffer.get()
            val slotted = slotted(current, entry)
            // Trims from the head, so when full the smallest stamps (oldest frames) are the ones
            // lost.
            val next = if (slotted.size > maxSize) slotted.drop(slotted.size - maxSize) else slotted
            if (buffer.compareAndSet(current, next)) break
        }
        schedulePersist()
    }

    /** The smallest-stamp (oldest) entry without removing it, or null if empty. */
    internal fun peekEntry(): Entry? = buffer.get().firstOrNull()

    /**
     * Atomically removes [entry] (by identity) wherever it is in the queue. Returns false if it is no
     * longer queued.
     */
    internal fun confirm(entry: Entry): Boolean {
        while (true) {
            val current = buffer.get()
            val index = current.indexOfFirst { it === entry }
            if (index < 0) return false
            // Works on a copy because the stored list is a shared snapshot that other threads may
            // be reading.
            val next = current.toMutableList().apply { removeAt(index) }
            if (buffer.compareAndSet(current, next)) break
        }
        schedulePersist()
        return true
    }

    /** The text of the oldest entry without removing it, or null. */
    fun peek(): String? = peekEntry()?.text

    /**
     * Atomically removes the oldest payload only if its text is [expected] (identity). Returns false
     * when the queue changed, so callers re-peek rather than remove an unsent message.
     */
    fun removeHead(expected: String): Boolean {
        while (true) {
            val current = buffer.get()
            val head = current.firstOrNull()
            // Compares by reference, so an equal string from a different enqueue does not match
            // and the head is kept.
            if (head?.text !== expected) return false
            if (buffer.compareAndSet(current, current.drop(1))) {
                schedulePersist()
                return true
            }
        }
    }

    /** Removes and returns the payloads that are still present at drain time, in queue order. */
    fun drainAll(): List<String> {
        while (true) {
            val current = buffer.get()
            if (current.isEmpty()) return emptyList()
            if (buffer.compareAndSet(current, emptyList())) {
                schedulePersist()
                return current.map { it.text }
            }
        }
    }

    /** Discards all buffered payloads (in memory and on disk) without sending them. */
    fun clear() {
        buffer.set(emptyList())
        // Cancels the pending debounced write so it does not run after the synchronous write
        // below.
        persistJob.getAndSet(null)?.cancel()
        // Clearing support should not depend on the next enqueue/dequeue to remove persisted payloads.
        persistToDisk()
    }

    /** Cancels any pending debounced sync and writes the current queue state to disk synchronously. */
    fun flush() {
        persistJob.getAndSet(null)?.cancel()
        persistToDisk()
    }

    // Returns [current] with [entry] slotted in at its sequence position. An already-present entry is
    // returned unchanged. (append fast-path when it is newer than the tail; linear scan otherwise.)
    private fun slotted(current: List<Entry>, entry: Entry): List<Entry> {
        // A new entry always has a larger stamp than the tail, so this append path covers every
        // normal enqueue.
        if (current.isEmpty() || current.last().seq < entry.seq) return current + entry
        if (current.any { it === entry }) return current
        // Cannot be -1 here, because the tail's stamp is at least entry.seq and an equal stamp on
        // a different entry is not created by this class.
        val index = current.indexOfFirst { it.seq > entry.seq }
        return current.toMutableList().apply { add(index, entry) }
    }

    // --- Debounced disk sync -------------------------------------------------

    private fun schedulePersist() {
        // Reschedule unless an auto-flush is already in flight. The launched coroutine can finish its
        // write before this parent thread hands back the Job, so failed CAS cleanup must be scoped to
        // the unpublished child. That prevents a stale child from deleting the next published flush.
        while (true) {
            val current = persistJob.get()
            if (current?.isActive == true) return

            val job = persistScope.launch(start = CoroutineStart.LAZY) {
                delay(PERSIST_DEBOUNCE_MS)
                val written = persistToDisk()
                // Clears the slot only if it still holds this coroutine's job, so a newer
                // published job is never wiped.
                persistJob.compareAndSet(coroutineContext.job, null)
                // A mutation that lands while write N is in flight may miss write N's schedule because
                // persistJob is still non-null. Reconcile after each write, while still under debounce.
                if (buffer.get() !== written) schedulePersist()
            }
            if (persistJob.compareAndSet(current, job)) {
                job.start()
                return
            }
            // The lazy job was never started, so cancelling it drops it without a write.
            job.cancel()
        }
    }

    private fun persistToDisk(): List<Entry> {
        val snapshot = buffer.get()
        try {
            if (snapshot.isEmpty()) {
                // An empty queue is saved as null, so the provider removes the stored key instead
                // of writing "[]".
                persistenceProvider.save(storageKey(), null)
            } else {
                persistenceProvider.save(
                    storageKey(),
                    AppJson.json.encodeToString(
                        ListSerializer(String.serializer()),
                        snapshot.map { it.text }
                    )
                )
            }
        } catch (e: Exception) {
            // A failed write is logged and ignored; the in-memory queue is unchanged and the next
            // mutation tries again.
            SeldaroLogger.e(TAG, "Failed to persist outbound queue: ${e.message}", e)
        }
        return snapshot
    }

    // Partition the persisted queue by appId; a blank appId falls back to the shared key.
    private fun storageKey(): String {
        val appId = SeldaroClientConfig.appId
        // An appId of "app1" gives the key "offline_outbound_queue_app1".
        return if (appId.isBlank()) PERSISTENCE_KEY else "${PERSISTENCE_KEY}_$appId"
    }

    // Re-insert restored frames with fresh stamps below the current floor (they predate anything queued
    // in this session), preserving their persisted relative order.
    private fun restoreFromDisk() {
        try {
            val json = persistenceLoader.load(storageKey()) ?: return
            val frames = AppJson.json.decodeFromString(ListSerializer(String.serializer()), json)
            // Only the newest maxSize persisted frames survive a restore, matching the drop-oldest
            // rule used on insert.
            val bounded = if (frames.size > maxSize) frames.takeLast(maxSize) else frames
            if (bounded.isEmpty()) return
            // The floor only moves down, so each restore gets stamps below every earlier one;
            // restoring 3 frames from 0 gives stamps -3, -2, -1.
            val firstSeq = restoredSeqFloor.addAndGet(-bounded.size.toLong())
            val oldestFirst = bounded.mapIndexed { index, text -> Entry(text, firstSeq + index) }
            while (true) {
                val current = buffer.get()
                // Restored frames predate anything newly queued this session: keep them at the head.
                if (buffer.compareAndSet(current, (oldestFirst + current).takeLast(maxSize))) break
            }
        } catch (e: Exception) {
            // Bad or unreadable stored JSON is logged and skipped, leaving the current in-memory
            // entries as they are.
            SeldaroLogger.e(TAG, "Failed to restore outbound queue: ${e.message}", e)
        }
    }

    companion object {
        private const val TAG = "OutboundSocketQueue"
        private const val PERSIST_DEBOUNCE_MS = 500L

        /**
         * Base storage key. When an appId is configured it is appended as `_<appId>`.
         */
        const val PERSISTENCE_KEY = "offline_outbound_queue"
    }
}
