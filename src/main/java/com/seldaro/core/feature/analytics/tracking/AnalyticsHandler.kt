/*
 * Collects analytics events in an in-memory queue and sends them over the network in batches. Each
 * track call copies the current user, app and session fields into an event, then a coroutine
 * appends it while holding a mutex. Three paths empty the queue through flushLocked under that
 * same mutex: reaching 20 queued events, an explicit flush, and a timer started at construction. A
 * failed send drops its batch.
 */
package com.seldaro.core.feature.analytics.tracking

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.extension.uniqueId
import com.seldaro.core.log.SeldaroLogger

import kotlin.time.Clock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Batched event tracker.
 *
 * - Events are queued in a list.
 * - Flush triggers:
 *   1. Every [FLUSH_INTERVAL_MS] (30s) — timer.
 *   2. Queue reaches [FLUSH_THRESHOLD] (20 events).
 *   3. Explicit [flush] call.
 *   4. Tenant switch (flush before changing appId).
 */
@InternalSeldaroApi
class AnalyticsHandler {

    companion object {
        fun shared(): AnalyticsHandler = SeldaroKoin.get()

        const val FLUSH_THRESHOLD = 20
        const val FLUSH_INTERVAL_MS = 30_000L
    }

    /**
     * These fields are read when track builds an event, so a change applies only to events tracked
     * afterwards.
     */
    var userId: String = ""
    var appId: String = ""
    var platform: String = ""
    var appVersion: String = ""

    /** Fresh per SDK lifecycle. Survives tenant switch. */
    val sessionId: String = uniqueId()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mutex = Mutex()
    private val queue = mutableListOf<TrackingEvent>()
    private var started = false

    init {
        startIntervalFlush()
    }

    // Track

    fun track(name: String, props: Map<String, Any?> = emptyMap()) {
        // Null values are dropped and the rest become strings, e.g. {"n" to 3, "x" to null} gives
        // {"n" to "3"}.
        val stringProps = props.mapNotNull { (k, v) ->
            v?.toString()?.let { k to it }
        }.toMap()

        val event = TrackingEvent(
            eventName = name,
            props = stringProps,
            timestamp = Clock.System.now().toEpochMilliseconds(),
            userId = userId,
            sessionId = sessionId,
            appId = appId,
            platform = platform,
            appVersion = appVersion
        )

        // The event is added on a background coroutine, so it may not be queued yet when track
        // returns.
        scope.launch {
            mutex.withLock {
                queue.add(event)
                if (queue.size >= FLUSH_THRESHOLD) flushLocked()
            }
        }
    }

    // Flush

    fun flush() {
        scope.launch {
            mutex.withLock { flushLocked() }
        }
    }

    // Tenant switch

    /**
     * Called before appId changes. Flushes pending events under the old appId,
     * then clears user session and updates appId.
     */
    fun notifyTenantSwitch(newAppId: String) {
        // Queued events already carry the old appId captured in track, so resetting the fields
        // here does not relabel them.
        flush()
        userId = ""
        appId = newAppId
    }

    // Internal

    private fun startIntervalFlush() {
        if (started) return
        started = true
        scope.launch {
            while (true) {
                delay(FLUSH_INTERVAL_MS)
                // The first timed flush runs 30 seconds after construction.
                mutex.withLock { flushLocked() }
            }
        }
    }

    private suspend fun flushLocked() {
        if (queue.isEmpty()) return
        // The queue is copied and cleared before sending; events tracked during the send wait on
        // the mutex and join the next batch.
        val batch = TrackingBatch(events = queue.toList())
        queue.clear()
        val result = TrackingNetwork.shared().sendAsync(batch)
        // A null result also counts as failure.
        if (result == null || !result.success) {
            SeldaroLogger.w("AnalyticsHandler", "Flush failed; dropping ${batch.events.size} events")
        }
    }
}
