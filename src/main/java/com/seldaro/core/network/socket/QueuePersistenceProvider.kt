package com.seldaro.core.network.socket

/**
 * Callback that lets `OutboundSocketQueue` persist its buffered frames.
 *
 * The default is [None] (volatile, in-memory only). When a provider is attached through
 * `OutboundSocketQueue.attachPersistence`, the queue writes its ordered frames via [save] after
 * every mutation (debounced).
 */
fun interface QueuePersistenceProvider {
    /**
     * Persists [json] — a serialized JSON array of message strings in buffer order — under [key].
     * `null` means the queue is empty, so the implementation should remove the key.
     */
    fun save(key: String, json: String?)

    /**
     * None accepts every save and discards it, so nothing outlives the process.
     */
    companion object {
        /** Volatile — the default; persists nothing. */
        val None: QueuePersistenceProvider = QueuePersistenceProvider { _, _ -> }
    }
}
