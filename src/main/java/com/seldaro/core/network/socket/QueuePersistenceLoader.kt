package com.seldaro.core.network.socket

/** Reads the persisted JSON array (see [QueuePersistenceProvider.save]) stored under [key], or `null` if none. Used by `OutboundSocketQueue.attachPersistence` to restore leftover messages. */
fun interface QueuePersistenceLoader {
    /**
     * Returning null means nothing was stored, and the queue keeps only its in-memory entries.
     */
    fun load(key: String): String?

    companion object {
        /** No persisted data — the in-memory-only default. */
        val None: QueuePersistenceLoader = QueuePersistenceLoader { null }
    }
}
